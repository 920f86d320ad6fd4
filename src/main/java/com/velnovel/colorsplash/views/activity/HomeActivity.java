/*
 * Start screen: it may show an interstitial, builds the home view from the ad helper's view
 * factory and routes the view's callbacks. The splash and shape buttons open their editors for a
 * result, the policy button opens a URL with ACTION_VIEW, and share targets go through shareTo.
 * Back presses go to an ExitDialog, whose confirmation finishes the activity. The view listener is
 * attached in onStart and removed in onStop.
 */
package com.velnovel.colorsplash.views.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.ads.AdController;
import app.ads.ClickBanManager;
import app.filter.base.AdActivity;
import app.filter.base.ViewController;
import app.dialog.ExitDialog;
import c.c.a.g.contract.HomeView;
import c.c.a.g.contract.ShareView;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.application.MyApplication;
import com.velnovel.colorsplash.utils.ShareStrings;

public class HomeActivity extends AdActivity implements HomeView.HomeListener, ExitDialog.ExitListener {

    private HomeView homeView;
    private ViewController backHandler;

    private void showInterstitialAd() {
        // Runs only when ClickBanManager reports isBanned; each click on the ad is recorded under
        // the interstitial tag, and failures to build or show are printed and ignored.
        if (!ClickBanManager.getInstance(this).isBanned()) {
            return;
        }
        try {
            AdController.Builder builder = new AdController.Builder(this);
            builder.useDefaultAdmobId();
            builder.setAdListener(
                    new ClickBanManager.ClickListener() {
                        @Override
                        public void onAdClicked() {
                            ClickBanManager.getInstance(HomeActivity.this).recordClick("interstitial");
                        }
                    }
            );
            builder.build().loadAndShow(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openPrivacyPolicy() {
        try {
            String privacyPolicyUrl = getString(R.string.privacy_url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(privacyPolicyUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.open_policy_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onShareTo(String packageName) {
        shareTo(packageName, this);
    }

    @Override
    public void onSplashClick() {
        // Request code 79 marks the splash editor and 77 the shape editor in onActivityResult.
        startActivityForResult(new Intent(this, MainActivity.class), 79);
    }

    @Override
    public void onShapeClick() {
        startActivityForResult(new Intent(this, ShapeColorSplashActivity.class), 77);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 77 || requestCode == 79) && resultCode == RESULT_OK && data != null && data.getBooleanExtra("_leave_editing_", false)) {
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen here; the dialog's onConfirm
        // does.
        this.backHandler.attach(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInterstitialAd();
        this.homeView = getAdHelper().getViewFactory().createHomeView(null);
        this.backHandler = new ExitDialog(this, this);
        setContentView(this.homeView.getView());
        loadAd(this.homeView.getAdView(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.homeView.addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.homeView.removeListener(this);
    }

    @Override
    public void onPolicyClick() {
        openPrivacyPolicy();
    }

    @Override
    public void onConfirm() {
        finish();
    }

    private void shareTo(String packageName, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A new task is needed if the context is not an activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The MIME type comes from a string resource, and the text is the ShareStrings message
        // built at startup.
        shareIntent.setType(getResources().getString(R.string.text_type));
        shareIntent.putExtra(Intent.EXTRA_TEXT, ShareStrings.shareMessage);
        String pkg = packageName;
        
        // When the target is the FB share target and no installed activity matches its prefix, a
        // fallback package name is tried instead; the IMO check below works the same way.
        if (packageName.equalsIgnoreCase(ShareView.ShareTarget.FB.getPackageName()) && !MyApplication.resolvePackage(context, shareIntent, packageName)) {
            pkg = "com.facebook.lite";
        }
        
        if (packageName.equalsIgnoreCase(ShareView.ShareTarget.IMO.getPackageName()) && !MyApplication.resolvePackage(context, shareIntent, packageName)) {
            pkg = "com.imo.android.imoimbeta";
        }
        
        // An empty package name skips matching and opens the system chooser.
        if (pkg.length() > 0) {
            // resolvePackage pins the intent to the matched full package name, then setPackage
            // replaces it with pkg itself before launch.
            if (MyApplication.resolvePackage(context, shareIntent, pkg)) {
                shareIntent.setPackage(pkg);
                context.startActivity(shareIntent);
            } else {
                // If nothing matches, a not-found toast is shown unless the DEFAULT target was
                // chosen, and then the chooser opens; for example, an uninstalled FB target whose
                // fallback is also missing ends here with the toast.
                if (!packageName.equalsIgnoreCase(ShareView.ShareTarget.DEFAULT.getPackageName())) {
                    Toast.makeText(context, getResources().getString(R.string.selected_notfound), Toast.LENGTH_LONG).show();
                }
                context.startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share_app)));
            }
        } else {
            context.startActivity(Intent.createChooser(shareIntent, getString(R.string.title_share_app)));
        }
    }
}
