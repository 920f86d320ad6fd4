// Stand-in for AdMob's RewardItem: the reward handed to t.d_2.a(b_2); it carries nothing here.
package com.google.android.gms.ads.t;

public final class b_2 {
}
