/*
 * Five device orientations, each carrying a fixed number from 0 to 4 that getDegrees returns
 * unchanged.
 */
package com.lantanor.kgspicker.camera.model;

public enum DeviceOrientation{
    LandscapeUp(0),
    PotraitUp(1),
    LandscapeDown(2),
    PotraitDown(3),
    Flat(4);
    private int degrees = 0;
    DeviceOrientation(int degrees){
        this.degrees = degrees;
    }
    public final int getDegrees(){
        return degrees;
    }
}
