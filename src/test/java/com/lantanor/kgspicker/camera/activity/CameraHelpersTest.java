/*
 * Checks the camera package's image helpers without a live camera: saving raw ARGB frames as DCIM
 * JPEGs, turning accelerometer events into a DeviceOrientation, the three rotateBitmap copies and
 * PreviewFragment.fixOrientation. Native graphics mode makes bitmaps really encode and decode, so
 * pixels can be read back. Rotation checks use the two-coloured halves bitmap, where a turn or
 * mirror shows up as a change in which colour sits where.
 */
package com.lantanor.kgspicker.camera.activity;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.media.ExifInterface;
import android.os.Environment;

import com.lantanor.kgspicker.camera.model.DeviceOrientation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraHelpersTest {
    /** A frame of opaque light grey ARGB_8888 pixels, the same in any channel order. */
    private static byte[] greyFrame(int pixels) {
        byte[] frame = new byte[pixels * 4];
        Arrays.fill(frame, (byte) 200);
        for (int i = 3; i < frame.length; i += 4) {
            frame[i] = (byte) 255;
        }
        return frame;
    }

    /** Runs the save and decodes the one file it added to DCIM. */
    private static Bitmap savedInDcim(Runnable save) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Creating the folder first keeps list() from returning null, which File.list does when
        // the directory does not exist.
        dcim.mkdirs();
        // Names present before the save are remembered so the new file can be told apart from
        // files left by earlier saves.
        Set<String> before = new HashSet<>(Arrays.asList(dcim.list()));
        save.run();
        for (String name : dcim.list()) {
            if (!before.contains(name)) {
                assertTrue(name.endsWith(".jpg"));
                return BitmapFactory.decodeFile(new File(dcim, name).getPath());
            }
        }
        throw new AssertionError("nothing saved in DCIM");
    }

    @Test
    public void rawFramesAreSavedAsDcimImages() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // For the 8 and 4 passed to onFrame the saved picture is expected to be 4 wide and 8 tall,
        // the two numbers swapped.
        Bitmap fromActivity = savedInDcim(() -> activity.onFrame(greyFrame(8 * 4), 8, 4));
        assertEquals(4, fromActivity.getWidth());
        assertEquals(8, fromActivity.getHeight());
        // JPEG is lossy, so the grey 200 may drift by up to 8 after the round trip.
        assertEquals(200, Color.green(fromActivity.getPixel(2, 4)), 8);

        // saveImage given 4 and 8 is expected to give an 8 wide, 4 tall picture, again the reverse
        // of its arguments.
        Bitmap fromFragment = savedInDcim(() -> new CameraFragment().saveImage(greyFrame(8 * 4), 4, 8));
        assertEquals(8, fromFragment.getWidth());
        assertEquals(4, fromFragment.getHeight());
    }

    @Test
    public void theAccelerometerTellsTheOrientation() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Each row is an x and y reading with z at 0: large y reads as portrait and large x as
        // landscape, the sign picking up or down; 1 and -2, both small, read as Flat, and the tie
        // 5 and 5 reads as LandscapeUp.
        float[][] readings = {{0.5f, 9.8f}, {0.5f, -9.8f}, {9.8f, 0.3f}, {-9.8f, 0.3f}, {1f, -2f}, {5f, 5f}};
        DeviceOrientation[] expected = {DeviceOrientation.PotraitUp, DeviceOrientation.PotraitDown,
                DeviceOrientation.LandscapeUp, DeviceOrientation.LandscapeDown, DeviceOrientation.Flat, DeviceOrientation.LandscapeUp};
        for (int i = 0; i < readings.length; i++) {
            activity.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{readings[i][0], readings[i][1], 0}).build());
            assertEquals(expected[i], activity.orientation);
        }
        // A gyroscope event with a strong negative y, which from the accelerometer would mean
        // PotraitDown, must leave the last accelerometer result in place.
        activity.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setValues(new float[]{0, -9.8f, 0}).build());
        assertEquals(DeviceOrientation.LandscapeUp, activity.orientation);
    }

    /** 20x10: red on the left half, blue on the right. */
    private static Bitmap halves() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 10; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    @Test
    public void rotateBitmapsTurnThenMirror() {
        for (int i = 0; i < 3; i++) {
            // The array is rebuilt on every pass and each supplier makes its own halves() bitmap,
            // so each rotateBitmap version gets a fresh, unrotated input.
            Supplier<Bitmap>[] turnedAndMirrored = new Supplier[]{
                    () -> CameraActivity.rotateBitmap(halves(), 90, true),
                    () -> CameraFragment.rotateBitmap(halves(), 90, true),
                    () -> PreviewFragment.rotateBitmap(halves(), 90, true)};
            Bitmap result = turnedAndMirrored[i].get();
            // Turned clockwise the red half is on top; mirroring keeps it there.
            assertEquals(10, result.getWidth());
            assertEquals(20, result.getHeight());
            assertEquals(Color.RED, result.getPixel(5, 5));
            assertEquals(Color.BLUE, result.getPixel(5, 15));
        }
        // With no turn, mirroring alone swaps left and right, so the blue half moves to the left.
        Bitmap mirrored = CameraFragment.rotateBitmap(halves(), 0, true);
        assertEquals(Color.BLUE, mirrored.getPixel(5, 5));
    }

    @Test
    public void fixOrientationTurnsByTheExifOrientationAndLeavesAnUnmarkedPhotoUpright() throws Exception {
        File jpeg = Files.createTempFile("photo", ".jpg").toFile();
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            halves().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // With no EXIF orientation tag the bitmap keeps its 20 by 10 shape and red stays on the
        // left.
        Bitmap unmarked = PreviewFragment.fixOrientation(jpeg.getPath(), halves());
        assertEquals(20, unmarked.getWidth());
        assertEquals(Color.RED, unmarked.getPixel(5, 5));

        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // ROTATE_270 turns three quarters clockwise, which stands the picture up 20 tall and
        // brings the blue right half to the top.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();
        Bitmap turned = PreviewFragment.fixOrientation(jpeg.getPath(), halves());
        assertEquals(20, turned.getHeight());
        assertEquals(Color.BLUE, turned.getPixel(5, 5));

        // A path with no file behind it yields null rather than the untouched bitmap.
        assertNull(PreviewFragment.fixOrientation(new File(jpeg.getParentFile(), "missing.jpg").getPath(), halves()));
    }
}
