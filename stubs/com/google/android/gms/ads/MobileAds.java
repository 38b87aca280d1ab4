/*
 * Stand-in for the ads service, which no registry here serves: see README. It shows no ads; it
 * only logs the app id it was started with.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialized for " + applicationId);
    }
}
