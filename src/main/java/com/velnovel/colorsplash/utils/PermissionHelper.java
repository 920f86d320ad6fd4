/*
 * Wraps runtime permission checks and requests for one activity and forwards the outcome of a
 * matching request to registered PermissionListener objects, as granted or as denied with a
 * rationale flag. The activity must pass its own onRequestPermissionsResult arguments on, together
 * with the request code it gave requestPermission.
 */
package com.velnovel.colorsplash.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseObservable;

public class PermissionHelper extends BaseObservable<PermissionHelper.PermissionListener> {

    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public boolean hasPermission(Context context, String permission) {
        // Before API 23 permissions are granted at install time, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    public void requestPermission(String permission, int requestCode) {
        // The stored context is cast to Activity, so the helper must be built from one.
        ActivityCompat.requestPermissions((Activity) this.context, new String[]{permission}, requestCode);
    }

    /**
     * Ignores results whose request code differs from the expected one.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, int expectedRequestCode) {
        if (requestCode == expectedRequestCode) {
            // Only the first permission is judged; an empty result array counts as denied, and
            // showRationale tells listeners whether the system would show an explanation.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                for (PermissionListener listener : getListeners()) {
                    listener.onPermissionDenied(permissions[0], expectedRequestCode, ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, permissions[0]));
                }
                return;
            }
            for (PermissionListener listener : getListeners()) {
                listener.onPermissionGranted(permissions[0], expectedRequestCode);
            }
        }
    }

    public interface PermissionListener {
        void onPermissionGranted(String permission, int requestCode);

        void onPermissionDenied(String permission, int requestCode, boolean showRationale);
    }
}
