/*
 * Stand-in for Fabric, the crash-reporting service, which no registry here serves: see README.
 * It reports nothing; it only logs which kits the app started.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
    }
}
