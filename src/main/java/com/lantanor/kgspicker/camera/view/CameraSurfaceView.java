package com.lantanor.kgspicker.camera.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The surface that FrameRenderer draws the camera preview on.
 */
public class CameraSurfaceView extends GLSurfaceView {
    public CameraSurfaceView(Context context) {
        super(context);
    }
}
