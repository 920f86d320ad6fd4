// Stand-in for AdMob's RewardItem: the reward handed to RewardedVideoAdListener.onRewarded; it carries nothing
// here.
package com.google.android.gms.ads.reward;

public final class RewardItem {
}
