/*
 * Shows rewarded video ads from Unity Ads, AdMob and Facebook, in that order of priority, and
 * reports reward, close, load and failure events to one RewardListener. Builder.build creates the
 * manager and registers it as the singleton returned by getInstance. loadAd, initUnityAds and
 * loadFacebookAd then prepare each network, and they depend on the context the Builder stored.
 * showAd checks isAdReady, shows a short non-cancelable progress dialog and, after 1500 ms, shows
 * the first network that has an ad. Two static flags hold back the failure callback for AdMob and
 * Unity until both have failed.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

public class RewardedAdManager
{
    /**
     * Receives events from all three networks and is assigned through setListener.
     */
    private RewardListener listener;
    private com.google.android.gms.ads.reward.RewardedVideoAd admobRewardedAd = null;
    private Context context;
    private String admobAdUnitId;
    private String unityGameId;
    private String facebookPlacementId;
    private RewardedVideoAd facebookRewardedAd = null;
    /**
     * Static flag that pairs with unityFailed to decide when onFailed is reported.
     */
    private static boolean admobFailed;
    private static boolean unityFailed;
    /**
     * Last Unity placement reported ready, limited to the two names listed in UnityListener.
     */
    private String readyPlacement;
    private ClickBanManager.ClickListener clickListener;

    private static RewardedAdManager instance;
    /**
     * Throws until Builder.build has run at least once.
     */
    public static RewardedAdManager getInstance() throws Exception
    {
        if(instance != null)
            return instance;

        throw new Exception("Please build the instance using builder.");
    }

    private static void setInstance(RewardedAdManager instance)
    {
        RewardedAdManager.instance = instance;
    }

    /**
     * setWebContentsDebuggingEnabled exists only from KitKat (API 19), hence the version check.
     */
    private RewardedAdManager()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // unityListener is a field initializer, and those run before this constructor body, so the
        // listener is not null here.
        UnityAds.setListener(unityListener);
        UnityAds.setDebugMode(false);
    }

    final UnityListener unityListener = new UnityListener();
    /**
     * Each branch waits 1500 ms on the main looper with the progress dialog up, then dismisses the
     * dialog and shows the ad.
     */
    public void showAd()
    {
        if (!isAdReady())
            return;

        // show unity ads on priority basis.
        if(context != null && context instanceof Activity && UnityAds.isReady())
        {
            final Dialog dialog = new Dialog(context, R.style.DialogTheme);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_dialog_layout);
            dialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run()
                {
                    dialog.dismiss();
                    UnityAds.show((Activity) context);
                }
            }, 1500);
        }
        else
        {
            // This dialog is shown only if a fallback ad is loaded and the context is an Activity,
            // since a dialog needs a window. If neither ad is loaded, nothing is shown, even though
            // isAdReady may have passed on Unity alone.
            final Dialog dialog = new Dialog(context, R.style.DialogTheme);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_dialog_layout);

            // if unity ad is not available then show admob.
            if (admobRewardedAd != null && admobRewardedAd.isLoaded())
            {
                // dismiss still runs later whether or not the dialog was shown.
                if (context instanceof Activity)
                    dialog.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                        admobRewardedAd.show();
                    }
                }, 1500);
            }

            // if admob is also not available then fallback to facebook rewarded ad.
            else
            {
                if(facebookRewardedAd != null && facebookRewardedAd.isAdLoaded())
                {
                    if (context instanceof Activity)
                        dialog.show();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                        @Override
                        public void run()
                        {
                            dialog.dismiss();
                            facebookRewardedAd.show();
                        }
                    }, 1500);
                }
            }
        }
    }
    /**
     * Gets AdMob's rewarded video ad instance and routes its callbacks to the listener.
     */
    private void initAdmob(Context context)
    {
        admobRewardedAd = com.google.android.gms.ads.MobileAds.getRewardedVideoAdInstance(context);
        admobRewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded()
            {
                // The catch swallows a null listener as well as any exception thrown by onLoaded.
                try {
                    listener.onLoaded();
                } catch (Exception ignored){}
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode)
            {
                // Failure is reported only when Unity has also failed. For example, if AdMob fails
                // first, nothing happens here; a later Unity error finds admobFailed true and
                // reports onFailed once.
                admobFailed = true;
                if(listener != null && unityFailed)
                    listener.onFailed();
            }

            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem)
            {
                if(listener != null)
                    listener.onRewarded();
            }

            @Override
            public void onRewardedVideoAdOpened()
            {

            }

            @Override
            public void onRewardedVideoStarted()
            {

            }

            @Override
            public void onRewardedVideoAdLeftApplication()
            {

            }

            @Override
            public void onRewardedVideoAdClosed()
            {
                if(listener != null)
                    listener.onClosed();
            }

            @Override
            public void onRewardedVideoCompleted() { }
        });
    }
    /**
     * The context is used for the dialogs, Unity initialization, Facebook ad creation and AdMob
     * setup.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }
    public void resumeAdmob(Context context)
    {
        if(admobRewardedAd != null)
            admobRewardedAd.resume(context);
    }
    /**
     * The Unity failure flag is reset even when the context is not an Activity, in which case
     * Unity is not initialized.
     */
    public void initUnityAds()
    {
        unityFailed = false;

        if(context instanceof Activity)
            UnityAds.initialize((Activity) context, unityGameId, unityListener, false);
    }
    /**
     * True when any of the three networks has an ad loaded, checked in the same order showAd uses.
     */
    public boolean isAdReady()
    {
        if(SdkProperties.isInitialized() && UnityAds.isReady()) return true;
        if(admobRewardedAd!=null && admobRewardedAd.isLoaded()) return true;
        if(facebookRewardedAd != null && facebookRewardedAd.isAdLoaded()) return true;
        return false;
    }
    /**
     * The Facebook ad and its listener are created on the first call only. Every call starts a new
     * load.
     */
    public void loadFacebookAd()
    {
        if(facebookRewardedAd == null)
        {
            facebookRewardedAd = new RewardedVideoAd(context, facebookPlacementId);
            RewardedVideoAdListener adListener = new RewardedVideoAdListener()
            {
                // Unlike AdMob and Unity, a Facebook error reports onFailed at once, without
                // checking the other networks' flags.
                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Rewarded video ad failed to load
                    if(listener != null)
                        listener.onFailed();
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Rewarded video ad is loaded and ready to be displayed
                    if(listener != null)
                        listener.onLoaded();
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    // Rewarded video ad clicked
                    if(clickListener != null)
                        clickListener.onAdClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    // Rewarded video ad impression
                }

                @Override
                public void onRewardedVideoCompleted()
                {
                    // Rewarded video has been played to the end.
                    if(listener != null)
                        listener.onRewarded();
                }

                @Override
                public void onRewardedVideoClosed()
                {
                    // The rewarded video ad was closed.
                    if(listener != null)
                        listener.onClosed();
                }
            };
            facebookRewardedAd.setAdListener(adListener);
        }

        facebookRewardedAd.loadAd();
    }
    public void pauseAdmob(Context context)
    {
        if(admobRewardedAd != null)
            admobRewardedAd.pause(context);
    }
    public void setListener(RewardListener listener)
    {
        this.listener = listener;
    }
    private class UnityListener implements IUnityAdsListener
    {

        @Override
        public void onUnityAdsReady(final String placementId)
        {
            // The placement is recorded on the UI thread.
            Utilities.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    switch (placementId)
                    {
                        case "rewardedVideo":
                        case "UnlockExam":
                            readyPlacement = placementId;
                            break;

                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId)
        {

        }

        /**
         * Reward and close are both reported whatever the finish state.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
        {
            if(listener != null)
            {
                listener.onRewarded();
                listener.onClosed();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message)
        {
            // This mirrors AdMob's failure handler. Whichever network fails second reports
            // onFailed.
            unityFailed = true;
            if(listener != null && admobFailed)
                listener.onFailed();
        }
    }

    /**
     * Creates the AdMob ad on first use with the current context. The flag is cleared before each
     * request, so a failure from an earlier request cannot trigger onFailed.
     */
    public void loadAd()
    {
        if(admobRewardedAd == null)
            initAdmob(context);

        com.google.android.gms.ads.AdRequest.Builder adRequest = new com.google.android.gms.ads.AdRequest.Builder();
        admobFailed = false;
        admobRewardedAd.loadAd(admobAdUnitId, adRequest.build());
    }
    /**
     * Collects ids and the click listener. The Builder has no setter for the reward listener, so
     * that is attached afterwards with setListener.
     */
    public static class Builder
    {
        private RewardListener listener;
        private Context context;
        private String admobAdUnitId;
        private String unityGameId;
        private String facebookPlacementId;
        private ClickBanManager.ClickListener clickListener;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setAdmobAdUnitId(String admobAdUnitId)
        {
            this.admobAdUnitId = admobAdUnitId;
            return this;
        }

        public Builder setUnityGameId(String unityGameId)
        {
            this.unityGameId = unityGameId;
            return this;
        }

        public Builder setFacebookPlacementId(String facebookPlacementId)
        {
            this.facebookPlacementId = facebookPlacementId;
            return this;
        }

        public Builder setClickListener(ClickBanManager.ClickListener clickListener)
        {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Each build replaces the previous singleton.
         */
        public RewardedAdManager build()
        {
            RewardedAdManager manager = new RewardedAdManager();
            manager.context = context;
            manager.admobAdUnitId = admobAdUnitId;
            manager.unityGameId = unityGameId;
            manager.facebookPlacementId = facebookPlacementId;
            manager.listener = listener;
            manager.clickListener = clickListener;
            setInstance(manager);
            return manager;
        }
    }
    /**
     * Callbacks the manager raises for whichever network is showing or loading.
     */
    public interface RewardListener
    {
        void onRewarded();

        void onFailed();

        void onClosed();

        void onLoaded();
    }
}
