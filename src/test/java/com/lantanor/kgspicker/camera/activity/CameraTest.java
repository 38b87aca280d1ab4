/*
 * Drives the camera screens end to end under Robolectric: opening the camera from the picker after
 * a refused and then granted permission, capturing, retaking, flipping, cycling the flash, and
 * returning results both to the picker's options and to a caller of CameraActivity. The camera
 * fragment is found in the root container and the preview by its class-name tag, and capture waits
 * until the preview's image view holds a drawable before returning it. One test holds the fallback
 * background thread on a latch to show that Use waits for the saved file before delivering.
 */
package com.lantanor.kgspicker.camera.activity;

import static com.lantanor.kgspicker.ui.PickerRobot.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.ixmetro.backgrounderaser.Device;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.camera.util.BackgroundThread;
import com.lantanor.kgspicker.ui.PickerActivity;
import com.lantanor.kgspicker.ui.Picker2Activity;
import com.lantanor.kgspicker.ui.PickerFragment;
import com.lantanor.kgspicker.ui.PickerRobot.Options;
import com.lantanor.mediapicker.Picker;
import com.lantanor.kgspicker.PickerLauncher;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private static CameraFragment camera(FragmentActivity activity) {
        // The camera is looked up in the same root container the picker uses, so the cast throws
        // if that container holds anything else.
        return (CameraFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rootContainerView);
    }

    private static PreviewFragment preview(FragmentActivity activity) {
        // Null while no preview is attached under its class-name tag.
        return (PreviewFragment) activity.getSupportFragmentManager().findFragmentByTag(PreviewFragment.class.getName());
    }

    private static PreviewFragment capture(FragmentActivity activity, View root) throws InterruptedException {
        tap(root.findViewById(R.id.capture_imgbutton));
        // A preview counts as ready only once its view exists and image_preview has a drawable.
        assertTrue(Device.waitUntil(() -> preview(activity) != null && preview(activity).getView() != null
                && ((ImageView) preview(activity).getView().findViewById(R.id.image_preview)).getDrawable() != null));
        return preview(activity);
    }

    private static int previewColour(PreviewFragment preview) {
        ImageView image = preview.getView().findViewById(R.id.image_preview);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static int iconColour(View flash) {
        return ((BitmapDrawable) flash.getBackground()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void theCameraButtonTakesAPhotoThatUseDelivers() throws Exception {
        picture("Holiday", "a.jpg", Color.RED);
        Options options = new Options(1, 5, false);
        grantStorage();
        Picker.getPicker().openPicker(Robolectric.buildActivity(Activity.class).setup().get(), options);
        PickerActivity activity = open(PickerActivity.class).get();
        PickerFragment picker = picker(activity);
        tap(view(picker, R.id.cameraButton));
        // Refusing the camera permission must show the setting_camera message in an alert; its
        // negative button is pressed before trying again.
        Device.answerPermissionPrompt(activity, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.setting_camera), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        tap(view(picker, R.id.cameraButton));
        Device.answerPermissionPrompt(activity, true);
        CameraFragment camera = camera(activity);
        PreviewFragment preview = capture(activity, camera.getView());
        // The first capture is expected to be mostly green and, after the flip, mostly blue; that
        // colour change is what shows the flip took effect.
        assertTrue(Color.green(previewColour(preview)) > 200 && Color.blue(previewColour(preview)) < 80);
        tap(preview.getView().findViewById(R.id.tv_retake));
        assertNull(preview(activity));

        tap(camera.getView().findViewById(R.id.cameraflip_imagebutton));
        preview = capture(activity, camera.getView());
        assertTrue(Color.blue(previewColour(preview)) > 200 && Color.green(previewColour(preview)) < 80);
        tap(preview.getView().findViewById(R.id.tv_use));
        assertTrue(Device.waitUntil(() -> !options.delivered.isEmpty()));
        String path = options.delivered.get(0).get(0);
        // Photos delivered to the picker land in DCIM/Camera and must be non-empty files.
        assertTrue(path.startsWith(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getPath()));
        assertTrue(new File(path).length() > 0);
        tap(camera.getView().findViewById(R.id.button_close));
        // Closing the camera must bring back the very same PickerFragment instance, not a new one.
        assertSame(picker, activity.getSupportFragmentManager().findFragmentById(R.id.rootContainerView));
    }

    @Test
    public void useTappedBeforeTheSaveEndsDeliversOnceThePathExists() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With max 1 the options report isMultiSelect false, and with camera true isShowCamera is
        // true.
        Options options = new Options(1, 1, true);
        PickerLauncher.launch(Robolectric.buildActivity(Activity.class).setup().get(), options);
        Picker2Activity activity = Robolectric.buildActivity(Picker2Activity.class).setup().visible().get();
        CountDownLatch saving = new CountDownLatch(1);
        // Two seconds of main-looper time pass before the click, as tap would do; tap itself is
        // not used because it also calls Device.idle, and the next steps need the looper run one
        // task at a time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        camera(activity).getView().findViewById(R.id.capture_imgbutton).performClick();
        // The picture reaches the fragment, which starts decoding it; the save, queued once the
        // decoded picture shows, waits behind this task.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The latch stays shut until after Use is tapped, so the test decides exactly when the
        // save may go on.
        BackgroundThread.runOnFallbackThread(() -> {
            try {
                saving.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(Device.waitUntil(() -> preview(activity) != null && preview(activity).getView() != null));
        tap(preview(activity).getView().findViewById(R.id.tv_use));
        // Use was tapped while the save was held, so nothing may be delivered yet.
        assertTrue(options.delivered.isEmpty());
        saving.countDown();
        // Opening the latch lets the save finish; delivery must then follow, the preview go away
        // and the delivered path be a real file.
        assertTrue(Device.waitUntil(() -> !options.delivered.isEmpty()));
        assertNull(preview(activity));
        assertTrue(new File(options.delivered.get(0).get(0)).isFile());
    }

    @Test
    public void flashCyclesOffAutoOnOffWithItsIconAndCloseGoesBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Picker.getPicker().openPicker(Robolectric.buildActivity(Activity.class).setup().get(), new Options(1, 1, true));
        ActivityController<PickerActivity> controller = Robolectric.buildActivity(PickerActivity.class).setup().visible();
        View root = camera(controller.get()).getView();
        CameraView cameraView = root.findViewById(R.id.camera);
        View flash = root.findViewById(R.id.button_flash);
        int off = iconColour(flash);
        // Starting from off, each tap moves the flash on one step: AUTO, ON, then OFF again.
        Flash[] cycle = {Flash.AUTO, Flash.ON, Flash.OFF};
        int[] icons = new int[3];
        for (int i = 0; i < 3; i++) {
            tap(flash);
            assertEquals(cycle[i], cameraView.getFlash());
            icons[i] = iconColour(flash);
        }
        assertNotEquals(off, icons[0]);
        assertNotEquals(icons[0], icons[1]);
        // Only the icon after the full cycle must match the starting one; the first two just have
        // to differ from the one before.
        assertEquals(off, icons[2]);

        PreviewFragment preview = capture(controller.get(), root);
        tap(preview.getView().findViewById(R.id.button_close));
        // With the camera as the activity's root, Close on the preview finishes the whole
        // activity.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void cameraActivityReturnsTheSavedPhotosFileUri() throws Exception {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup().visible();
        CameraActivity activity = controller.get();
        // CameraActivity is not searched through a root container here, so the whole content view
        // serves as the root for finding the capture button.
        PreviewFragment preview = capture(activity, activity.findViewById(android.R.id.content));
        tap(preview.getView().findViewById(R.id.tv_use));
        assertTrue(Device.waitUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertEquals("file", shadowOf(activity).getResultIntent().getData().getScheme());
        // Unlike the picker's DCIM/Camera, CameraActivity saves straight into DCIM.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), saved.getParentFile());
        assertTrue(saved.length() > 0);

        CameraActivity closed = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // A freshly set-up activity with no photo taken also finishes on Close.
        tap(closed.findViewById(R.id.button_close));
        assertTrue(closed.isFinishing());
    }
}
