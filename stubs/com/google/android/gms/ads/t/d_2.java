// Stand-in for AdMob's RewardedVideoAdListener: z() loaded, a(int) failed, a(b_2) rewarded, s() closed,
// q() u() v() other events, onRewardedVideoCompleted() played to the end.
package com.google.android.gms.ads.t;

public interface d_2 {
    void z();

    void a(int errorCode);

    void a(b_2 rewardItem);

    void q();

    void u();

    void v();

    void s();

    void onRewardedVideoCompleted();
}
