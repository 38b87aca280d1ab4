/*
 * Wraps Android runtime permission requests for storage and camera in static helpers that report
 * the outcome through callbacks. The request methods first check the current grant with
 * ContextCompat. They pass a request to Nammu only when something is missing, and otherwise call
 * the granted callback at once. requestWriteThenReadStorage instead chains two Nammu requests,
 * write first and read only after write is granted, and reports to a PermissionListener. After a
 * refusal, a caller can show the denial dialog, whose Settings button opens this app's system
 * settings page.
 */
package com.lantanor.kgspicker;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class PermissionHelper {
    private static final String TAG = PermissionHelper.class.getName();
    /**
     * Single-entry array; checkWriteStorage passes only its first element to Nammu.
     */
    private static String[] writeStoragePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Passed whole to Nammu by checkReadStorage.
     */
    private static String[] readStoragePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static String[] internetPermissions = new String[]{
            Manifest.permission.INTERNET
    };

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. If it is already granted, the callback fires
     * synchronously and read access is not asked for; otherwise read and write are requested
     * together and the outcome is forwarded. callback must not be null, as every path calls it.
     */
    public static void requestReadWriteStorage(Activity context, PermissionCallback callback) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asking for read and write in one call yields one outcome, which the wrapper logs and
            // then forwards as permissionGranted or permissionRefused.
            Nammu.askForPermission(
                    context,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    new PermissionCallback() {
                        @Override
                        public void permissionGranted() {
                            PickerLog.d("Read & write permission granted");
                            callback.permissionGranted();
                        }

                        @Override
                        public void permissionRefused() {
                            PickerLog.d("Read & write permission refused");
                            callback.permissionRefused();
                        }
                    }
            );

        } else {
            PickerLog.d("Read & write permission already granted");
            callback.permissionGranted();
        }

    }

    /**
     * Builds an intent for the system's app details screen, with a package URI naming this app.
     */
    private static void openAppSettings(Context context) {
        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a Context that is not an Activity, which Android otherwise
        // rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * message is a string resource id, not text; the title and button labels are fixed strings.
     */
    public static void showPermissionDeniedDialog(Context context, int message) {
        // Wrapping the context applies R.style.AlertDialogTheme to this dialog without changing
        // the caller's own theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme));
        builder.setTitle("Permission Denied");
        builder.setMessage(message);
        // Settings opens the app details page and then dismisses the dialog; the negative button
        // only dismisses.
        builder.setPositiveButton("Settings", (dialog, which) -> {
            openSettingsFromDialog(context,dialog,which);
        });

        builder.setNegativeButton("not now", (dialog, which) -> {
            dismissDialog(dialog,which);
        });
        builder.create().show();
    }

    private static void openSettingsFromDialog(Context context,DialogInterface dialog, int which){
        openAppSettings(context);
        dialog.dismiss();
    }

    private static  void dismissDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    /**
     * A null listener makes this return without asking anything. Otherwise write access is
     * requested first and read access only after write is granted. A write refusal therefore calls
     * onRefused with no read prompt, and onGranted fires only when both steps succeed.
     */
    public static void requestWriteThenReadStorage(AppCompatActivity activity,
                                                   PermissionListener listener) {
        if (listener == null) {
            return;
        }
        checkWriteStorage(activity, listener);
    }


    /**
     * True only when the WRITE_EXTERNAL_STORAGE check returns PERMISSION_GRANTED; nothing is
     * requested from the user.
     */
    public static boolean hasWriteStoragePermission(Activity activity) {
        int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck2 = android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A request is made if either write storage or camera is missing, and then camera, read and
     * write are asked for together. If both checks pass, the callback gets permissionGranted at
     * once, without checking read storage.
     */
    public static void requestCameraAndStorage(Activity activity, PermissionCallback callback) {
        int storagePermissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED || cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            Nammu.askForPermission(
                    activity,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    new PermissionCallback() {
                        @Override
                        public void permissionGranted() {
                            PickerLog.d("Read & write permission granted");
                            callback.permissionGranted();
                        }

                        @Override
                        public void permissionRefused() {
                            PickerLog.d("Read & write permission refused");
                            callback.permissionRefused();
                        }
                    }
            );
        } else {
            PickerLog.d("Read & write permission already granted");
            callback.permissionGranted();
        }
    }

    /**
     * Asks Nammu even when write access is already held. The granted branch moves on to the read
     * step, and the refused branch ends the chain.
     */
    private static void checkWriteStorage(AppCompatActivity activity, final PermissionListener listener) {
        Nammu.askForPermission(activity, writeStoragePermissions[0],
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        PickerLog.d("permissionGranted: Write Permission");
                        checkReadStorage(activity, listener);
                    }

                    @Override
                    public void permissionRefused() {
                        listener.onRefused();
                    }
                });
    }

    /**
     * Last step of the chain; its outcome goes straight to the listener.
     */
    private static void checkReadStorage(AppCompatActivity activity,
                                         final PermissionListener listener) {
        Nammu.askForPermission(activity, readStoragePermissions,
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        listener.onGranted();
                    }

                    @Override
                    public void permissionRefused() {
                        listener.onRefused();
                    }
                });
    }

    /**
     * Receives the result of requestWriteThenReadStorage; each Nammu outcome in the chain ends in
     * one of these two calls.
     */
    public interface PermissionListener {
        void onGranted();

        void onRefused();
    }
}
