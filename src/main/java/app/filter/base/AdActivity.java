/*
 * Base activity that shows a banner ad in a given container and ties that ad to the activity
 * lifecycle. Either load method first destroys any current banner, then builds and loads a new one
 * through BannerAdManager. The banner gets a listener that records each ad click with
 * ClickBanManager. onPause, onResume and onDestroy pause, resume and destroy the held banner, and
 * onResume also updates the click count.
 */
package app.filter.base;

import android.util.Log;
import android.view.View;

import app.ads.BannerAdManager;
import app.ads.ClickBanManager;

public class AdActivity extends BaseActivity {
    private BannerAdManager adView;
    /**
     * Records each click under the key "ad" through the ClickBanManager obtained with the
     * application context.
     */
    private final ClickBanManager.ClickListener adListener = new ClickBanManager.ClickListener() {
        @Override
        public void onAdClicked() {
            ClickBanManager.getInstance(AdActivity.this.getApplicationContext()).recordClick("ad");
        }
    };

    public ClickBanManager.ClickListener getAdListener() {
        return adListener;
    }

    public void loadAd(View container, boolean mediumSize) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        // A new banner is built only when isBanned() returns true; otherwise the method ends with
        // no banner at all, because the old one was already destroyed above.
        if (!ClickBanManager.getInstance(this).isBanned()) {
            return;
        }

        try {
            if (adView == null) {
                BannerAdManager.Builder builder = new BannerAdManager.Builder(this);
                builder.useDefaultAdmobId();
                builder.setClickListener(getAdListener());
                // Ad type 2 is requested for the medium size and type 1 otherwise.
                builder.setAdType(mediumSize ? 2 : 1);
                builder.setBannerHolder(container);
                adView = builder.build();
            }
            adView.load();

            Log.wtf("xyz", "request ad");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as loadAd except that no ad type is set, leaving that choice to the builder.
     */
    public void loadBannerAd(View container) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (!ClickBanManager.getInstance(this).isBanned()) {
            return;
        }

        try {
            if (adView == null) {
                BannerAdManager.Builder builder = new BannerAdManager.Builder(this);
                builder.useDefaultAdmobId();
                builder.setBannerHolder(container);
                builder.setClickListener(getAdListener());
                adView = builder.build();
            }
            adView.load();

            Log.wtf("xyz", "request ad");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ClickBanManager.getInstance(this).updateClickCount();

        if (adView != null) {
            adView.resume();
        }
    }
}
