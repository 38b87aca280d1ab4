/*
 * A full-screen photo capture screen built on the CameraView library. A tap on the capture button
 * asks that view for a picture; the bytes are decoded into a bitmap, shown in a PreviewFragment
 * pushed onto the back stack, and saved to DCIM on a background thread, after which the saved path
 * is given to that fragment. When the fragment reports onImageReady, the path goes back to the
 * caller as a file Uri result and the activity finishes. The flash button cycles a FlashController
 * and mirrors each mode on the view and the button icon. A second path drives the legacy Camera
 * API directly, feeding preview frames to a FrameRenderer on a GL surface, and accelerometer
 * readings update the orientation field.
 */
package com.lantanor.kgspicker.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lantanor.kgspicker.PickerLog;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.camera.FlashController;
import com.lantanor.kgspicker.camera.callback.FrameCallback;
import com.lantanor.kgspicker.camera.model.DeviceOrientation;
import com.lantanor.kgspicker.camera.render.FrameRenderer;
import com.lantanor.kgspicker.camera.util.BackgroundThread;
import com.lantanor.kgspicker.camera.util.BitmapLoader;
import com.lantanor.kgspicker.camera.util.DisplayUtils;
import com.lantanor.kgspicker.camera.util.FileUtils;
import com.lantanor.kgspicker.camera.view.CameraSurfaceView;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Main activity class of cameraView module.
 *
 * @property cameraFacing Front or back camera.
 * @property orientation Orientation of the device.
 */
public class CameraActivity extends AppCompatActivity implements PreviewFragment.PreviewListener, FrameCallback, Camera.PreviewCallback, SensorEventListener, View.OnClickListener {

    /**
     * Layout that hosts the GL surface view added by initCameraView.
     */
    private RelativeLayout previewContainer;
    /**
     * Library view that takes pictures, switches facing and sets flash; onCreate ties it to this
     * activity's lifecycle.
     */
    private CameraView cameraView;
    /**
     * Legacy camera handle opened by startCamera and set back to null by releaseCamera, so null
     * means no camera is held.
     */
    private Camera camera = null;
    /**
     * Set by startCamera from the chosen preview size; they stay 0 until it runs, and
     * initCameraView passes them on as read at that moment.
     */
    int previewWidth;
    int previewHeight;
    /**
     * Read from the camera in startCamera, edited there and by setFlashMode, and applied only when
     * startCamera calls setParameters; setFlashMode needs it to be non-null.
     */
    private Parameters cameraParameters;
    private CameraSurfaceView glView;
    private FrameRenderer renderer;

    private PreviewFragment captureFragment;
    private ImageButton flipButton;
    private ImageButton captureButton;
    private ImageView closeButton, flashButton;

    /**
     * Rotation is applied first and the mirror (x scaled by -1) second. createBitmap with
     * filtering returns a new bitmap sized to the transformed bounds, so a 400x300 source turned
     * 90 degrees gives 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle, boolean mirror)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Last saved capture path, written from the background thread in processFrame.
     */
    private String capturedImagePath;

    /**
     * Single holder of the flash mode, read by toggleFlash through nextMode and by startCamera
     * through getMode.
     */
    private FlashController flashController = new FlashController();

    /**
     * Maps the mode to the legacy Camera parameter string; a value matched by none of the three
     * checks, such as null, gives torch mode.
     */
    private String flashModeLabel(FlashController.FlashMode mode) {
        if (mode == FlashController.FlashMode.FLASH_OFF) {
            return Parameters.FLASH_MODE_OFF;
        } else if (mode == FlashController.FlashMode.FLASH_AUTO) {
            return Parameters.FLASH_MODE_AUTO;
        } else if (mode == FlashController.FlashMode.FLASH_ON) {
            return Parameters.FLASH_MODE_ON;
        }
        else {
            return Parameters.FLASH_MODE_TORCH;
        }
    }

    /**
     * Builds a new fragment for each capture, keeps it in captureFragment and adds it over
     * R.id.container on the back stack, so Back removes it and shows the camera again.
     */
    private void showCaptureFragment(Bitmap bitmap) {
        captureFragment = PreviewFragment.newInstance("", bitmap, cameraFacing, this);
        getSupportFragmentManager().beginTransaction().add(R.id.container,
                captureFragment,
                PreviewFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    private void onFlashButtonClick(View view) { toggleFlash(); }

    /**
     * CameraView pictures come with no legacy Camera object, so null is passed; processFrame never
     * reads its camera argument.
     */
    private void handleCapturedBytes(byte[] bytes) {
        processFrame(bytes, null);
    }

    private void processFrame(byte[] data, Camera camera) {
        BitmapLoader.loadAsync(data, 3000, 3000, new BitmapLoader.LoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // The preview is shown before the file is written. The path reaches this
                // capture's fragment later, from the background thread.
                showCaptureFragment(bitmap);
                // The field may be replaced by a later capture before the save finishes, so the
                // local copy keeps the path going to the fragment built for this bitmap.
                final PreviewFragment fragment = captureFragment;

                BackgroundThread.runOnFallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        // The file write happens off the calling thread, and capturedImagePath is
                        // assigned from that thread.
                        capturedImagePath = FileUtils.saveBitmapToDcim(bitmap, CameraActivity.this);
                        fragment.setImagePath(capturedImagePath);
                    }
                });
            }
        });
    }

    /**
     * The renderer gets the current preview size and this activity as its frame callback
     * (onFrame). With render-when-dirty, it draws only when requestRender is called, which
     * onPreviewFrame does once per frame.
     */
    private void initCameraView() {
        glView = new CameraSurfaceView(this);
        renderer = new FrameRenderer(this, previewWidth, previewHeight);
        renderer.setFrameCallback(this);
        glView.setRenderer(renderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        previewContainer.addView(glView);
    }

    /**
     * Needs setContentView to have run first. Capture and flip go through onClick by view id;
     * close and flash use method references.
     */
    private void bindViews() {
        previewContainer = findViewById(R.id.preview);
        captureButton = findViewById(R.id.capture_imgbutton);
        flipButton = findViewById(R.id.cameraflip_imagebutton);
        closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(this::onCloseClick);
        captureButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        flashButton = findViewById(R.id.button_flash);
        flashButton.setOnClickListener(this::onFlashButtonClick);
    }

    private void onCloseClick(View view) { finish(); }

    /**
     * Advances the controller first and then applies the new mode to the view and icon; starting
     * from off, the first tap gives auto and the fourth gives off again.
     */
    private void toggleFlash(){
        FlashController.FlashMode mode = flashController.nextMode();
        if(mode == FlashController.FlashMode.FLASH_OFF){
            cameraView.setFlash(Flash.OFF);
            flashButton.setBackgroundResource(R.drawable.ic_flash_off);
        }
        else if(mode == FlashController.FlashMode.FLASH_AUTO){
            cameraView.set(Flash.AUTO);
            flashButton.setBackgroundResource(R.drawable.ic_flash_auto);
        }
        else if(mode == FlashController.FlashMode.FLASH_ON){
            cameraView.setFlash(Flash.ON);
            flashButton.setBackgroundResource(R.drawable.ic_flash_on);
        }
    }

    /**
     * Starts on the front camera; flipCamera toggles it, and it is passed to Camera.open and to
     * each PreviewFragment.
     */
    private int cameraFacing = CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Frees any held camera before startCamera opens the one with the other facing, and tells the
     * renderer the new facing before frames from it arrive.
     */
    private void flipCamera() {
        if (camera != null)
            releaseCamera();
        cameraFacing = cameraFacing == CameraInfo.CAMERA_FACING_BACK ?
                CameraInfo.CAMERA_FACING_FRONT :
                CameraInfo.CAMERA_FACING_BACK;
        renderer.setRotation(cameraFacing);
        startCamera();
    }

    /**
     * Changes the parameters only when the device reports a flash; the change takes effect only
     * when startCamera later calls setParameters.
     */
    private void setFlashMode(String flashMode){
        PackageManager pm = this.getPackageManager();
        boolean flashAvailable = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if(flashAvailable)
            cameraParameters.setFlashMode(flashMode);
    }
    /**
     * Wraps the path as a file Uri and sets it as the data of a RESULT_OK intent; finishing then
     * delivers that result to the caller.
     */
    private void returnImageResult(String imageUri){
        Uri fileUri = Uri.fromFile(new File(imageUri));
        Log.d("imageUri ", imageUri);
        Intent dataIntent = new Intent();
        dataIntent.setData(fileUri);
        setResult(RESULT_OK, dataIntent);
        finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onImageReady(String imagePath) {
        returnImageResult(imagePath);
        PickerLog.d("capturedimage: camera activity");
    }

    @Override
    public void onFrame(byte[] frame, int width, int height) {
        Bitmap data  = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        final ByteBuffer buffer = ByteBuffer.wrap(frame);
        data.copyPixelsFromBuffer(buffer);
        String path = FileUtils.saveBitmapToDcim(data, this);
        Log.d("<===>", "camera saveImage: " +path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera_activity);
        bindViews();
        cameraView = findViewById(R.id.camera);
        // With a lifecycle owner, the library opens and closes the camera along with this
        // activity; onResume and onPause here only call super.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                // Entry point of the capture path started by capturePicture in onClick.
                handleCapturedBytes(picture);
            }

            @Override
            public void onCameraError(CameraException error) {

            }

            @Override
            public void onVideoTaken(File image) {
                super.onVideoTaken(image);
            }
        });
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        renderer.updateFrame(bytes);
        glView.requestRender();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            orientation = event.values[0] < 3 && event.values[0] > -3 &&
                          event.values[1] < 3 && event.values[1] > -3 ? DeviceOrientation.Flat :
                          Math.abs(event.values[1]) > Math.abs(event.values[0]) ?
                          event.values[1] < 0 ? DeviceOrientation.PotraitDown : DeviceOrientation.PotraitUp :
                          event.values[0] < 0 ? DeviceOrientation.LandscapeDown : DeviceOrientation.LandscapeUp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    /**
     * Starts as PotraitUp and changes only when onSensorChanged gets an accelerometer reading.
     */
    public DeviceOrientation orientation = DeviceOrientation.PotraitUp;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Readings at normal delay arrive in onSensorChanged through this activity as listener.
     */
    private void registerSensor(){
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
    /**
     * Preview target created in startCamera with texture name 0 and released in releaseCamera.
     */
    SurfaceTexture surfaceTexture;
    /**
     * Opens the camera for cameraFacing, fixes display rotation at 90 degrees and NV21 frames,
     * picks a preview size, applies the stored flash mode, then attaches texture and callback and
     * starts the preview. Errors in the final setup steps are only printed.
     */
    void startCamera(){
        camera = openCamera();
        camera.setDisplayOrientation(90);
        cameraParameters = camera.getParameters();
        cameraParameters.setPreviewFormat(ImageFormat.NV21);
        // Kept as the camera's current size when no supported size matches; on a match its fields
        // are overwritten in place.
        Camera.Size maxRatioSize = cameraParameters.getPreviewSize();

            List<Camera.Size> mSupportedPreviewSizes = cameraParameters.getSupportedPreviewSizes();

            // Pick the first supported preview size whose aspect ratio is within 0.05 of the screen's
            for (int i = 0; i < mSupportedPreviewSizes.size(); i++) {
                // The screen's width/height is compared with each size's height/width, so a
                // 1920x1080 size gives 0.5625 and matches a 1080x1920 screen exactly.
                float screenratio  =  (float)DisplayUtils.getScreenWidth() / (float)DisplayUtils.getScreenHeight();
                int w = mSupportedPreviewSizes.get(i).width;
                    int h = mSupportedPreviewSizes.get(i).height;
                    float ratio = (float)h/(float)w;
                    float difference = Math.abs(screenratio-ratio);
                    // The first size within 0.05 wins, in the order the camera lists them, even if
                    // a later one is closer.
                    if (difference <= 0.05f)
                    {
                        maxRatioSize.width = w;
                        maxRatioSize.height = h;
                        break;
                    }
            }

        previewHeight = maxRatioSize.height;
        previewWidth = maxRatioSize.width;

        // The fields chosen above are written back into the parameters, which reach the camera
        // only through setParameters further down.
        cameraParameters.setPreviewSize(previewWidth, previewHeight);
        setFlashMode(flashModeLabel(flashController.getMode()));
        try {
            surfaceTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(this);
            camera.setParameters(cameraParameters);
            camera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns null when Camera.open throws; the failure is only logged.
     */
    public Camera openCamera(){
        Camera tempCamera = null;
        try {
            tempCamera = Camera.open(cameraFacing);
        }catch(Exception e){
            e.printStackTrace();
            Log.e("mainactivity", "[ERROR] Camera open failed." + e.getMessage());
        }
        return tempCamera;
    }
    /**
     * Detaches the frame callback before stopping the preview, so no more frames reach the
     * renderer, then frees the texture and the camera; setting the field to null makes later calls
     * do nothing.
     */
    public void releaseCamera(){

        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                surfaceTexture.release();
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.capture_imgbutton){
            cameraView.capturePicture();

        }
        else if(id == R.id.cameraflip_imagebutton){
            cameraView.toggleFacing();
        }
    }
}
