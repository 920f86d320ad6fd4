/*
 * Checks how PermissionHelper routes a permission result to its listener: a result whose request
 * code differs from the expected one is ignored, only the first permission and its first grant
 * decide the call, an empty grant array counts as a denial of that first permission, and a denial
 * reports whether the platform would show a rationale.
 */
package com.velnovel.colorsplash;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velnovel.colorsplash.utils.PermissionHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelperTest extends ScreenTestBase {
    @Test
    public void resultsAreRoutedByRequestCodeAndFirstResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PermissionHelper helper = new PermissionHelper(activity);
        List<String> calls = new ArrayList<>();
        helper.addListener(new PermissionHelper.PermissionListener() {
            public void onPermissionGranted(String permission, int code) {
                calls.add("granted " + permission + " " + code);
            }

            public void onPermissionDenied(String permission, int code, boolean rationale) {
                calls.add("denied " + permission + " " + code + " " + rationale);
            }
        });
        String[] both = {CAMERA, WRITE_EXTERNAL_STORAGE};
        // Code 125 is not the expected 123, so no call is made.
        helper.onRequestPermissionsResult(125, both, new int[]{0, 0}, 123);
        // The first grant is 0, so CAMERA is reported granted and the -1 for the second permission
        // is ignored.
        helper.onRequestPermissionsResult(123, both, new int[]{0, -1}, 123);
        // The empty grant array yields a denial of CAMERA, with rationale false.
        helper.onRequestPermissionsResult(123, both, new int[0], 123);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // With a rationale now due for CAMERA, its denial is reported with true.
        helper.onRequestPermissionsResult(123, both, new int[]{-1, 0}, 123);
        assertEquals(List.of("granted " + CAMERA + " 123", "denied " + CAMERA + " 123 false",
                "denied " + CAMERA + " 123 true"), calls);
    }
}
