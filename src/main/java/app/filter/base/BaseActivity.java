/*
 * Activity base that creates its AdHelper on the first request and returns that same instance on
 * every later call.
 */
package app.filter.base;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.filter.common.ads.AdHelper;

public class BaseActivity extends AppCompatActivity {
    private AdHelper adHelper;

    public AdHelper getAdHelper() {
        if (adHelper == null) {
            adHelper = new AdHelper(this);
        }
        return adHelper;
    }
}
