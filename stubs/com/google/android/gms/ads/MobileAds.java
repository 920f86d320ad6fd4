// Stand-in for AdMob's MobileAds: initialize does nothing; getRewardedVideoAdInstance gives a stand-in rewarded ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) { }

    public static com.google.android.gms.ads.t.c_2 getRewardedVideoAdInstance(Context context) {
        return new com.google.android.gms.ads.t.c_2();
    }
}
