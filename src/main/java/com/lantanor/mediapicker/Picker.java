/*
 * Offers a permission-gated launch of PickerActivity through one shared Picker instance, which
 * keeps the last options it was given. openPicker stores the options on that instance first. It
 * then asks for storage, or for camera and storage when the options want the camera. A grant
 * starts PickerActivity, and a refusal shows the denial dialog. Companion is a second way to reach
 * the same instance.
 */
package com.lantanor.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lantanor.kgspicker.PermissionHelper;
import com.lantanor.kgspicker.R;
import com.lantanor.kgspicker.interfaces.PickerOptions;
import com.lantanor.kgspicker.ui.PickerActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.tajchert.nammu.PermissionCallback;

public final class Picker {

    /**
     * Public entry point whose only method returns the same singleton as getPicker.
     */
    public static final Companion companion = new Companion();
    @NotNull
    public static Picker getPicker(){
        return picker;
    }

     @Nullable
    public final PickerOptions getMediaPickerListener(){
        return mediaPickerListener;
    }

    /**
     * Created once at class load and never replaced, so every caller shares one
     * mediaPickerListener.
     */
    private static final Picker picker = new Picker();
    private PickerOptions mediaPickerListener;

    public static final class Companion {
        /**
         * Private constructor, so the companion field holds the only Companion instance.
         */
        private Companion() {
        }

   @NotNull public Picker getPicker() {
            return Picker.getPicker();
        }
    }

    public final void openPicker(@NotNull Activity activity, @NotNull PickerOptions options) {
        mediaPickerListener = options;

        if (!options.isShowCamera()) {
            PermissionHelper.requestReadWriteStorage(activity, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    // Only the storage path logs; the camera path below starts the activity
                    // without logging.
                    Log.d("permision", "allow");
                    activity.startActivity( new Intent(activity, PickerActivity.class));
                }

                @Override
                public void permissionRefused() {
                    Log.d("permision", "allow_deny");
                    PermissionHelper.showPermissionDeniedDialog(activity, R.string.setting_storage);
                }
            });
        } else {
            PermissionHelper.requestCameraAndStorage(activity, new PermissionCallback() {
                @Override
               public void permissionGranted() {
                    activity.startActivity(new Intent(activity, PickerActivity.class));
                }

                @Override
                public void permissionRefused() {
                    PermissionHelper.showPermissionDeniedDialog(activity, R.string.setting_storage_camera);
                }
            });
        }
    }
}
