package com.lantanor.kgspicker.camera.model;

/**
 * Camera parameter definitions.
 * @property STATE_OFF Camera off.
 * @property STATE_ON Camera on.
 * @property STATE_AUTO Camera auto.
 */
public class CameraModes {
    /**
     * Plain ints with no range check, so any int can be passed where these are expected.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_AUTO = 2;
}
