// Stand-in for AdMob's UnifiedNativeAd: an empty native ad object; OnUnifiedNativeAdLoadedListener receives
// loaded ads.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
