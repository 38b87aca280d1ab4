/*
 * Shows a live camera through the CameraView library and turns each capture into a saved image
 * path for the host. A capture tap reaches CameraView, whose listener hands the JPEG bytes to
 * processPicture. That method decodes the bytes, stacks a PreviewFragment on the back stack in
 * containerId, and then saves and media-scans the file on a background thread before passing the
 * path to that preview. The preview reports back through the PreviewListener methods, which
 * forward to the CaptureListener. A second set of methods drives android.hardware.Camera directly
 * through the shared fields camera, parameters and surfaceTexture: startCamera opens and
 * configures it, and releaseCamera tears it down.
 */
package com.lantanor.kgspicker.camera.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.camera.FlashController;
import com.lantanor.kgspicker.camera.model.DeviceOrientation;
import com.lantanor.kgspicker.camera.render.FrameRenderer;
import com.lantanor.kgspicker.camera.util.BackgroundThread;
import com.lantanor.kgspicker.camera.util.BitmapLoader;
import com.lantanor.kgspicker.camera.util.DisplayUtils;
import com.lantanor.kgspicker.camera.util.FileUtils;
import com.lantanor.kgspicker.camera.view.CameraSurfaceView;
import com.lantanor.kgspicker.gallery.ThrottledClickListener;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CameraFragment extends Fragment
    implements Camera.PreviewCallback, View.OnClickListener, PreviewFragment.PreviewListener {

    /**
     * The rotation is applied before the mirror, because postScale follows postRotate in the
     * matrix. For example, 90 degrees on a 400x300 bitmap gives 300x400. Filtering is on, so
     * rotated pixels are smoothed.
     */
    public static Bitmap rotateBitmap(
        Bitmap bitmap,
        final float angleDegrees,
        final boolean flipHorizontal) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angleDegrees);
        if (flipHorizontal) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * containerId is set only here, and showPreview adds the preview into that container. A
     * fragment built with the plain constructor would therefore use id 0.
     */
    public static CameraFragment newInstance(int containerId) {
        CameraFragment fragment = new CameraFragment();
        fragment.containerId = containerId;
        return fragment;
    }

    private FrameRenderer frameRenderer;
    private CameraSurfaceView cameraSurfaceView;
    private View rootView;
    private RelativeLayout previewContainer;
    private ImageButton captureButton, flipButton;
    private Camera camera = null;

    private int containerId;
    private String imagePath;
    /**
     * Used by openCamera and passed to the preview. The flip button toggles CameraView's facing
     * and does not change this value; only switchCamera does.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public DeviceOrientation orientation = DeviceOrientation.PotraitUp;
    private SensorManager sensorManager;
    private Sensor sensor;
    private ImageView closeButton;
    private ImageView flashButton;

    private PreviewFragment previewFragment;

    private CameraView cameraView;

    /**
     * State shared by startCamera, setFlashMode and releaseCamera. parameters stays null until
     * startCamera has run.
     */
    SurfaceTexture surfaceTexture;
    int previewHeight, previewWidth;
    android.hardware.Camera.Parameters parameters;

    private CaptureListener captureListener;
    /**
     * Holds the flash mode that the flash button cycles and that startCamera reads.
     */
    private FlashController flashController = new FlashController();

    /**
     * Any mode other than OFF, AUTO and ON maps to torch.
     */
    private String flashModeName(FlashController.FlashMode flashMode) {
        if (flashMode == FlashController.FlashMode.FLASH_OFF) {
            return Camera.Parameters.FLASH_MODE_OFF;
        } else if (flashMode == FlashController.FlashMode.FLASH_AUTO) {
            return Camera.Parameters.FLASH_MODE_AUTO;
        } else if (flashMode == FlashController.FlashMode.FLASH_ON) {
            return Camera.Parameters.FLASH_MODE_ON;
        } else {
            return Camera.Parameters.FLASH_MODE_TORCH;
        }
    }

    /**
     * add rather than replace keeps this fragment beneath the preview. addToBackStack lets every
     * back press from the preview (Retake, Use, close) return to the camera. Each capture replaces
     * previewFragment.
     */
    private void showPreview(Bitmap image) {
        previewFragment = PreviewFragment.newInstance("", image, cameraId, this);

        getActivity().getSupportFragmentManager()
            .beginTransaction()
            .add(containerId, previewFragment, PreviewFragment.class.getName())
            .addToBackStack(null)
            .commit();
    }

    private void onCloseClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Advancing the mode and applying it to the camera view and the icon all happen in
     * updateFlashIcon.
     */
    private void onFlashClicked(View view) {
        updateFlashIcon();
    }

    /**
     * CameraView delivers a finished JPEG, so there is no legacy Camera to pass.
     */
    private void onPictureTaken(byte[] data) {
        processPicture(data, null);
    }

    private void processPicture(byte[] data, Camera camera) {
        // Decoding is asynchronous. The callback shows the preview before the file is written, so
        // the image appears without waiting for the save.
        BitmapLoader.loadAsync(data, 3000, 3000, new BitmapLoader.LoadCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                showPreview(bitmap);
                final PreviewFragment preview = previewFragment;

                BackgroundThread.runOnFallbackThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saving runs off the main thread, so imagePath is written from that
                        // thread. The media scan must follow the save because it needs the file to
                        // exist.
                        imagePath =
                            FileUtils.saveBitmapToCamera(bitmap, getActivity());

                        FileUtils.scanMediaFile(getActivity(), imagePath);

                        // The preview that showPreview made for this picture, even if a later
                        // capture has replaced previewFragment since.
                        preview.setImagePath(imagePath);
                    }
                });
            }
        });
    }

    /**
     * This only changes parameters. The mode takes effect when startCamera later calls
     * setParameters, and devices without a flash keep their default.
     */
    private void setFlashMode(String flashMode) {
        PackageManager packageManager = getContext().getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            parameters.setFlashMode(flashMode);
        }
    }

    /**
     * The listeners read cameraView at click time. That is why they still work even though
     * onCreateView assigns cameraView after this method runs.
     */
    private void bindViews() {
        previewContainer = rootView.findViewById(R.id.preview);
        captureButton = rootView.findViewById(R.id.capture_imgbutton);
        flipButton = rootView.findViewById(R.id.cameraflip_imagebutton);
        closeButton = rootView.findViewById(R.id.button_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        flashButton = rootView.findViewById(R.id.button_flash);
        flashButton.setOnClickListener(this::onFlashClicked);

        captureButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View view) {
                cameraView.capturePicture();
            }
        });

        flipButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View view) {
                cameraView.toggleFacing();
            }
        });
    }

    private void initState() {
    }

    /**
     * The mode is advanced first and then applied, so each tap moves one step. A mode outside OFF,
     * AUTO and ON changes neither the camera view nor the icon.
     */
    private void updateFlashIcon() {
        FlashController.FlashMode flashMode = flashController.nextMode();
        if (flashMode == FlashController.FlashMode.FLASH_OFF) {
            cameraView.setFlash(Flash.OFF);
            flashButton.setBackgroundResource(R.drawable.ic_flash_off);
        } else if (flashMode == FlashController.FlashMode.FLASH_AUTO) {
            cameraView.set(Flash.AUTO);
            flashButton.setBackgroundResource(R.drawable.ic_flash_auto);
        } else if (flashMode == FlashController.FlashMode.FLASH_ON) {
            cameraView.setFlash(Flash.ON);
            flashButton.setBackgroundResource(R.drawable.ic_flash_on);
        }
    }

    /**
     * The current camera is released before the other facing is opened, because only one open
     * camera is allowed at a time. cameraId starts at the front-facing camera.
     */
    private void switchCamera() {
        if (camera != null) {
            releaseCamera();
        }
        cameraId = (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) ? Camera.CameraInfo.CAMERA_FACING_FRONT :
            Camera.CameraInfo.CAMERA_FACING_BACK;
        frameRenderer.setRotation(cameraId);
        startCamera();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Size, format and flash all go into parameters before setParameters. setParameters comes
     * before startPreview, so the preview starts with them. SurfaceTexture(0) gives an offscreen
     * target for the frames. Any exception in the try is printed and swallowed, and then the
     * preview is not started.
     */
    void startCamera() {
        camera = openCamera();
        // Turns the landscape sensor output upright for a portrait display.
        camera.setDisplayOrientation(90);

        parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);

        Camera.Size previewSize = parameters.getPreviewSize();

        // Pick the first supported preview size whose aspect ratio matches the screen
        List<Camera.Size> supportedSizes = parameters.getSupportedPreviewSizes();
        for (int i = 0; i < supportedSizes.size(); ++i) {
            // Sensor sizes are landscape, so the screen's width/height is compared to
            // height/width. For example, a 1080x1920 screen gives 0.5625, and a 1920x1080 size
            // gives 1080/1920 = 0.5625, which matches. If no size is within 0.05, the current
            // preview size is kept.
            float screenRatio = (float) DisplayUtils.getScreenWidth() / DisplayUtils.getScreenHeight();
            int width = supportedSizes.get(i).width;
            int height = supportedSizes.get(i).height;
            if (Math.abs(screenRatio - ((float) height / width)) <= 0.05f) {
                previewSize.width = width;
                previewSize.height = height;
                break;
            }
        }


        previewHeight = previewSize.height;
        previewWidth = previewSize.width;
        parameters.setPreviewSize(previewWidth, previewHeight);


        // Applies the controller's current mode, so a reopened camera keeps the user's flash
        // choice.
        setFlashMode(flashModeName(flashController.getMode()));

        try {

            surfaceTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback(this);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onImagesSelected gets one path per confirmed capture. onCancelled comes from the preview's
     * close button.
     */
    public interface CaptureListener {
        void onImagesSelected(ArrayList<String> images);

        void onCancelled();
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    /**
     * The single path is wrapped in a list. Without a listener the path is dropped.
     */
    @Override
    public void onImageReady(String imageUri) {
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUri);
        Log.d("imageUri in cam", imageUri);
        if (captureListener != null) {
            captureListener.onImagesSelected(images);
        }
    }

    /**
     * For ARGB_8888 the buffer must hold at least previewWidth*previewHeight*4 bytes, or
     * copyPixelsFromBuffer throws.
     */
    public void saveImage(byte[] data, int previewHeight, int previewWidth) {
        Bitmap bitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));

        String file = FileUtils.saveBitmapToDcim(bitmap, getActivity());
        Log.d("<===>", "camera saveImage: " + file);
    }


    /**
     * Returns null when opening fails, for example when another client holds the camera. The error
     * is only logged.
     */
    public Camera openCamera() {
        Camera openedCamera = null;
        try {
            openedCamera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("mainactivity", "[ERROR] Camera open failed." + e.getMessage());
        }
        return openedCamera;
    }

    /**
     * The callback is cleared first so no frame arrives during teardown. Then the preview stops
     * and the texture and camera are released. camera becomes null only if every step succeeds,
     * and an exception skips the remaining steps.
     */
    public void releaseCamera() {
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

    /**
     * The preview's close button has already pressed back once to remove the preview. This second
     * press leaves the camera screen.
     */
    @Override
    public void onCancel() {
        captureListener.onCancelled();
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Full screen is set with the view and cleared in onDestroyView, so it lasts only while
        // this view exists.
        getActivity().getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        rootView = inflater.inflate(R.layout.fragment_camera, container, false);

        bindViews();

        cameraView = rootView.findViewById(R.id.camera);
        // Ties CameraView's opening and closing to this fragment's lifecycle, which is why onPause
        // and onResume do no camera work.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions newState) {
                Log.d("camera", "opencamera");
            }

            @Override
            public void onVideoTaken(File jpeg) {
                super.onVideoTaken(jpeg);
            }

            @Override
            public void onPictureTaken(byte[] jpeg) {
                Log.d("camera", "onPictureTaken");
                // Qualified because this listener method has the same name as the outer one.
                CameraFragment.this.onPictureTaken(jpeg);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }
}
