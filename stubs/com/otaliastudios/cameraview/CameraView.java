/*
 * Stand-in for CameraView 1.x, a camera device library whose 1.x line no registry here serves:
 * see README. There is no camera behind it: a capture hands the listeners the JPEG of a plain frame,
 * blue from the front camera and green from the back one. Flash and facing are kept.
 */
package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private Flash flash = Flash.OFF;
    private boolean facingFront = false;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    /**
     * A real camera opens and closes with the owner; this one has nothing to open.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public void set(Flash flash) {
        setFlash(flash);
    }

    public Flash getFlash() {
        return flash;
    }

    public void toggleFacing() {
        facingFront = !facingFront;
    }

    /**
     * The picture arrives on the main thread, as a camera's would, after this call returns.
     */
    public void capturePicture() {
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 480), Math.max(getHeight(), 640), Bitmap.Config.ARGB_8888);
        frame.eraseColor(facingFront ? Color.BLUE : Color.GREEN);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(jpeg.toByteArray());
            }
        });
    }
}
