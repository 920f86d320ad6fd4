// Stand-in for AdMob's AdListener: all events do nothing unless overridden. The stand-in ads report
// onAdLoaded and, for the interstitial, onAdClosed; the others are never called here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }

    public void onAdClicked() { }

    public void onAdLoaded() { }

    public void onAdLeftApplication() { }

    public void onAdOpened() { }

    public void onAdFailedToLoad(int errorCode) { }
}
