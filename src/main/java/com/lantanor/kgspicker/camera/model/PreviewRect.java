package com.lantanor.kgspicker.camera.model;

/**
 * Describe the rectangle for camera preview
 */
public class PreviewRect {
    /**
     * Public mutable fields. Nothing keeps left <= right or top <= bottom.
     */
    public int left;
    public int right;
    public int top;
    public int bottom;
}
