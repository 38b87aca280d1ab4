package com.lantanor.kgspicker.camera;

public class FlashController {
    private FlashMode mode = FlashMode.FLASH_OFF;

    public enum FlashMode{
        FLASH_AUTO, FLASH_ON, FLASH_OFF
    }
    public FlashMode nextMode(){
        // Cycles OFF, AUTO, ON, then OFF again. It indexes values(), so reordering the enum
        // changes the cycle.
        mode =
                mode == FlashMode.FLASH_OFF ? FlashMode.values()[0] :
                        mode == FlashMode.FLASH_AUTO ? FlashMode.values()[1] :
                                mode == FlashMode.FLASH_ON ? FlashMode.values()[2] : FlashMode.values()[2];
        return mode;
    }
    public FlashMode getMode(){
        return mode;
    }
}
