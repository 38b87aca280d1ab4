/*
 * Stand-in for the camera preview's OpenGL renderer, a renderer that is not rebuilt here: see
 * README. It draws nothing and hands on no frame.
 */
package com.lantanor.kgspicker.camera.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.lantanor.kgspicker.camera.callback.FrameCallback;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FrameRenderer implements GLSurfaceView.Renderer {
    public FrameRenderer(Context context, int previewWidth, int previewHeight) {
    }

    public void setFrameCallback(FrameCallback frameCallback) {
    }

    public void setRotation(int rotation) {
    }

    public void updateFrame(byte[] frame) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
