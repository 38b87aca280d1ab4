package com.lantanor.kgspicker.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves photos as JPEG files in the public DCIM folder.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Returns the saved file's path, or null when it could not be written.
     */
    public static String saveBitmapToDcim(Bitmap bitmap, Context context) {
        return saveJpeg(bitmap, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    /**
     * As saveBitmapToDcim, in DCIM/Camera.
     */
    public static String saveBitmapToCamera(Bitmap bitmap, Context context) {
        return saveJpeg(bitmap, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
    }

    /**
     * Lets the media store learn of the file, so galleries show it.
     */
    public static void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    private static String saveJpeg(Bitmap bitmap, File folder) {
        try {
            folder.mkdirs();
            File file = File.createTempFile("IMG_", ".jpg", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("FileUtils", "could not save the photo in " + folder, e);
            return null;
        }
    }
}
