/*
 * Stand-in for CameraView 1.x, a camera device library whose 1.x line no registry here serves:
 * see README. The stand-in camera has no options to tell.
 */
package com.otaliastudios.cameraview;

public class CameraOptions {
}
