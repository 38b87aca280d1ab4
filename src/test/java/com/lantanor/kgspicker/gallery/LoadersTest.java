/*
 * Checks that ImageUtils' Glide and Picasso loaders put pictures into an ImageView and manage a
 * placeholder view, and that Glide records files it cannot load. Each test gets a fresh ImageView
 * and placeholder, and shownColour draws whatever drawable ends up in the view, so its colour can
 * be checked whichever drawable class the library used.
 */
package com.lantanor.kgspicker.gallery;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ixmetro.backgrounderaser.Device;
import com.lantanor.kgspicker.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadersTest {
    private final ImageUtils.Companion images = ImageUtils.Companion;
    private ImageView imageView;
    private View placeholder;

    @Before
    public void views() {
        imageView = new ImageView(RuntimeEnvironment.getApplication());
        // Laying the view out gives it a 100 by 100 size, which Glide's view targets wait for
        // before they load.
        imageView.layout(0, 0, 100, 100);
        placeholder = new View(RuntimeEnvironment.getApplication());
    }

    private static String jpeg(int color) throws Exception {
        File file = Files.createTempFile("image", ".jpg").toFile();
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private static int shownColour(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            // 0 is fully transparent black, so with no drawable every colour check fails.
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void glideShowsThePictureThenHidesThePlaceholder() throws Exception {
        images.loadImageUsingGlide(jpeg(Color.RED), imageView, placeholder);
        // The placeholder must show while loading is still pending and be hidden once the picture
        // arrives.
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertTrue(Device.waitUntil(() -> placeholder.getVisibility() == View.GONE));
        assertTrue(Color.red(shownColour(imageView)) > 200);

        View thumbPlaceholder = new View(RuntimeEnvironment.getApplication());
        // Of the two paths, the picture expected to end up showing is the blue second one, with
        // the placeholder hidden.
        images.loadImageUsingGlide(jpeg(Color.GREEN), jpeg(Color.BLUE), imageView, thumbPlaceholder);
        assertTrue(Device.waitUntil(() -> thumbPlaceholder.getVisibility() == View.GONE && Color.blue(shownColour(imageView)) > 200));

        images.loadImageUsingGlide(R.drawable.ic_flash_auto, imageView);
        assertTrue(Device.waitUntil(() -> shownColour(imageView) == Color.rgb(30, 136, 229)));
    }

    @Test
    public void aPictureGlideCannotLoadIsMarkedCorrupted() throws Exception {
        File broken = Files.createTempFile("broken", ".jpg").toFile();
        Files.write(broken.toPath(), "not a picture".getBytes());
        images.loadImageUsingGlide(broken.getPath(), imageView, placeholder);
        // The placeholder is hidden on failure too, and the failed path is stored with TRUE in the
        // corrupted-images map.
        assertTrue(Device.waitUntil(() -> placeholder.getVisibility() == View.GONE));
        assertEquals(Boolean.TRUE, images.getCorruptedImages().get(broken.getPath()));
    }

    @Test
    public void picassoLoadsAFileIntoTheView() throws Exception {
        // Android creates the manifest's providers as the app starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixmetro.backgrounderaser.com.squareup.picasso");
        images.loadImageUsingPicasso(jpeg(Color.RED), imageView);
        // Picasso's result arrives as a BitmapDrawable, whose bitmap is then read directly.
        assertTrue(Device.waitUntil(() -> imageView.getDrawable() instanceof BitmapDrawable));
        assertTrue(Color.red(((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(50, 50)) > 200);
    }
}
