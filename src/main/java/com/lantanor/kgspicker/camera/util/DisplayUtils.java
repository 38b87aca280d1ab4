/*
 * Both sizes come from the system Resources, so no Context is needed, and the metrics are read
 * afresh on every call.
 */
package com.lantanor.kgspicker.camera.util;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
