/*
 * Each load is a two-pass decode queued on BackgroundThread's single worker, so loads run one at a
 * time in the order they were asked for. The bitmap is posted back through a Handler bound to the
 * main looper.
 */
package com.lantanor.kgspicker.camera.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.lantanor.kgspicker.gallery.ImageUtils;

/**
 * Decodes encoded image bytes off the main thread, sampled down to about the size asked for, and
 * answers on the main thread.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    public interface LoadCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static void loadAsync(byte[] data, int reqWidth, int reqHeight, LoadCallback callback) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        BackgroundThread.runOnFallbackThread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height into options and allocates no pixels,
            // so the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = ImageUtils.Companion.calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            mainThread.post(() -> callback.onBitmapLoaded(bitmap));
        });
    }
}
