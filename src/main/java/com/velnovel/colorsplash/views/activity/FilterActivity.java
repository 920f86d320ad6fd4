/*
 * Filter screen for one image: it reads the image URI, watermark resource, scale flag and banner
 * ad id from the launching intent or saved state, decodes the image plus a thumbnail bounded to
 * 128 by 128, and shows a filter view built by the ad helper's view factory. Choosing a category
 * passes the preview image and preset to AdConfig.processAsync, and onFiltersReady hands delivered
 * previews to the view. Choosing a filter saves asynchronously, and onSaved returns both file
 * paths as the result. The activity listens to AdConfig and the view only between onStart and
 * onStop.
 */
package com.velnovel.colorsplash.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ads.AdController;
import app.ads.BannerAdManager;
import app.ads.ClickBanManager;
import app.filter.model.FilterPreset;
import app.filter.base.BaseActivity;
import c.c.a.g.contract.FilterView;
import filter.AdConfig;

import com.velnovel.colorsplash.utils.BitmapUtils;
import com.velnovel.colorsplash.utils.ClickCounter;

import java.util.List;

public class FilterActivity extends BaseActivity implements AdConfig.Callback, FilterView.FilterListener {

    private Uri imageUri;
    private FilterView presenter;
    private BannerAdManager bannerAd;
    private String bannerAdId;
    private int watermarkResId;
    private Bitmap filterBitmap;
    private Bitmap thumbnailBitmap;
    private boolean scaleDown;

    @Override
    public void onFiltersReady(FilterPreset preset, List<Bitmap> previews) {
        this.presenter.showFilters(preset, previews);
    }

    @Override
    public void onFilterChosen(int res) {
        // The progress indicator stays until onSaved or onError hides it; the full filterBitmap,
        // not the thumbnail, is saved along with the watermark id.
        this.presenter.showProgress();
        AdConfig.getInstance().saveAsync(this, res, this.filterBitmap, this.watermarkResId);
    }

    public void loadBannerAd(View view) {

        // An earlier banner is destroyed first, so a second call replaces the banner rather than
        // adding one.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        // Any failure while building or loading is swallowed, leaving the screen without a banner.
        try {

            if (bannerAd == null) {
                BannerAdManager.Builder builder = new BannerAdManager.Builder(this);
                // An id given by the caller wins over the default one.
                if (bannerAdId != null) {
                    builder.setAdmobBannerId(bannerAdId);
                } else {
                    builder.useDefaultAdmobId();
                }
                builder.setBannerHolder(view);

                bannerAd = builder.build();
            }
            bannerAd.load();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch reads the intent; a recreated activity reads the bundle written by
        // onSaveInstanceState under the same keys, so both places must change together.
        if (savedInstanceState == null) {
            this.imageUri = getIntent().getParcelableExtra("_image_uri_");
            this.watermarkResId = getIntent().getIntExtra("_watermark_res_id_", -1);
            this.scaleDown = getIntent().getBooleanExtra("_image_scale_down_", false);
            this.bannerAdId = getIntent().getStringExtra("_admob_banner_ad_id_");
        } else {
            this.imageUri = savedInstanceState.getParcelable("_image_uri_");
            this.watermarkResId = savedInstanceState.getInt("_watermark_res_id_", -1);
            this.scaleDown = savedInstanceState.getBoolean("_image_scale_down_", false);
            this.bannerAdId = savedInstanceState.getString("_admob_banner_ad_id_");
        }
        // With scaleDown the working bitmap is decoded within 512 by 512; otherwise it is decoded
        // at full size.
        if (this.scaleDown) {
            this.filterBitmap = BitmapUtils.decodeScaled(this, this.imageUri, 512, 512, BitmapUtils.defaultScaleMode());
        } else {
            this.filterBitmap = BitmapUtils.decode(this, this.imageUri);
        }
        // If decoding fails the caller gets RESULT_CANCELED; finishing inside onCreate makes
        // Android skip onStart and go straight to onDestroy, which is why onDestroy checks
        // presenter for null.
        if (this.filterBitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        this.thumbnailBitmap = BitmapUtils.decodeScaled(this, this.imageUri, 128, 128, BitmapUtils.defaultScaleMode());
        this.presenter = getAdHelper().getViewFactory().createFilterView(null, AdConfig.getInstance());
        View presenterView = this.presenter.getView();
        setContentView(presenterView);
        loadBannerAd(this.presenter.getAdView());

        // An interstitial is shown only when ClickBanManager reports isBanned and at least five
        // clicks are counted, after which the count restarts at 0; with a count of 4 nothing
        // happens. Failures are printed and the screen still works.
        try {
            if (ClickBanManager.getInstance(this).isBanned() && ClickCounter.getInstance(this).getCount() >= 5) {
                AdController.getInstance().showAd(this);
                ClickCounter.getInstance(this).reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cached filter output is cleared and the presenter released before the bitmaps it
        // displayed are recycled.
        AdConfig.getInstance().clearCacheAsync();
        if (this.presenter != null) this.presenter.onDestroy();
        super.onDestroy();
        // The isRecycled check keeps a bitmap from being recycled twice.
        if (this.filterBitmap != null && !this.filterBitmap.isRecycled()) {
            this.filterBitmap.recycle();
            this.filterBitmap = null;
        }
        if (this.thumbnailBitmap != null && !this.thumbnailBitmap.isRecycled()) {
            this.thumbnailBitmap.recycle();
            this.thumbnailBitmap = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the four launch values under the intent's keys so onCreate can restore them.
        outState.putParcelable("_image_uri_", this.imageUri);
        outState.putInt("_watermark_res_id_", this.watermarkResId);
        outState.putBoolean("_image_scale_down_", this.scaleDown);
        outState.putString("_admob_banner_ad_id_", this.bannerAdId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These listeners are registered only while the screen is started and are removed in
        // onStop.
        AdConfig.getInstance().addListener(this);
        this.presenter.addListener(this);
        this.presenter.onStart();
        this.presenter.showImages(this.filterBitmap, this.thumbnailBitmap);
    }

    @Override
    protected void onStop() {
        AdConfig.getInstance().removeListener(this);
        this.presenter.removeListener(this);
        this.presenter.hideLoading();
        super.onStop();
    }

    @Override
    public void onSaved(String imagePath, String watermarkImagePath) {
        this.presenter.hideProgress();
        Intent data = new Intent();
        data.putExtra("_filtered_image_path_normal_", imagePath);
        data.putExtra("_filtered_image_path_watermark_", watermarkImagePath);
        // Both the plain and the watermarked file paths go back to the caller.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onError(Exception e) {
        // The activity stays open after an error, so another filter can be chosen.
        this.presenter.hideProgress();
        e.printStackTrace();
        Toast.makeText(this, "Could not apply this filter!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCategoryChosen(Bitmap previewImage, FilterPreset preset) {
        AdConfig.getInstance().processAsync(this, previewImage, preset);
    }
}
