package com.velnovel.colorsplash.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseObservable;

public class PermissionHelper extends BaseObservable<PermissionHelper.PermissionListener> {

    private Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Before API 23 permissions are granted at install, so this returns true.
     */
    public boolean hasPermission(Context context, String str) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Zero is PackageManager.PERMISSION_GRANTED.
            return ContextCompat.checkSelfPermission(context, str) == 0;
        } else {
            return true;
        }
    }

    public void requestPermission(String str, int i) {
        // The context must be an Activity or this cast fails.
        ActivityCompat.requestPermissions((Activity) this.context, new String[]{str}, i);
    }

    /**
     * Ignores results whose request code differs from the expected one in i2.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr, int i2) {
        if (i == i2) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (iArr.length <= 0 || iArr[0] != 0) {
                for (PermissionListener permissionListener : getListeners()) {
                    // Only the first permission in the request is reported to listeners.
                    permissionListener.onPermissionDenied(strArr[0], i2, ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, strArr[0]));
                }
                return;
            }
            for (PermissionListener permissionListener2 : getListeners()) {
                permissionListener2.onPermissionGranted(strArr[0], i2);
            }
        }
    }

    public interface PermissionListener {
        void onPermissionGranted(String str, int i);

        void onPermissionDenied(String str, int i, boolean z);
    }
}
