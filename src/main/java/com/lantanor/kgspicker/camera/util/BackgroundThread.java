package com.lantanor.kgspicker.camera.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work such as saving a photo away from the main thread, one task after another.
 */
public final class BackgroundThread {
    private static final ExecutorService fallbackThread = Executors.newSingleThreadExecutor();

    private BackgroundThread() {
    }

    public static void runOnFallbackThread(Runnable task) {
        fallbackThread.execute(task);
    }
}
