package com.lantanor.kgspicker.camera.callback;

/**
 * Receives a rendered preview frame as ARGB_8888 bytes.
 */
public interface FrameCallback {
    void onFrame(byte[] frame, int width, int height);
}
