/*
 * Stand-in for CameraView 1.x, a camera device library whose 1.x line no registry here serves:
 * see README.
 */
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, ON, AUTO
}
