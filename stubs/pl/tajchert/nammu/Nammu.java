/*
 * Stand-in for the Nammu permission library, which no registry here serves: see README.
 * It works over the platform's runtime permissions.
 */
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Permissions already held answer at once; others are asked of the activity, which hands the
 * result on through onRequestPermissionsResult.
 */
public final class Nammu {
    private static final Map<Integer, PermissionCallback> pendingRequests = new HashMap<>();
    private static int lastRequestCode = 0;

    private Nammu() {
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        askForPermission(activity, new String[]{permission}, callback);
    }

    public static void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                // Request codes stay in the lower 16 bits, as FragmentActivity demands.
                lastRequestCode = lastRequestCode % 0xffff + 1;
                pendingRequests.put(lastRequestCode, callback);
                ActivityCompat.requestPermissions(activity, permissions, lastRequestCode);
                return;
            }
        }
        callback.permissionGranted();
    }

    /**
     * Called by the activity with its own result; codes Nammu did not ask with are ignored.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingRequests.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.permissionGranted();
        } else {
            callback.permissionRefused();
        }
    }
}
