package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial facade over one AdMob InterstitialAd. Instances come only from Builder.build, which
 * also registers the singleton; after every close the next ad is loaded.
 */
public class AdController {

    /**
     * Each Builder.build replaces this, so getInstance always returns the controller built last.
     */
    private static AdController instance;

    private InterstitialAd interstitialAd;
    private ClickBanManager.ClickListener clickListener;
    /**
     * Set by loadAndShow so that the ad is shown as soon as it has loaded.
     */
    private boolean showWhenLoaded;

    /**
     * Throws until Builder.build has run at least once.
     */
    public static AdController getInstance() throws Exception {

        if (instance != null)
            return instance;

        throw new Exception("Please build the instance using builder.");
    }

    private AdController() {

    }

    private void load() {

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * If no ad is loaded yet, the flag makes onAdLoaded show the ad as soon as this load finishes.
     */
    public void loadAndShow(Context context) {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showWhenLoaded = true;
            load();
        }
    }

    /**
     * Shows the ad if one is loaded, otherwise starts loading one for the next call.
     */
    public void showAd(Context context) {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            load();
        }
    }

    public void showInterstitial(Activity activity) {

        showAd(activity);
    }

    // The interstitial keeps no state across the activity life cycle, so there is nothing to do.
    public void pause(Context context) {

    }

    public void resume(Context context) {

    }

    private final AdListener adListener = new AdListener() {

        @Override
        public void onAdLoaded() {

            // The flag is cleared before showing, so the load that follows the close does not show
            // an ad by itself.
            if (showWhenLoaded) {
                showWhenLoaded = false;
                interstitialAd.show();
            }
        }

        @Override
        public void onAdClosed() {

            // Closed: get the next one ready.
            load();
        }

        // Opening the ad is reported to the listener as a click.
        @Override
        public void onAdOpened() {

            if (clickListener != null) {
                clickListener.onAdClicked();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {

            Log.d("xyz", "google interstitial error: " + errorCode);
            // A failed load drops the pending show, so a later successful load started by showAd
            // does not show an ad nobody asked for.
            showWhenLoaded = false;
        }
    };

    public static class Builder {

        private final Context context;
        private String admobInterstitialId;
        private ClickBanManager.ClickListener clickListener;

        public Builder(Context context) {

            this.context = context;
        }

        public Builder useDefaultAdmobId() {

            admobInterstitialId = AdUtils.getStringResource(context, "admob_interstitial_id");
            return this;
        }

        public Builder setAdListener(ClickBanManager.ClickListener l) {

            clickListener = l;
            return this;
        }

        /**
         * Each call replaces the singleton returned by getInstance. Throws without an ad unit id.
         */
        public AdController build() {

            // Null and empty ids are both rejected, so every built controller has an ad unit id.
            if (admobInterstitialId == null || admobInterstitialId.length() == 0) {
                throw new RuntimeException("You need to useDefaultAdmobId");
            }

            AdController controller = new AdController();
            controller.clickListener = clickListener;
            // The application context keeps the shared instance from holding on to an activity.
            controller.interstitialAd = new InterstitialAd(context.getApplicationContext());
            controller.interstitialAd.setAdUnitId(admobInterstitialId);
            controller.interstitialAd.setAdListener(controller.adListener);
            instance = controller;
            return controller;
        }
    }
}
