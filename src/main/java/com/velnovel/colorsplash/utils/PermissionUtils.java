package com.velnovel.colorsplash.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * True when the app may write to shared storage, where the share screen keeps its pictures.
     */
    public static boolean hasPermissions(Context context) {
        // Only the write permission is looked up. Nothing is requested here.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
