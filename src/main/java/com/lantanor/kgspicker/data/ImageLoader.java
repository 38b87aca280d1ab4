package com.lantanor.kgspicker.data;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Helper class for image loading.
 */
public final class ImageLoader {
    public static final ImageLoaderCompanion Companion = new ImageLoaderCompanion(null);

    /**
     * Companion class of [ImageLoader]. Contains related functionality for image loading.
     *
     * @constructor Empty Image loader companion.
     */
    public static final class ImageLoaderCompanion {
        private ImageLoaderCompanion() {
        }

        public ImageLoaderCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns array list of the image paths on the device that have an image extension, newest first.
         * @param context Application context.
         * @return array list of all the images of device.
         */
        @NotNull
        public final ArrayList<String> getImagePaths(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<String> paths = new ArrayList<String>();
            Closeable closeable;
            // Column 0 is "_data", the file path read below. Sorting by date_added descending puts
            // the newest images first.
            closeable = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_added"}, null, null, "date_added DESC");
            Throwable thrown = null;

            try {
                Cursor c = (Cursor) closeable;
                // A null cursor gives an empty list instead of an error.
                if (c != null) {
                    while (c.moveToNext()) {
                        String imagePath = c.getString(0);
                        Intrinsics.checkExpressionValueIsNotNull(imagePath, "imagePath");
                        // Rows whose path lacks an accepted extension are skipped, so the result
                        // can be shorter than the row count.
                        if (ImageLoader.Companion.isAnImage(imagePath)) {
                            paths.add(imagePath);
                        }
                    }
                }
            } catch (Throwable e) {
                // The failure is recorded before rethrowing so the finally step gets it along with
                // the cursor.
                thrown = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeable, thrown);
            }
            return paths;
        }

        /**
         * This function checks if the image is valid or not.
         * An image is invalid unless both its width and height are greater than 0.
         * We check this by trying to fetch image width, height using [BitmapFactory] and [BitmapFactory.Options].
         * Any exception while decoding counts as invalid.
         *
         * @param path Path of the image file.
         * @return Returns whether given image is valid or not.
         */
        public final boolean isValidImage(@NotNull String path) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the size fields are filled and no pixel memory is allocated. The result
            // therefore rests on outWidth and outHeight alone.
            options.inJustDecodeBounds = true;
            boolean valid = false;
            try {
                BitmapFactory.decodeFile(path, options);
                // Both must be positive, so a zero-size or unreadable file counts as invalid.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    valid = true;
                }
            } catch (Exception e) {
            }
            return valid;
        }

        /**
         * Determines whether given path ends with a .jpg, .jpeg or .png extension (lower or upper case).
         * @param path Given string.
         * @return boolean value
         */
        public final boolean isAnImage(@NotNull String path) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            // Each case spelling is listed separately. A new format needs both its lower- and
            // upper-case forms added here.
            return StringsKt.endsWith(path, ".jpg", false)
                    || StringsKt.endsWith(path, ".JPG", false)
                    || StringsKt.endsWith(path, ".jpeg", false)
                    || StringsKt.endsWith(path, ".JPEG", false)
                    || StringsKt.endsWith(path, ".png", false)
                    || StringsKt.endsWith(path, ".PNG", false);
        }
    }
}
