package com.lantanor.kgspicker.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a Uri: a file Uri's own path, or the media store's path for a content Uri.
 */
public final class FilePathResolver {
    private FilePathResolver() {
    }

    /**
     * Returns null when the content provider knows no path for the Uri.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
