// Stand-in for the picker library's config builder: startForResult starts the system's image picker
// (ACTION_GET_CONTENT, image/*) for the request code; its result is read by
// app.picker.core.PickerResult. The system picker does its own layout, picks one picture and has no
// camera, so every other setting is accepted and ignored.
package app.picker;

import android.app.Activity;
import android.content.Intent;

import app.picker.capture.CaptureConfig;
import engine.ImageEngine;

public final class PickerConfigBuilder {
    private final Activity activity;

    PickerConfigBuilder(Activity activity) {
        this.activity = activity;
    }

    public PickerConfigBuilder setCountable(boolean countable) {
        return this;
    }

    public PickerConfigBuilder setCaptureConfig(CaptureConfig config) {
        return this;
    }

    public PickerConfigBuilder setCaptureEnabled(boolean enabled) {
        return this;
    }

    public PickerConfigBuilder setMaxSelectable(int max) {
        return this;
    }

    public PickerConfigBuilder setGridExpectedSize(int size) {
        return this;
    }

    public PickerConfigBuilder setOrientation(int orientation) {
        return this;
    }

    public PickerConfigBuilder setThumbnailScale(float scale) {
        return this;
    }

    public PickerConfigBuilder setImageEngine(ImageEngine engine) {
        return this;
    }

    public void startForResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
