/*
 * Bitmap helpers for decoding, resizing, rotating, recoloring and measuring brightness, plus thin
 * wrappers that hand image loading to Picasso and Glide. Nearly all of them sit on the Companion
 * singleton, reached as ImageUtils.Companion; only grayscale conversion needs an ImageUtils
 * instance. Decoding from a resource or file path takes two passes: a bounds-only decode feeds
 * calculateInSampleSize, and its power-of-two factor drives the real decode. The orientation path
 * decodes from a content URI, reads EXIF orientation from the resolved file path and rotates to
 * match. The shared static state is a string-to-boolean map, which Companion reads and replaces
 * through its accessors, and the log tag.
 */
package com.lantanor.kgspicker.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lantanor.kgspicker.model.Size;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageUtils {

  /**
   * Single holder for the helper methods; its constructor is private, so this is the only
   * instance.
   */
  public static final Companion Companion = new Companion();
  
  /**
   * Shared across all callers and replaceable as a whole through setCorruptedImages, so holders of
   * an older reference keep the old map.
   */
  @NotNull
  private static HashMap<String, Boolean> corruptedImages = new HashMap<>();
  /**
   * Fully qualified class name, used as the log tag by the Companion methods.
   */
  private static final String TAG = ImageUtils.class.getName();


  @NotNull
  public static HashMap<String, Boolean> getCorruptedImages() {
    return corruptedImages;
  }

  public static void setCorruptedImages(@NotNull HashMap<String, Boolean> corruptedImages) {
    ImageUtils.corruptedImages = corruptedImages;
  }

  public static String getTAG() {
    return TAG;
  }

  /**
   * Draws the source through a zero-saturation color matrix onto a new ARGB_8888 bitmap of the
   * same size, which removes all color; the input bitmap is left unchanged.
   */
  @NotNull
  public final Bitmap toGrayScale(@NotNull Bitmap bmpOriginal) {
    int height = bmpOriginal.getHeight();
    int width = bmpOriginal.getWidth();
    Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmpGrayscale);
    Paint paint = new Paint();
    ColorMatrix colorMatrix = new ColorMatrix();
    colorMatrix.setSaturation(0.0F);
    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
    paint.setColorFilter(filter);
    canvas.drawBitmap(bmpOriginal, 0.0F, 0.0F, paint);
    return bmpGrayscale;
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * Reads outWidth and outHeight, so the options must come from a bounds-only decode. Example: a
     * 4000x3000 image with a requested 1000x750 halves to 1500 and 2000, the loop doubles 1 to 2
     * to 4 and stops at 375 < 750, and the result 4 decodes to exactly 1000x750. Images already
     * within the request keep 1.
     */
    public final int calculateInSampleSize(@NotNull BitmapFactory.Options options, int reqWidth, int reqHeight) {
      int inSampleSize = 1;
      if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;

        // Largest power of two that keeps both decoded dimensions at least the requested size
        for (; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {
          ;
        }
      }

      return inSampleSize;
    }

    @Nullable
    public final Bitmap getBitmapFromUri(@NotNull Context context, @NotNull Uri imageUri) {
      Bitmap bitmap;
      // Try-with-resources closes the stream even when decoding fails; an IOException yields null,
      // and so does data that BitmapFactory cannot decode.
      try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
        bitmap = BitmapFactory.decodeStream(inputStream);
      } catch (IOException e) {
        e.printStackTrace();
        bitmap = null;
      }

      return bitmap;
    }

    @NotNull
    public final Bitmap decodeBitmapFromResource(@NotNull Resources res, int resId) {
      return BitmapFactory.decodeResource(res, resId);
    }

    @NotNull
    public final Bitmap decodeSampledBitmapFromResource(@NotNull Resources res, int resId, int reqWidth, int reqHeight) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first pass only fills outWidth and outHeight without allocating pixels, so the sample
      // size can be chosen before the full decode.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeResource(res, resId, options);
      options.inSampleSize = this.calculateInSampleSize(options, reqWidth, reqHeight);
      // Must be reset, or the second decode would again return no bitmap.
      options.inJustDecodeBounds = false;
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      options.inDither = true;
      return BitmapFactory.decodeResource(res, resId, options);
    }

    @NotNull
    public final Bitmap rotateBitmap(@NotNull Bitmap bitmap, float orientation) {
      Matrix matrix = new Matrix();
      matrix.postRotate(orientation);
      // The scaled copy has the source's own dimensions, so only the rotation matrix changes the
      // image; with filtering on, the output bounds grow to hold the rotated rectangle.
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
      return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
    }

    @Nullable
    public final Bitmap decodeSampledBitmapFromBitmap(@NotNull Bitmap bitmap, int reqWidth, int reqHeight) {
      Matrix matrix = new Matrix();
      RectF source = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
      RectF target = new RectF(0.0F, 0.0F, reqWidth, reqHeight);
      // CENTER scales uniformly so the whole image fits inside the requested box; createBitmap
      // keeps only the scale, so 400x200 into 100x100 gives 100x50.
      matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @NotNull
    public final Bitmap getColoredBitmapUsingColorMatrix(@NotNull ColorMatrix colorMatrix, @NotNull Bitmap bitmap) {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
      Paint paint = new Paint();
      paint.setColorFilter(filter);
      // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable bitmap,
      // and the input stays untouched.
      Bitmap resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
      Canvas canvas = new Canvas(resultBitmap);
      canvas.drawBitmap(resultBitmap, 0.0F, 0.0F, paint);
      return resultBitmap;
    }

    @NotNull
    public final Bitmap drawableToBitmap(@NotNull Drawable drawable) {
      Bitmap bitmap;
      // A BitmapDrawable with a bitmap returns that same bitmap object, not a copy, so changes to
      // the result affect the drawable.
      if (drawable instanceof BitmapDrawable) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        if (bitmapDrawable.getBitmap() != null) {
          return bitmapDrawable.getBitmap();
        }
      }

      if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      } else {
        // Drawables without an intrinsic size are rendered into a single pixel
        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(bitmap);
      // Bounds must be set before drawing, or the drawable renders into its old bounds instead of
      // filling the new bitmap.
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
    }

    @NotNull
    public final Bitmap decodeSampledBitmapFromFilePath(@NotNull String path, int reqWidth, int reqHeight) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, options);
      options.inSampleSize = this.calculateInSampleSize(options, reqWidth, reqHeight);
      options.inJustDecodeBounds = false;
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      options.inDither = true;
      return BitmapFactory.decodeFile(path, options);
    }

    @NotNull
    public final Size getImageActualSizeInImageView(@NotNull Size imageViewSize, @NotNull Bitmap bitmap) {
      int width = imageViewSize.getWidth();
      int height = imageViewSize.getHeight();
      int bitmapHeight = bitmap.getHeight();
      int bitmapWidth = bitmap.getWidth();
      int scaledBitmapWidth = height * bitmapWidth;
      int scaledBitmapHeight = width * bitmapHeight;
      // The image fills whichever view dimension limits it; the other one shrinks to keep the aspect ratio
      if (scaledBitmapWidth <= scaledBitmapHeight) {
        width = scaledBitmapWidth / bitmapHeight;
      } else {
        height = scaledBitmapHeight / bitmapWidth;
      }

      return new Size(width, height);
    }

    @NotNull
    public final HashMap<String, Boolean> getCorruptedImages() {
      return ImageUtils.getCorruptedImages();
    }

    public final void loadImageUsingPicasso(@NotNull String source, @NotNull ImageView imageView) {
      // The source is treated as a local file path by prefixing the file scheme, and the result is
      // resized to 100x100 pixels.
      Picasso
          .get()
          .load("file://" + source)
          .resize(100, 100)
          .into(imageView);
    }

    public final void loadImageUsingGlide(int drawableId, @NotNull ImageView imageView) {
      Glide.with(imageView.getContext()).load(Integer.valueOf(drawableId)).into(imageView);
    }

    /**
     * The placeholder is made visible before the request starts; the listener receives both the
     * URL and that view. Loads are capped at 200x200 and cached with DiskCacheStrategy.ALL.
     */
    public final void loadImageUsingGlide(@NotNull String imageUrl, @NotNull ImageView imageView, @Nullable View placeHolderView) {
      if (placeHolderView != null) {
        placeHolderView.setVisibility(View.VISIBLE);
      }

      Glide.with(imageView.getContext())
          .load(imageUrl)
          .apply(new RequestOptions().override(200, 200))
          .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
          .listener(new GlideRequestListener(imageUrl, placeHolderView)).into(imageView);
    }

    public final void loadImageUsingGlide(@NotNull String thumbPath, @NotNull String imagePath, @NotNull ImageView imageView, @NotNull View placeHolderView) {
      placeHolderView.setVisibility(View.VISIBLE);
      // Glide shows the thumbnail request's result until the full image at imagePath arrives.
      RequestBuilder<Drawable> thumbRequest = Glide.with(imageView.getContext()).load(thumbPath);
      Glide.with(imageView.getContext())
          .load(imagePath)
          .thumbnail(thumbRequest)
          .listener(new PlaceholderRequestListener(placeHolderView))
          .into(imageView);
    }

    public final void setCorruptedImages(@NotNull HashMap<String, Boolean> corruptedImages) {
      ImageUtils.setCorruptedImages(corruptedImages);
    }

    public final boolean isDark(@NotNull Bitmap bitmap) {
      // Example: a 100x100 bitmap needs at least 4500 pixels with luminance under 150. The weights
      // 0.299, 0.587 and 0.114 are the standard luma coefficients, so pure red (about 76) counts
      // as dark and pure green (about 150) does not. Alpha is ignored.
      float threshold = (float) bitmap.getWidth() * bitmap.getHeight() * 0.45F;
      int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
      bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
      int darkPixelCount = 0;

      for (int pixel : pixels) {
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        double luminance = red * 0.299D + green * 0.587D + blue * 0.114D;
        if (luminance < 150.0D) {
          ++darkPixelCount;
        }
      }

      // Dark when at least 45% of the pixels have a low luminance
      return darkPixelCount >= threshold;
    }

    /**
     * Returns true only when every pixel has red, green and blue each at most 1; a single brighter
     * pixel makes it false. All pixels are scanned regardless.
     */
    public final boolean isDark_Old(@NotNull Bitmap bitmap) {
      int pixelCount = bitmap.getWidth() * bitmap.getHeight();
      int[] pixels = new int[pixelCount];
      bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
      boolean isDark = true;

      for (int index = 0; index < pixels.length; ++index) {
        int pixel = pixels[index];
        int red = Color.red(pixel);
        int green = Color.green(pixel);
        int blue = Color.blue(pixel);
        boolean isBlack = red <= 1 && green <= 1 && blue <= 1;

        if (!isBlack) {
          isDark = false;
        }
      }

      return isDark;
    }

    @NotNull
    public final Bitmap scaledBitmap(@NotNull Bitmap bitmap, int reqWidth, int reqHeight) {
      Bitmap background = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
      float originalWidth = bitmap.getWidth();
      float originalHeight = bitmap.getHeight();
      Canvas canvas = new Canvas(background);
      float scale = reqWidth / originalWidth;
      Matrix matrix = new Matrix();
      // Center the scaled image vertically
      float yTranslation = reqHeight;
      // Example: a 200x100 bitmap into 400x400 gives scale 2 and a scaled height of 200, so the
      // offset is (400-200)/2 = 100.
      yTranslation = yTranslation - originalHeight * scale;
      yTranslation /= 2;
      matrix.postTranslate(0.0F, yTranslation);
      // preScale applies before the existing translation, so the image is scaled first and then
      // shifted by the unscaled offset.
      matrix.preScale(scale, scale);
      Paint paint = new Paint();
      paint.setFilterBitmap(true);
      canvas.drawBitmap(bitmap, matrix, paint);
      return background;
    }

    private final int exifToDegrees(int exifOrientation) {
      // The three EXIF rotations map to 90, 180 and 270 degrees. Every other value, mirrored ones
      // included, gives no rotation.
      return exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0));
    }

    @Nullable
    public final Bitmap getBitmapInProperOrientation(@NotNull Context context, @NotNull Uri imageUri) {
      try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (bitmap == null) {
          Log.i(ImageUtils.getTAG(), "failed to decode stream from uri. bitmap is null");
          return null;
        }

        String path = FilePathResolver.getRealPathFromUri(context, imageUri);
        // EXIF is read from the resolved file path, not from the stream already consumed by
        // decoding; an IOException while reading it is handled by the same catch as the decode.
        ExifInterface exifInterface = new ExifInterface(path);
        // Defaults to normal when the tag is absent, which maps to 0 degrees.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        // Rotates about the origin; createBitmap then recomputes the bounds, so a 90 or 270 degree
        // turn swaps width and height.
        matrix.postRotate(exifToDegrees(orientation));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      } catch (IOException e) {
        e.printStackTrace();
        Log.e(ImageUtils.getTAG(), "error in getting bitmap");
        return null;
      }
    }

    @NotNull
    public final Bitmap resizeBitmapKeepingAspectRatio(@NotNull Bitmap originalBitmap, int reqWidth, int reqHeight) {
      // Landscape images fit to reqWidth and the rest fit to reqHeight; the other requested
      // dimension is not used. Example: 800x600 with 400x400 gives 400x300 at scale 0.5.
      float width;
      float height;
      float originalWidth = originalBitmap.getWidth();
      float originalHeight = originalBitmap.getHeight();
      if (originalWidth > originalHeight) {
        width = reqWidth;
        height = width * originalHeight / originalWidth;
      } else {
        height = reqHeight;
        width = height * originalWidth / originalHeight;
      }

      // Only scale down; larger targets return an unscaled copy
      if (width <= originalWidth && height <= originalHeight) {
        Bitmap background = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        float scale = width / originalWidth;
        Matrix matrix = new Matrix();
        // The canvas height equals the scaled height, so this offset is always 0 here.
        float yTranslation = height - originalHeight * scale;
        yTranslation /= 2;
        matrix.postTranslate(0.0F, yTranslation);
        matrix.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(originalBitmap, matrix, paint);
        return background;
      } else {
        // A bitmap can report a null config, so ARGB_8888 is used as the fallback for the
        // immutable copy.
        Bitmap.Config copyConfig = originalBitmap.getConfig();
        if (copyConfig == null) {
          copyConfig = Bitmap.Config.ARGB_8888;
        }

        return originalBitmap.copy(copyConfig, false);
      }
    }
  }
}
