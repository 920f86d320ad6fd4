// Stand-in for the picker library's entry point: from(activity).choose(...) gives the builder that
// starts the system's image picker. The types and the exclusive flag are accepted and ignored
// (pictures only).
package app.picker;

import android.app.Activity;

import java.util.Set;

public final class MediaPicker {
    private final Activity activity;

    private MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker from(Activity activity) {
        return new MediaPicker(activity);
    }

    public PickerConfigBuilder choose(Set<MediaType> types, boolean exclusive) {
        return new PickerConfigBuilder(activity);
    }
}
