// Stand-in for the picker library's camera capture settings. The stand-in picker (the system's)
// has no camera, so the settings are accepted and ignored.
package app.picker.capture;

public final class CaptureConfig {
    public CaptureConfig(boolean isPublic, String authority, String title) {
    }
}
