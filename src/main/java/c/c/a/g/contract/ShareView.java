/*
 * Share screen contract: it shows a saved image, toggles progress and the watch-ad button, and
 * reports share taps as a target package name.
 */
package c.c.a.g.contract;

import android.view.View;

import app.filter.base.Listenable;

public interface ShareView extends Listenable<ShareView.ShareListener> {

    void showImage(String... paths);

    View getAdView();

    void hideProgress();

    void hideWatchAd();

    void showProgress();

    interface ShareListener {

        void onWatchAdClick();

        void onShareTo(String packageName);
    }

    /**
     * Each constant maps a share button to the app package it targets.
     */
    enum ShareTarget {
        FB("com.facebook.katana"), INSTA("com.instagram.android"),
        /**
         * DEFAULT carries "all" instead of an app package name, and the generic share buttons send
         * it.
         */
        TWITTER("com.twitter.android"), IMO("com.imo.android.imoim"), DEFAULT("all");

        private String packageName;

        ShareTarget(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
