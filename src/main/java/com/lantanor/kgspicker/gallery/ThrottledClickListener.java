package com.lantanor.kgspicker.gallery;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when a second has passed since the last one it passed on, so a double tap
 * acts once.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }
}
