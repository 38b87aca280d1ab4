package com.lantanor.kgspicker;

import android.util.Log;

/**
 * The picker's log: d writes a debug line, e an error line.
 */
public final class PickerLog {
    private static final String TAG = "kgspicker";

    private PickerLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
