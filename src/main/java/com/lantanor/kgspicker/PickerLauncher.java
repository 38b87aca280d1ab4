/*
 * Starts the picker screen once the permissions it needs are in place, and keeps the caller's
 * options in a static field for other code to read. launch stores the options first. It then asks
 * for storage only, or for camera plus storage when the options want the camera. A grant starts
 * Picker2Activity, and a refusal shows the denial dialog with a matching message.
 */
package com.lantanor.kgspicker;

import android.app.Activity;
import android.content.Intent;

import com.lantanor.kgspicker.interfaces.PickerOptions;
import com.lantanor.kgspicker.ui.Picker2Activity;

import pl.tajchert.nammu.PermissionCallback;

public class PickerLauncher {
    /**
     * Replaced on every launch call, even when permission is then refused; null until the first
     * launch.
     */
    private static PickerOptions listener;

    public static PickerOptions getListener() {
        return listener;
    }

    public static void launch(Activity activity, PickerOptions options) {

        listener = options;

        // options must not be null, since isShowCamera is read right after it is stored.
        if (!options.isShowCamera()) {
            PermissionHelper.requestReadWriteStorage(activity, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    activity.startActivity(new Intent(activity, Picker2Activity.class));

                }

                @Override
                public void permissionRefused() {
                    PermissionHelper.showPermissionDeniedDialog(activity, R.string.setting_storage);
                }
            });
        } else {
            PermissionHelper.requestCameraAndStorage(activity, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    activity.startActivity(new Intent(activity, Picker2Activity.class));
                }

                @Override
                public void permissionRefused() {
                    PermissionHelper.showPermissionDeniedDialog(activity, R.string.setting_storage_camera);
                }
            });
        }
    }
}
