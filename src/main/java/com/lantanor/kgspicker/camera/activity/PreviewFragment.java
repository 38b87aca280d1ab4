/*
 * Shows a just-captured bitmap with Use, Retake and close actions. The image arrives through
 * newInstance, but the saved file path arrives later from another thread through setImagePath. A
 * Use tap that comes before the path is recorded in useRequested and finished when the path
 * arrives, so onImageReady is called only with a non-empty path. Retake just pops the back stack,
 * while close pops it and then reports onCancel. The static helpers rotate or mirror bitmaps and
 * apply EXIF orientation.
 */
package com.lantanor.kgspicker.camera.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.gallery.ThrottledClickListener;

import java.io.IOException;

public class PreviewFragment extends Fragment {
    /**
     * Rotation comes first, then the optional mirror, because postScale follows postRotate.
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

    // Rotates by the EXIF orientation; a normal or unknown orientation leaves the image as it is
    public static Bitmap fixOrientation(String imagePath, Bitmap image) {
        // Stays null when reading EXIF throws, so callers then get null rather than the input
        // image.
        Bitmap orientatedBitmap = null;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // A missing tag reads as UNDEFINED and takes the default branch, as do the flip and
            // transpose values.
            int orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientatedBitmap = rotateBitmap(image, 90, false);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientatedBitmap = rotateBitmap(image, 180, false);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientatedBitmap = rotateBitmap(image, 270, false);
                    break;
                default:
                    orientatedBitmap = image;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return orientatedBitmap;
    }

    /**
     * The imagePath argument is not stored. The path is set later through setImagePath.
     */
    public static PreviewFragment newInstance(
        String imagePath,
        Bitmap image,
        int cameraId,
        PreviewListener listener) {
        PreviewFragment fragment = new PreviewFragment();
        fragment.image = image;
        fragment.listener = listener;
        fragment.cameraId = cameraId;
        return fragment;
    }

    private TextView useView, retakeView;
    private PreviewListener listener;
    private String imagePath;

    private ImageView imageView;

    private Bitmap image;

    private int cameraId;
    private Button closeButton;

    /**
     * Before layout the view's width and height are 0. The bitmap is therefore shown at once, and
     * when layout gives the view a size Glide reloads it scaled to that size. The listener removes
     * itself so the reload happens once.
     */
    private void setupImage() {
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Glide.with(PreviewFragment.this)
                    .applyDefaultRequestOptions(
                        new RequestOptions().override(
                            imageView.getWidth(),
                            imageView.getHeight()
                        )
                    )
                    .load(image)
                    .into(imageView);
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        imageView.setImageBitmap(image);
    }

    private void bindViews(View rootView) {
        imageView = rootView.findViewById(R.id.image_preview);
        retakeView = rootView.findViewById(R.id.tv_retake);
        retakeView.setOnClickListener(view -> onRetakeClicked(view));
        useView = rootView.findViewById(R.id.tv_use);
        useView.setOnClickListener(view -> onUseClicked(view));
        closeButton = rootView.findViewById(R.id.button_close);

        // Pressing back removes this preview. Then onCancel lets the listener close the camera
        // screen too.
        closeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    getActivity().onBackPressed();
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Set when Use is tapped and read when the path arrives. It is never reset.
     */
    private boolean useRequested = false;

    /**
     * With no path yet this returns silently, and setImagePath completes the confirmation later.
     * On success the path is reported and the preview is popped.
     */
    private void confirmImage() {
        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        Log.d("morgan: ", imagePath);

        if (listener != null) {
            listener.onImageReady(imagePath);
            getActivity().onBackPressed();
        }
    }

    /**
     * Without a listener the tap is not recorded.
     */
    private void onUseClicked(View view) {
        if (listener != null) {
            useRequested = true;
            confirmImage();
        }
    }

    /**
     * Only the preview is popped. The save started by CameraFragment still runs, and its
     * setImagePath call still arrives here.
     */
    private void onRetakeClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Called from the saving thread; the path is taken on the main thread, where Use is tapped.
     */
    public void setImagePath(String imagePath) {
        // Posting to the main looper puts this on the same thread as the click handlers, so
        // imagePath and useRequested are only touched there. If Use was tapped before the save
        // finished, confirmImage returned early and runs now. If Use comes after, confirmImage
        // runs directly from the click.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.imagePath = imagePath;
            if (useRequested) {
                Log.d("morgan not: ", imagePath);
                confirmImage();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preview, container, false);
        bindViews(rootView);
        setupImage();

        return rootView;
    }

    /**
     * CameraFragment implements this to receive the confirmed path or a cancel.
     */
    public interface PreviewListener {
        void onImageReady(String imageUri);

        void onCancel();
    }
}
