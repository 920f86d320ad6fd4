/*
 * Collects launch settings through a Builder and starts FilterActivity for a result with them. The
 * Builder holds the activity, image URI, watermark resource id and scale-down flag, and build
 * copies these into a new launcher. startFilterForResult then packs them into intent extras under
 * fixed keys and starts the activity with the given request code.
 */
package app.filter.launcher;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.velnovel.colorsplash.views.activity.FilterActivity;

public class FilterLauncher {
    private Uri imageUri;
    private AppCompatActivity activity;
    private int watermarkResId;
    private boolean scaleDown;
    private String adBannerId;

    private FilterLauncher() {

    }

    public void startFilterForResult(int requestCode) {
        // Without an activity or an image URI nothing is started and no error is raised, so the
        // caller gets no result callback.
        if (activity != null && imageUri != null) {
            Intent intent = new Intent(activity, FilterActivity.class);
            intent.putExtra("_image_uri_", imageUri);
            intent.putExtra("_watermark_res_id_", watermarkResId);
            intent.putExtra("_image_scale_down_", scaleDown);
            intent.putExtra("_admob_banner_ad_id_", adBannerId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static class Builder {
        private Uri imageUri = null;
        private AppCompatActivity activity = null;
        /**
         * Stays at -1 when setWatermarkResId is never called, and that value is then passed on in
         * the extra.
         */
        private int watermarkResId = -1;
        private boolean scaleDown = false;
        private String adBannerId = null;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
            this.watermarkResId = -1;
        }

        public Builder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder setWatermarkResId(int watermarkResId) {
            this.watermarkResId = watermarkResId;
            return this;
        }

        public Builder setScaleDown(boolean scaleDown) {
            this.scaleDown = scaleDown;
            return this;
        }

        public FilterLauncher build() {
            FilterLauncher launcher = new FilterLauncher();
            launcher.activity = activity;
            launcher.imageUri = this.imageUri;
            launcher.watermarkResId = watermarkResId;
            launcher.scaleDown = scaleDown;
            launcher.adBannerId = adBannerId;
            return launcher;
        }
    }
}
