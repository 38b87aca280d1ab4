/*
 * Checks the ImageUtils helpers on real bitmaps in native graphics mode: sample-size arithmetic,
 * decoding from files, resources and Uris, rotation and resizing, grey conversion, drawable
 * conversion, fitting sizes into a view, darkness tests and EXIF-aware loading. Small plain-colour
 * bitmaps, written to temporary JPEGs where a file is needed, keep sizes and colours easy to
 * predict.
 */
package com.lantanor.kgspicker.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;

import com.ixmetro.backgrounderaser.Device;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.model.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {
    private final ImageUtils.Companion images = ImageUtils.Companion;
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap plain(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static File jpeg(Bitmap bitmap) throws IOException {
        File file = Files.createTempFile("image", ".jpg").toFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoKeepingTheRequestedSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // 4000 by 3000 halved twice is 1000 by 750, still as large as asked, so 4; asking 1001
        // wide rules 4 out because 1000 falls short, leaving 2; asking the full size leaves 1.
        assertEquals(4, images.calculateInSampleSize(options, 1000, 750));
        assertEquals(2, images.calculateInSampleSize(options, 1001, 750));
        assertEquals(1, images.calculateInSampleSize(options, 4000, 3000));
    }

    @Test
    public void decodesFromAFileAResourceAndAUri() throws Exception {
        File file = jpeg(plain(400, 300, Color.RED));
        // 400 by 300 down to 100 by 75 is an exact quarter, so the sampled result matches the
        // request.
        Bitmap sampled = images.decodeSampledBitmapFromFilePath(file.getPath(), 100, 75);
        assertEquals(100, sampled.getWidth());
        assertEquals(75, sampled.getHeight());
        assertEquals(400, images.getBitmapFromUri(context, Uri.fromFile(file)).getWidth());
        assertNull(images.getBitmapFromUri(context, Uri.fromFile(new File(file.getParent(), "missing.jpg"))));

        Bitmap icon = images.decodeBitmapFromResource(context.getResources(), R.drawable.ic_flash_on);
        assertEquals(Color.rgb(255, 214, 0), icon.getPixel(24, 24));
        assertEquals(icon.getWidth() / 4, images.decodeSampledBitmapFromResource(context.getResources(), R.drawable.ic_flash_on, 10, 10).getWidth());
    }

    @Test
    public void uriDecodersCloseTheirStreams() {
        Uri uri = Uri.parse("content://pictures/1");
        List<Boolean> closed = new ArrayList<>();
        // Each open gets a fresh stream of bytes that are not a picture, and every close is
        // recorded.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream("not a picture".getBytes()) {
            @Override
            public void close() {
                closed.add(true);
            }
        });
        assertNull(images.getBitmapFromUri(context, uri));
        assertNull(images.getBitmapInProperOrientation(context, uri));
        // Two closes for two calls: each decoder closes its stream even when decoding fails.
        assertEquals(2, closed.size());
    }

    @Test
    public void scalesRotatesAndResizes() {
        Bitmap wide = plain(400, 200, Color.RED);
        Bitmap turned = images.rotateBitmap(wide, 90);
        assertEquals(200, turned.getWidth());
        assertEquals(400, turned.getHeight());
        // Fitted into 100 by 100, the 2:1 picture is limited by its width, giving 100 by 50.
        Bitmap fitted = images.decodeSampledBitmapFromBitmap(wide, 100, 100);
        assertEquals(100, fitted.getWidth());
        assertEquals(50, fitted.getHeight());

        Bitmap tall = plain(200, 400, Color.BLUE);
        Bitmap cropped = images.scaledBitmap(tall, 100, 100);
        // For 200 by 400 into 100 by 100 the height is expected to come out at 100.
        assertEquals(100, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(50, 0));

        Bitmap landscape = plain(4000, 3000, Color.GREEN);
        // The width limit wins: 1000 / 4000 scales 3000 down to 750, while the 9999 height limit
        // never binds.
        Bitmap smaller = images.resizeBitmapKeepingAspectRatio(landscape, 1000, 9999);
        assertEquals(1000, smaller.getWidth());
        assertEquals(750, smaller.getHeight());
        Bitmap portrait = images.resizeBitmapKeepingAspectRatio(tall, 9999, 100);
        // Here height binds: 100 / 400 is a quarter, so 200 wide becomes 50.
        assertEquals(50, portrait.getWidth());
        Bitmap unscaled = images.resizeBitmapKeepingAspectRatio(tall, 9999, 800);
        assertEquals(200, unscaled.getWidth());
        // Limits larger than the picture leave its size as is, but a new bitmap still comes back.
        assertNotSame(tall, unscaled);
    }

    @Test
    public void greyAndColourMatrixDrainTheColour() {
        Bitmap grey = new ImageUtils().toGrayScale(plain(4, 4, Color.RED));
        ColorMatrix desaturate = new ColorMatrix();
        desaturate.setSaturation(0);
        Bitmap matrixed = images.getColoredBitmapUsingColorMatrix(desaturate, plain(4, 4, Color.RED));
        for (Bitmap bitmap : new Bitmap[]{grey, matrixed}) {
            int pixel = bitmap.getPixel(1, 1);
            assertEquals(Color.red(pixel), Color.green(pixel), 1);
            assertEquals(Color.red(pixel), Color.blue(pixel), 1);
            // Equal channels within 1 mean the red is gone; staying strictly between 0 and 255
            // means it turned mid grey rather than black or white.
            assertTrue(Color.red(pixel) > 0 && Color.red(pixel) < 255);
        }
    }

    @Test
    public void drawablesBecomeBitmapsAndSizesFitTheView() {
        Bitmap bitmap = plain(3, 3, Color.RED);
        assertSame(bitmap, images.drawableToBitmap(new BitmapDrawable(context.getResources(), bitmap)));
        Bitmap pixel = images.drawableToBitmap(new ColorDrawable(Color.BLUE));
        // A ColorDrawable has no intrinsic size, and the result is a single pixel of its colour.
        assertEquals(1, pixel.getWidth());
        assertEquals(Color.BLUE, pixel.getPixel(0, 0));

        Size wide = images.getImageActualSizeInImageView(new Size(100, 100), plain(200, 100, Color.RED));
        assertEquals(100, wide.getWidth());
        // A 2:1 picture in a square 100 view fills the width and takes half the height; the 1:2
        // picture below does the reverse.
        assertEquals(50, wide.getHeight());
        Size tall = images.getImageActualSizeInImageView(new Size(100, 100), plain(100, 200, Color.RED));
        assertEquals(50, tall.getWidth());
        assertEquals(100, tall.getHeight());
    }

    @Test
    public void darknessThresholds() {
        Bitmap bitmap = plain(10, 10, Color.WHITE);
        for (int i = 0; i < 44; i++) {
            bitmap.setPixel(i % 10, i / 10, Color.rgb(100, 100, 100));
        }
        // 44 grey pixels out of 100 are not enough to call the picture dark.
        assertFalse(images.isDark(bitmap));
        // Index 44 of the fill order is (4, 4), so this adds the 45th grey pixel and tips the
        // result to dark.
        bitmap.setPixel(4, 4, Color.rgb(100, 100, 100));
        assertTrue(images.isDark(bitmap));

        Bitmap black = plain(3, 3, Color.rgb(1, 1, 1));
        assertTrue(images.isDark_Old(black));
        // Changing one pixel to rgb(0, 2, 0) is enough to turn isDark_Old's answer to false.
        black.setPixel(2, 2, Color.rgb(0, 2, 0));
        assertFalse(images.isDark_Old(black));
    }

    @Test
    public void exifOrientationTurnsMediaStoreAndFilePictures() throws Exception {
        File file = jpeg(plain(40, 20, Color.RED));
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap fromFile = images.getBitmapInProperOrientation(context, Uri.fromFile(file));
        assertEquals(20, fromFile.getWidth());
        assertEquals(40, fromFile.getHeight());

        // The same file added to the media store is read through its content Uri and must be
        // turned the same way.
        Uri stored = Device.addPicture(file, "Holiday");
        assertEquals(20, images.getBitmapInProperOrientation(context, stored).getWidth());

    }
}
