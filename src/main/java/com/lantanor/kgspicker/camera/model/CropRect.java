package com.lantanor.kgspicker.camera.model;

/**
 * Description of a rectangle for camera (crop)
 */
public class CropRect {
    /**
     * Public mutable fields. Nothing keeps left <= right or top <= bottom.
     */
    public int left;
    public int right;
    public int top;
    public int bottom;
}
