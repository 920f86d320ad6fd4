/*
 * Shows a banner in a FrameLayout holder by loading an AdMob or FAN banner, falling back to the
 * other network or to a placeholder view. Builder collects settings and sizes the holder; build
 * copies them into a manager whose holder starts with a placeholder, and load checks the holder
 * and calls showAd. Each ad load destroys both earlier ad views and clears the holder, then shows
 * the placeholder instead when ClickBanManager reports a ban or there is no network. In mode 22 a
 * Handler-posted task reloads every refreshInterval; in mode 11, failures queue retries on a
 * daemon Timer whose tasks run on the UI thread through the Activity context.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class BannerAdManager {

    private final static String TAG = "BannerAdManager";

    private com.google.android.gms.ads.AdSize admobSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
    private AdSize fanSize = AdSize.BANNER_HEIGHT_50;
    private long refreshInterval = 30000;
    /**
     * Only 11 and 22 are tested: 22 turns on the periodic refresh, and 11 lets load failures take
     * the fallback paths when fallbackEnabled is set.
     */
    private int mode = 11;
    /**
     * 10 or 20. When fallback is on, this picks which network showAd prefers and which retry path
     * each network's failure takes.
     */
    private int fallbackType = 10;
    private int retryLimitAdmob = 2;
    private int retryLimitFan = 2;
    /**
     * The refresh task resets these counters to their limits once they reach zero.
     */
    private int admobRetriesLeft = retryLimitAdmob;
    private int fanRetriesLeft = retryLimitFan;
    private boolean fallbackEnabled = false;
    private boolean admobEnabled = false;
    private boolean fanEnabled = false;

    /**
     * Created lazily by postDelayedTask and cancelled and cleared by destroy; a later retry
     * creates a new one.
     */
    private Timer retryTimer;
    /**
     * Exists only in mode 22. One runnable is reused so that removeCallbacks can find its earlier
     * posts.
     */
    private Runnable refreshTask;
    private com.google.android.gms.ads.AdView admobView;
    private AdView fanView;

    private View bannerHolder;
    private Context context;
    private String fanPlacementId, admobBannerId;
    /**
     * Bound to the looper of the thread that creates the manager, so refresh runs happen on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Called on a FAN click and on AdMob's opened event.
     */
    private ClickBanManager.ClickListener clickListener;

    /**
     * Only Builder.build creates instances, so every field comes from the builder.
     */
    private BannerAdManager() {

    }

    // In mode 22 the banner is reloaded periodically.
    private void initRetryTask() {

        if (mode == 22) {

            if (handler == null) {
                handler = new Handler();
            }

            // Built once, so every later post and removal refers to the same runnable.
            if (refreshTask == null) {

                refreshTask = new Runnable() {
                    public void run() {

                        // Resets exhausted retry counters before each periodic reload.
                        if (fanRetriesLeft <= 0) {
                            fanRetriesLeft = retryLimitFan;
                        }
                        if (admobRetriesLeft <= 0) {
                            admobRetriesLeft = retryLimitAdmob;
                        }
                        showAd();
                    }
                };
            }
        }
    }

    /**
     * Re-arms the refresh countdown, then starts a load on one network chosen from the enabled
     * flags.
     */
    private void showAd() {

        if (handler != null && refreshTask != null) {
            if (mode == 22) {
                // Removing the pending post before adding a new one keeps at most one refresh
                // queued, so repeated calls don't stack reloads.
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, refreshInterval);
            }
        }

        // AdMob wins whenever it is enabled. For example, with only FAN enabled and fallback off,
        // FAN loads; with neither network enabled and fallback off, only a log line is written.
        if (admobEnabled || (fallbackEnabled && fallbackType == 10)) {
            loadAdmobBanner(bannerHolder);
        } else if (fanEnabled || (fallbackEnabled && fallbackType == 20)) {
            loadFanBanner(bannerHolder);
        } else {
            Log.d(TAG, "No Ad");
        }
    }

    /**
     * Inflated with no parent, so the caller must add it to the holder.
     */
    private View createPlaceholder() {

        return LayoutInflater.from(context).inflate(R.layout.placeholder_ad, null);
    }

    private void validateAndLoad() {

        // load throws here rather than failing later on the FrameLayout cast in the ad loaders.
        if (bannerHolder == null || (!(bannerHolder instanceof FrameLayout))) {
            throw new RuntimeException("BannerHolder view is not a framelayout, use setBannerHolder inside Builder");
        }

        initRetryTask();
        showAd();
    }

    public void load() {

        validateAndLoad();
    }

    public void pause() {

        try {
            if (admobView != null)
                admobView.pause();
        } catch (Exception e) {

        }
    }

    public void resume() {

        try {
            if (admobView != null)
                admobView.resume();
        } catch (Exception e) {

        }
    }

    /**
     * A null size falls back to the 50 dp FAN banner.
     */
    private void loadFanBanner(View holder) {

        if (fanSize != null) {
            loadFanAd(holder, fanSize);
        } else {
            loadFanAd(holder, AdSize.BANNER_HEIGHT_50);
        }
    }

    /**
     * Clearing handler stops refresh rescheduling; a later load recreates it through
     * initRetryTask, and a later retry recreates the timer.
     */
    public void destroy() {

        try {
            if (admobView != null) {
                admobView.setAdListener(null);
                admobView.destroy();
                admobView = null;
            }

            if (fanView != null) {
                fanView.setAdListener(null);
                fanView.destroy();
                fanView = null;
            }

            if (refreshTask != null)
                handler.removeCallbacks(refreshTask);

            // Queued fallback retries would otherwise still load ads into the destroyed screen.
            if (retryTimer != null) {
                retryTimer.cancel();
                retryTimer = null;
            }

            refreshTask = null;
            handler = null;

        } catch (Exception e) {

        }
    }

    /**
     * Replaces whatever is in the holder with a FAN banner, the placeholder, or a fallback,
     * depending on ban state, network and errors. Every exception is printed and swallowed, so a
     * failure leaves the holder as it was at that point.
     */
    private void loadFanAd(final View holder, AdSize adSize) {

        try {

            final FrameLayout holderLayout = (FrameLayout) holder;

            // Both networks' earlier views lose their listeners before being destroyed, so a late
            // callback from an old ad can't reschedule or replace the new one.
            try {
                if (fanView != null) {
                    fanView.setAdListener(null);
                    fanView.destroy();
                    fanView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (admobView != null) {
                    admobView.setAdListener(null);
                    admobView.destroy();
                    admobView = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holderLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // While a click ban is active the holder gets only the placeholder and no request is
            // sent.
            if (!ClickBanManager.getInstance(context).isBanned()) {

                holderLayout.addView(createPlaceholder());
                return;
            }


            if (AdUtils.isNetworkAvailable(context)) {

                // Uses the placement ID copied from the builder.
                fanView = new AdView(context, fanPlacementId, adSize);
                fanView.setAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        if (clickListener != null) {
                            clickListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        Log.d("AD_TEST", "fan ad loaded");

                        // A successful FAN load clears the failure mark, so later AdMob failures
                        // may switch to FAN again.
                        AdConfig.fanAdFailed = false;

                        // Recreates the refresh task if destroy cleared it, then restarts the
                        // countdown from this successful load.
                        initRetryTask();

                        if (handler != null && refreshTask != null) {
                            if (mode == 22) {
                                handler.removeCallbacks(refreshTask);
                                handler.postDelayed(refreshTask, refreshInterval);
                            }
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        fanView.destroy();

                        Log.d("AD_TEST", "fan ad loading error: " + adError.getErrorMessage());

                        // Fallback runs only in mode 11 with fallback enabled; otherwise the error
                        // just leaves the placeholder.
                        if (fallbackEnabled && mode == 11) {
                            if (fallbackType == 10) {
                                // Codes 1000, 1001, 2000 and 2001 queue an AdMob attempt in 30
                                // seconds and keep the placeholder meanwhile.
                                if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 2000 || adError.getErrorCode() == 2001 || adError.getErrorCode() == 1000) {

                                    scheduleRetry(holder, true, 30 * 1000);
                                } else if (adError.getErrorCode() == 1002) {

                                    // Code 1002 marks FAN as failed, then queues AdMob in 30
                                    // seconds and FAN in 30 minutes (1,800,000 ms); that FAN retry
                                    // clears the mark.
                                    AdConfig.fanAdFailed = true;

                                    scheduleRetry(holder, true, 30 * 1000);
                                    scheduleRetry(holder, false, 1800000);
                                }
                            } else {
                                // The AdMob banner replaces the holder's views itself, so the
                                // placeholder below must not cover it.
                                loadAdmobBanner(holder);
                                return;
                            }
                        }

                        // Reached for every other error path, including those that queued a retry;
                        // the placeholder fills the holder until a retry replaces it.
                        holderLayout.removeAllViews();
                        holderLayout.addView(createPlaceholder());
                    }
                });

                // The view goes into the holder before loadAd, so it occupies the space while the
                // request runs.
                holderLayout.addView(fanView);

                fanView.loadAd();

            } else {

                holderLayout.addView(createPlaceholder());
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Mirrors loadFanAd for AdMob: it clears both old views, checks ban and network, and builds,
     * attaches and loads a new AdView. Any failure is printed and swallowed.
     */
    private void loadAdmobAd(final View holder, com.google.android.gms.ads.AdSize adSize) {

        try {
            final FrameLayout holderLayout = (FrameLayout) holder;

            try {
                if (admobView != null) {
                    admobView.setAdListener(null);
                    admobView.destroy();
                    admobView = null;
                }
            } catch (Exception e) {

            }

            try {
                if (fanView != null) {
                    fanView.setAdListener(null);
                    fanView.destroy();
                    fanView = null;
                }
            } catch (Exception e) {

            }

            // Unlike the FAN path, this call isn't separately guarded, so a failure here skips the
            // rest through the outer catch.
            holderLayout.removeAllViews();

            if (!ClickBanManager.getInstance(context).isBanned()) {

                holderLayout.addView(createPlaceholder());
                return;
            }

            if (AdUtils.isNetworkAvailable(context)) {

                admobView = new com.google.android.gms.ads.AdView(context);
                admobView.setAdSize(adSize);
                admobView.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdClosed() {

                        super.onAdClosed();
                    }

                    @Override
                    public void onAdClicked() {

                        super.onAdClicked();
                    }

                    @Override
                    public void onAdLoaded() {

                        // As on the FAN side, a success re-arms the mode-22 refresh from the
                        // moment of loading.
                        initRetryTask();

                        if (handler != null && refreshTask != null) {
                            if (mode == 22) {
                                handler.removeCallbacks(refreshTask);
                                handler.postDelayed(refreshTask, refreshInterval);
                            }
                        }
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdLeftApplication() {

                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdOpened() {
                        // AdMob's opened event stands in for a click when notifying clickListener.
                        Log.wtf("xyz", "onadopened");
                        if (clickListener != null) {
                            clickListener.onAdClicked();
                        } else {
                            Log.wtf("xyz", "click listener null");
                        }
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        Log.d("xyz", "google ad error: " + errorCode);

                        admobView.destroy();

                        // As with FAN, fallback applies only in mode 11 with fallback enabled.
                        if (fallbackEnabled && mode == 11) {

                            // With type 20, codes 0, 2 and 3 retry FAN in 30 s unless FAN is
                            // marked failed; any other code, or a failed FAN, retries AdMob in 30
                            // s. For example, code 3 with fanAdFailed false queues FAN, while code
                            // 1 queues AdMob.
                            if (fallbackType == 20) {

                                if ((errorCode == 3 || errorCode == 2
                                        || errorCode == 0) && !AdConfig.fanAdFailed)

                                    scheduleRetry(holder, false, 30000);
                                else

                                    scheduleRetry(holder, true, 30000);
                            } else {

                                // With type 10, a failure switches to FAN at once unless FAN is
                                // marked failed, in which case AdMob is retried in 30 seconds.
                                if (!AdConfig.fanAdFailed) {

                                    // The FAN banner replaces the holder's views itself, so the
                                    // placeholder below must not cover it.
                                    loadFanBanner(holder);
                                    return;
                                } else

                                    scheduleRetry(holder, true, 30000);
                            }
                        }

                        // Placeholder for every path that didn't hand the holder to FAN.
                        holderLayout.removeAllViews();
                        holderLayout.addView(createPlaceholder());

                        super.onAdFailedToLoad(errorCode);
                    }
                });

                // The unit ID must be set before loadAd; it comes from setAdmobBannerId.
                admobView.setAdUnitId(admobBannerId);
                holderLayout.addView(admobView);

                com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();

                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

                com.google.android.gms.ads.AdRequest adRequest = builder.build();

                admobView.loadAd(adRequest);

            } else {

                holderLayout.addView(createPlaceholder());
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * A null size falls back to SMART_BANNER.
     */
    private void loadAdmobBanner(View holder) {

        if (admobSize != null) {
            loadAdmobAd(holder, admobSize);
        } else {
            loadAdmobAd(holder, com.google.android.gms.ads.AdSize.SMART_BANNER);
        }
    }

    /**
     * Queues one independent one-shot load; admob picks the network and delay is in milliseconds.
     * Earlier queued retries aren't replaced, and only destroy cancels them.
     */
    private void scheduleRetry(final View holder, final boolean admob, final int delay) {

        postDelayedTask(new Runnable() {
            @Override
            public void run() {

                // Errors in a retry are swallowed so they cannot escape into the UI thread.
                try {
                    if (admob) {

                        loadAdmobBanner(holder);
                    } else {

                        loadFanBanner(holder);

                        // Only the 30-minute FAN retry, queued by error 1002, matches this delay
                        // and clears fanAdFailed after its request starts; a new 1002 error sets
                        // it again.
                        if (delay == 1800000) {

                            AdConfig.fanAdFailed = false;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, delay);
    }

    /**
     * The daemon Timer runs tasks on its own thread without keeping the process alive, so
     * RetryTask moves each task onto the UI thread.
     */
    private void postDelayedTask(final Runnable task, int delay) {

        try {
            if (retryTimer == null) {
                retryTimer = new Timer("retryTimer", true);
            }

            RetryTask retryTask = new RetryTask(task);
            // Scheduling on a cancelled Timer throws IllegalStateException, which is swallowed
            // here; after destroy the field is null, so a new Timer is made instead.
            retryTimer.schedule(retryTask, delay);
        } catch (Exception e) {

        }
    }

    /**
     * Defaults match the manager's. Because validate throws, setAdmobBannerId or useDefaultAdmobId
     * must come before setAdType, and setBannerHolder must come after the network and size
     * setters.
     */
    public static class Builder {

        private com.google.android.gms.ads.AdSize admobSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
        private AdSize fanSize = AdSize.BANNER_HEIGHT_50;
        private View bannerHolder;
        private long refreshInterval = 30000;
        private String admobBannerId, fanPlacementId;
        private int mode = 11;
        private int fallbackType = 10;
        private int retryLimitAdmob = 2;
        private int retryLimitFan = 2;
        private ClickBanManager.ClickListener clickListener;
        private Context context;
        /**
         * useMaxHeight becomes true only when both networks are enabled, and build passes it on as
         * fallbackEnabled.
         */
        private boolean admobEnabled, fanEnabled, useMaxHeight;

        public Builder(Context context) {

            this.context = context;
        }

        /**
         * Never returns false: a null or empty AdMob ID throws instead.
         */
        private boolean validate() {

            if (admobBannerId != null && admobBannerId.length() > 0) {

                return true;
            } else {

                throw new RuntimeException("You need to setAdmobBannerId");
            }
        }

        public Builder setClickListener(ClickBanManager.ClickListener l) {

            clickListener = l;
            return this;
        }

        /**
         * Reads the ID from the admob_banner_id string resource and enables AdMob through
         * setAdmobBannerId.
         */
        public Builder useDefaultAdmobId() {

            setAdmobBannerId(AdUtils.getStringResource(context, "admob_banner_id"));
            return this;
        }

        /**
         * Maps 0 to BANNER, 1 to SMART_BANNER, 2 to LEADERBOARD, 3 to FULL_BANNER, 4 to
         * MEDIUM_RECTANGLE and 5 to LARGE_BANNER; any other value, such as 7, gives SMART_BANNER.
         */
        private com.google.android.gms.ads.AdSize toAdmobSize(int sizeByType) {

            if (sizeByType == 0) {
                return AdConfig.sizeBanner;
            } else if (sizeByType == 4) {
                return AdConfig.sizeMediumRectangle;
            } else if (sizeByType == 2) {
                return AdConfig.sizeLeaderboard;
            } else if (sizeByType == 3) {
                return AdConfig.sizeFullBanner;
            } else if (sizeByType == 5) {
                return AdConfig.sizeLargeBanner;
            } else if (sizeByType == 1) {
                return AdConfig.sizeSmartBanner;
            } else {

                return AdConfig.sizeSmartBanner;
            }
        }

        /**
         * Throws on a null or empty ID; otherwise it enables AdMob.
         */
        public Builder setAdmobBannerId(String admobBannerId) {

            this.admobBannerId = admobBannerId;

            Log.wtf("xyz", admobBannerId);

            if (validate()) {
                this.admobEnabled = true;
            }

            if (this.admobEnabled && this.fanEnabled) {
                this.useMaxHeight = true;
            }

            return this;
        }

        /**
         * Requires the AdMob ID first, because validate throws without it.
         */
        public Builder setAdType(int adType) {

            if (validate()) {
                this.admobSize = toAdmobSize(adType);
            }

            return this;
        }

        /**
         * Sets the holder height in pixels from the sizes chosen so far. With only AdMob enabled,
         * the height is the AdMob height; if FAN is enabled too, FAN's height replaces it unless
         * useMaxHeight picks the larger of the two.
         */
        public Builder setBannerHolder(View bannerHolder) {

            int admobAdHeight = 0;

            int fanBannerHeight = 0;

            int adHeight = 0;

            com.google.android.gms.ads.AdSize admobSize;
            if (admobEnabled) {
                if ((admobSize = this.admobSize) != null) {
                    admobAdHeight = adHeight = admobSize.getHeightInPixels(context);
                }
            }

            AdSize fanSize;
            if (fanEnabled) {
                if ((fanSize = this.fanSize) != null) {

                    // The FAN size gives its height in dp, which is converted to pixels to match
                    // the AdMob value.
                    fanBannerHeight = adHeight = (int) AdUtils.dpToPx(context, fanSize.getHeight());
                }
            }

            if (!(bannerHolder instanceof FrameLayout)) {

                throw new RuntimeException("View is not a framelayout");
            }

            if (!admobEnabled && !fanEnabled) {

                throw new RuntimeException("Set admob/fan");
            }

            this.bannerHolder = bannerHolder;

            Log.wtf("xyz",
                    String.format("admob banner height %d\nfan banner height %d", admobAdHeight, fanBannerHeight));

            if (useMaxHeight) {
                adHeight = Math.max(admobAdHeight, fanBannerHeight);
            }

            Log.wtf("xyz", String.format("ad height %d", adHeight));

            // The view must already have layout params, for example from inflation; otherwise
            // getLayoutParams returns null and this throws.
            this.bannerHolder.getLayoutParams().height = adHeight;
            return this;
        }

        /**
         * Copies every setting into a new manager. Nothing loads until load is called.
         */
        public BannerAdManager build() {

            BannerAdManager manager = new BannerAdManager();

            manager.context = context;
            manager.admobSize = admobSize;
            manager.fanSize = fanSize;
            manager.bannerHolder = bannerHolder;
            manager.refreshInterval = refreshInterval;
            manager.admobBannerId = admobBannerId;
            manager.fanPlacementId = fanPlacementId;
            manager.mode = mode;
            manager.retryLimitAdmob = retryLimitAdmob;
            manager.retryLimitFan = retryLimitFan;
            manager.clickListener = clickListener;
            manager.fallbackEnabled = useMaxHeight;
            manager.admobEnabled = admobEnabled;
            manager.fanEnabled = fanEnabled;
            manager.fallbackType = fallbackType;

            ((FrameLayout) manager.bannerHolder).addView(manager.createPlaceholder());

            return manager;
        }
    }

    public class RetryTask extends TimerTask {

        Runnable task;

        RetryTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {

            // context must be an Activity for this cast. Posting through runOnUiThread keeps ad
            // view changes on the UI thread.
            if (task != null) {
                ((Activity) context).runOnUiThread(task);
            }
        }
    }
}
