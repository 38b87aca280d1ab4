/*
 * Holds the flash mode, starting at off, and moves it one step through a fixed cycle on each
 * nextMode call, returning the new mode; getMode reads it without changing it.
 */
package com.lantanor.kgspicker.camera;

public class FlashController {
    private FlashMode mode = FlashMode.FLASH_OFF;

    public enum FlashMode{
        FLASH_AUTO, FLASH_ON, FLASH_OFF
    }
    public FlashMode nextMode(){
        // Cycles OFF, AUTO, ON, then OFF again.
        mode =
                mode == FlashMode.FLASH_OFF ? FlashMode.FLASH_AUTO :
                        mode == FlashMode.FLASH_AUTO ? FlashMode.FLASH_ON :
                                mode == FlashMode.FLASH_ON ? FlashMode.FLASH_OFF : FlashMode.FLASH_OFF;
        return mode;
    }
    public FlashMode getMode(){
        return mode;
    }
}
