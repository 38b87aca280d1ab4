/*
 * Sets up app-wide services when the process starts: crash reporting through Fabric/Crashlytics,
 * then Mobile Ads with the app ID constant, while publishing the application context through a
 * static getter. A private helper preloads a drawable with Picasso at a 9:16 portrait size.
 */
package com.ixmetro.backgrounderaser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.fabric.sdk.android.Fabric;

public class EraserApplication extends MultiDexApplication {

    /**
     * Null until onCreate assigns it, so getAppContext must not be relied on before the
     * application has been created.
     */
    private static Context appContext;
    /**
     * Picasso holds targets weakly, so this field keeps the target reachable until its callbacks
     * fire.
     */
    private Target imageTarget;


    public static Context getAppContext() {
        return appContext;
    }


    public final static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    private void placeholderInit() {
    }


    // Loads the landing image resized to a 9:16 portrait frame of the screen height
    private void loadLandingImage(final DisplayMetrics metrics, int drawableId) {
        imageTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.d("===>", "landing page image loaded");
            }
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }
        };

        // 0.5625 is 9/16, so a 1920-pixel-high screen gives a 1080-pixel-wide image.
        int imageWidth = (int) (metrics.heightPixels * 0.5625f);
        Picasso.get().load(drawableId).resize(imageWidth, metrics.heightPixels).into(imageTarget);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        /* Fabric io Setup */
        Fabric.with(this, new Crashlytics());

        // Assigned before ad setup so code running afterward can already use getAppContext.
        appContext = getApplicationContext();

        Fabric.with(this, new Crashlytics());

        MobileAds.initialize(this, ADMOB_APP_ID);


        placeholderInit();

    }
}
