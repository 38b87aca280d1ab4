/*
 * Tests ImageLoader's listing of device pictures and its two checks, one on file extension and one
 * on whether a file decodes.
 */
package com.lantanor.kgspicker.data;

import static com.lantanor.kgspicker.ui.PickerRobot.picture;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private final ImageLoader.ImageLoaderCompanion loader = ImageLoader.Companion;

    @Test
    public void theDevicesPicturesComeNewestFirst() throws Exception {
        picture("Holiday", "old.jpg", Color.RED);
        // A little over a second apart, so the two pictures' times differ even where time is kept
        // in whole seconds.
        Thread.sleep(1100);
        // picture() picks PNG only for a lowercase .png name, so NEW.PNG holds JPEG data, yet it
        // is listed first and counted valid.
        picture("Holiday", "NEW.PNG", Color.BLUE);
        ArrayList<String> paths = loader.getImagePaths(RuntimeEnvironment.getApplication());
        assertEquals(paths.toString(), 2, paths.size());
        assertTrue(paths.toString(), paths.get(0).contains("/Pictures/Holiday/NEW"));
        assertTrue(paths.get(1).contains("/Pictures/Holiday/old"));
        assertTrue(loader.isValidImage(paths.get(0)));
    }

    @Test
    public void onlyPictureExtensionsCountAndOnlyDecodingFilesAreValid() throws Exception {
        for (String path : new String[]{"a.jpg", "a.JPG", "a.jpeg", "a.JPEG", "a.png", "a.PNG"}) {
            assertTrue(path, loader.isAnImage("/sdcard/" + path));
        }
        // Only the final extension counts, and a bare jpg with no dot is not an image.
        for (String path : new String[]{"a.gif", "a.jpg.txt", "jpg"}) {
            assertFalse(path, loader.isAnImage("/sdcard/" + path));
        }
        File broken = Files.createTempFile("broken", ".jpg").toFile();
        Files.write(broken.toPath(), "not a picture".getBytes());
        assertFalse(loader.isValidImage(broken.getPath()));
        // Both a file that fails to decode and a path with no file are invalid.
        assertFalse(loader.isValidImage(broken.getPath() + ".missing"));
    }
}
