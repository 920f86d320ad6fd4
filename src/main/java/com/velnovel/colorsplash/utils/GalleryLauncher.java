/*
 * Opens the media picker from an activity for one item of any media type, with counting, camera
 * capture through the given file provider authority, Glide thumbnails and a grid size taken from
 * resources. The result comes back to the activity's onActivityResult with the PickSource value as
 * request code.
 */
package com.velnovel.colorsplash.utils;

import androidx.appcompat.app.AppCompatActivity;

import app.picker.MediaPicker;
import app.picker.MediaType;
import app.picker.PickerConfigBuilder;
import app.picker.capture.CaptureConfig;

import com.velnovel.colorsplash.R;
import image.GlideImageLoader;

public class GalleryLauncher {

    public enum PickSource {
        SELECT_FILE(0),
        SELECT_CAMERA(1);

        private int value;

        PickSource(int val) {
            value = val;
        }

        public int getValue() { return value; }
    }

    public static void launch(final AppCompatActivity activity, PickSource pickSource) {
        PickerConfigBuilder builder = MediaPicker.from(activity).choose(MediaType.allTypes(), false);
        builder.setCountable(true);

        String cameraTitle = "Camera";
        CaptureConfig cameraConfig = new CaptureConfig(true, "com.velnovel.colorsplash.provider", cameraTitle);
        builder.setCaptureConfig(cameraConfig);
        builder.setCaptureEnabled(true);

        builder.setMaxSelectable(1);
        int size = activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
        builder.setGridExpectedSize(size);

        builder.setOrientation(-1);
        builder.setThumbnailScale(0.85F);
        builder.setImageEngine(new GlideImageLoader());
        // Both sources open the same picker; only the request code differs, 0 for SELECT_FILE and
        // 1 for SELECT_CAMERA.
        int requestCode = pickSource.getValue();
        builder.startForResult(requestCode);
    }
}
