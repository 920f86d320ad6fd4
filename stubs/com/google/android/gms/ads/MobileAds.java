// Stand-in for AdMob's MobileAds: initialize does nothing; getRewardedVideoAdInstance gives a stand-in rewarded ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) { }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new object per call here; AdMob returns one shared instance.
        return new RewardedVideoAd();
    }
}
