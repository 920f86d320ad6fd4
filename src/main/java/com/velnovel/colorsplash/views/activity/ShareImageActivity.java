/*
 * Shows a saved image, shares it to a chosen app, and offers a rewarded ad that saves the image
 * again without the watermark. Image paths come from intent extras on a fresh launch and from the
 * saved-state bundle after recreation. onStart hands savedImagePath to ImageSaver, and the
 * onProcessed and onMerged callbacks then update the paths and the preview. Presenter and saver
 * listeners are added in onStart and removed in onStop, so those callbacks only reach a started
 * activity. The back button and the rate dialog lead either to the store listing or to finish().
 */
package com.velnovel.colorsplash.views.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.AdController;
import app.ads.ClickBanManager;
import app.ads.RewardedAdManager;
import app.editor.core.util.AppRater;
import app.filter.base.AdActivity;
import app.filter.base.ViewController;
import app.dialog.RateUsDialog;
import c.c.a.g.contract.ShareView;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.application.MyApplication;
import com.velnovel.colorsplash.utils.ClickCounter;
import com.velnovel.colorsplash.utils.FileUtils;
import com.velnovel.colorsplash.utils.MediaScanner;
import com.velnovel.colorsplash.utils.PermissionUtils;
import com.velnovel.colorsplash.utils.ShareStrings;
import filter.ImageSaver;

import java.io.File;

public class ShareImageActivity extends AdActivity implements ShareView.ShareListener, RateUsDialog.RateUsListener, ImageSaver.Callback {

    /**
     * These three keys are used both for the intent extras and for the saved-state bundle, so both
     * sides stay in step.
     */
    private static final String WITHOUT_WATERMARK = "_image_path_without_watermark_";
    private static final String WITH_WATERMARK = "_image_path_with_watermark_";
    private static final String WATERMARK_REMOVED = "_watermark_removed_";
    private ShareView sharePresenter;
    /**
     * Set by the reward callback and saved across recreation; when true, onCreate hides the
     * watch-ad button.
     */
    private boolean watermarkRemoved;
    /**
     * Replaced by the processed file's path in onProcessed, and used as the second argument of the
     * merge after a reward.
     */
    private String imagePathWithWatermark;
    private String imagePathWithoutWatermark;
    /**
     * The path that is shown and shared; it starts as the watermarked image and becomes the merged
     * file after a reward.
     */
    private String savedImagePath;
    private ViewController rateDialog;
    private ImageSaver imageSaver;

    /**
     * Both intents use request code 101, which onActivityResult treats as a return from the store.
     */
    void openPlayStore() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), 101);
        } catch (ActivityNotFoundException ignored) {
            // Used when no app handles the market: scheme, so the listing opens in a browser
            // instead.
            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), 101);
        }
    }

    /**
     * Must run before showRateDialog; onCreate calls it, so rateDialog is set before any back
     * press.
     */
    void createRateDialog() {
        this.rateDialog = new RateUsDialog(this, this);
    }

    void showRateDialog() {
        this.rateDialog.attach(null);
    }

    @Override
    public void onLater() {
        finish();
    }

    @Override
    public void onWatchAdClick() {
        try {
            // When no rewarded ad is ready, only a toast is shown. Any exception from the ad
            // manager is printed and does not leave the method.
            if (RewardedAdManager.getInstance().isAdReady()) {
                RewardedAdManager.getInstance().showAd();
            } else
                Toast.makeText(this, getResources().getString(R.string.video_ad_not_loaded), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the store listing
        if (requestCode == 101) {
            // The result code is not checked, so any return from the store marks the app as rated.
            AppRater.markRated(this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // Back shows the rate prompt while AppRater says to rate, and otherwise finishes
        // directly.
        if (AppRater.shouldRate(this)) {
            showRateDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch starts by showing the watermarked image. A recreation restores all four
        // values, so an earned reward still keeps the watch-ad button hidden.
        if (savedInstanceState == null) {
            imagePathWithWatermark = getIntent().getStringExtra(WITH_WATERMARK);
            imagePathWithoutWatermark = getIntent().getStringExtra(WITHOUT_WATERMARK);
            watermarkRemoved = false;
            savedImagePath = imagePathWithWatermark;
        } else {
            imagePathWithWatermark = savedInstanceState.getString(WITH_WATERMARK);
            imagePathWithoutWatermark = savedInstanceState.getString(WITHOUT_WATERMARK);
            watermarkRemoved = savedInstanceState.getBoolean(WATERMARK_REMOVED);
            // This key must match the one written in onSaveInstanceState.
            savedImagePath = savedInstanceState.getString("imageSaveLocation");
        }
        createRateDialog();
        sharePresenter = this.getAdHelper().getViewFactory()
                .createShareView(null);

        imageSaver = new ImageSaver();


        if (ClickBanManager.getInstance(this).isBanned() && PermissionUtils.hasPermissions(this)) {
            try {
                RewardedAdManager.Builder builder = new RewardedAdManager.Builder(MyApplication.getAppContext());
                builder.setAdmobAdUnitId(getResources().getString(R.string.admob_reward_id));
                builder.setUnityGameId(getResources().getString(R.string.unity_game_id));
                builder.setClickListener(getAdListener());
                builder.build();
                RewardedAdManager.getInstance().setContext(this);
                RewardedAdManager.getInstance().loadAd();
                RewardedAdManager.getInstance().loadFacebookAd();
                RewardedAdManager.getInstance().initUnityAds();

                // Closing the ad without a reward leaves watermarkRemoved false, so onClosed then
                // does nothing.
                RewardedAdManager.getInstance().setListener(new RewardedAdManager.RewardListener() {

                    @Override
                    public void onRewarded() {
                        watermarkRemoved = true;
                    }

                    @Override
                    public void onClosed() {
                        // Save the image again without the watermark once the reward was earned
                        if (watermarkRemoved) {
                            // onStop removes this listener, so it is added again here before the
                            // merge reports back through onMerged.
                            imageSaver.addListener(ShareImageActivity.this);
                            sharePresenter.showProgress();
                            // The reward re-saves the unwatermarked image. The result comes back
                            // through the shared Callback methods.
                            imageSaver.mergeFiles(imagePathWithoutWatermark, imagePathWithWatermark);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onLoaded() {
                    }
                });
            } catch (Exception ex) {
            }
        }

        if (watermarkRemoved || !ClickBanManager.getInstance(this).isBanned() || !PermissionUtils.hasPermissions(this)) {
            sharePresenter.hideWatchAd();
        }
        try {
            // Example: with a count of 5 or more, an interstitial is shown and the counter is
            // reset to start again. Any exception is printed and the screen still opens.
            if (ClickBanManager.getInstance(this).isBanned() && ClickCounter.getInstance(this).getCount() >= 5) {
                AdController.getInstance().showInterstitial(this);
                ClickCounter.getInstance(this).reset();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The content view comes from the presenter, so it has to be set after the presenter is
        // created above.
        setContentView(sharePresenter.getView());

        loadAd(sharePresenter.getAdView(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Lifecycle calls are forwarded to the ad SDKs. Failures are ignored so that pausing
            // never throws.
            AdController.getInstance().pause(this);
        } catch (Exception ex) {
        }

        try {
            RewardedAdManager.getInstance().pauseAdmob(this);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            AdController.getInstance().resume(this);
        } catch (Exception ex) {
        }

        try {
            RewardedAdManager.getInstance().resumeAdmob(this);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The same keys are read back in onCreate. The fields are written before super stores the
        // rest of the state.
        outState.putString(WITH_WATERMARK, imagePathWithWatermark);
        outState.putString(WITHOUT_WATERMARK, imagePathWithoutWatermark);
        outState.putBoolean(WATERMARK_REMOVED, watermarkRemoved);

        outState.putString("imageSaveLocation", savedImagePath);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The current image is shown right away. It is then processed into the public pictures
        // folder, and onProcessed replaces the paths with the new file. This runs on every
        // onStart, not only the first.
        sharePresenter.showImage(savedImagePath);
        sharePresenter.addListener(this);
        imageSaver.addListener(this);
        sharePresenter.showProgress();
        imageSaver.processFileAsync(savedImagePath, FileUtils.getPublicPicturesDir(getString(R.string.saved_image_folder_name)));
    }

    @Override
    protected void onStop() {
        super.onStop();
        sharePresenter.removeListener(this);
        imageSaver.removeListener(this);
    }

    @Override
    public void onRateUs() {
        openPlayStore();
    }

    @Override
    public void onShareTo(String target) {
        // Shares whatever savedImagePath holds at that moment, so after a merge the image without
        // the watermark is shared.
        shareToApp(getFileUri(savedImagePath), target, this);
    }

    Uri getFileUri(String path) {
        // The authority is the package name plus ".provider" and has to match the provider
        // declared for the app. FileProvider throws IllegalArgumentException for a file outside
        // its configured paths.
        return FileProvider.getUriForFile(this, getApplicationContext()
                .getPackageName()
                + ".provider", new File(path));
    }

    protected void shareToApp(Uri fileUri, String selectedApp, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType(getResources().getString(R.string.image_type));
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT,  ShareStrings.shareMessage);

        // Fall back to the lite variants when the main app is not installed
        String packageName;
        // Example: when the Facebook package is picked but no activity in it resolves the intent,
        // the lite package is tried instead. If that does not resolve either, the chooser below is
        // used.
        if (selectedApp.equalsIgnoreCase(ShareView.ShareTarget.FB.getPackageName()) && !MyApplication.resolvePackage(context, shareIntent, selectedApp))
            packageName = "com.facebook.lite";

        else if (selectedApp.equalsIgnoreCase(ShareView.ShareTarget.IMO.getPackageName()) && !MyApplication.resolvePackage(context, shareIntent, selectedApp))
            packageName = "com.imo.android.imoimbeta";

        else
            packageName = selectedApp;


        // An empty package name goes straight to the chooser, with no toast.
        if (packageName.length() > 0) {
            if (MyApplication.resolvePackage(context, shareIntent, packageName)) {
                shareIntent.setPackage(packageName);
                context.startActivity(shareIntent);
            } else {
                // The not-found toast is skipped for the DEFAULT target, and the system chooser
                // opens in either case.
                if (!selectedApp.equalsIgnoreCase(ShareView.ShareTarget.DEFAULT.getPackageName()))
                    Toast.makeText(context, getResources().getString(R.string.selected_notfound), Toast.LENGTH_LONG).show();

                context.startActivity(Intent.createChooser(shareIntent, ShareStrings.shareLabel));
            }

        } else {
            context.startActivity(Intent.createChooser(shareIntent, ShareStrings.shareLabel));
        }
    }

    @Override
    public void onProcessed(File file) {
        // A null file keeps the previous path, so the old image is shown again.
        sharePresenter.hideProgress();
        if (file != null) {
            new MediaScanner(this, file, getString(R.string.image_type));
            // Updating the watermarked path makes a later merge use the processed file.
            imagePathWithWatermark = file.getPath();
            savedImagePath = imagePathWithWatermark;
        }

        sharePresenter.showImage(savedImagePath);
    }

    @Override
    public void onMerged(File file) {
        // Only savedImagePath changes here. The watch-ad button is hidden only after a successful
        // merge, so a failed merge leaves it in place.
        sharePresenter.hideProgress();
        if (file != null) {
            new MediaScanner(this, file, getString(R.string.image_type));
            savedImagePath = file.getPath();
            sharePresenter.hideWatchAd();
        }

        sharePresenter.showImage(savedImagePath);
    }
}
