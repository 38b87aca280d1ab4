/*
 * Stand-in for CameraView 1.x, a camera device library whose 1.x line no registry here serves:
 * see README.
 */
package com.otaliastudios.cameraview;

import java.io.File;

/**
 * Every callback does nothing unless overridden.
 */
public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {
    }

    public void onCameraError(CameraException exception) {
    }

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }
}
