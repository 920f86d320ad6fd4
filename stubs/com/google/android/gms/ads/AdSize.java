// Stand-in for AdMob's AdSize: the banner sizes the code names, a(Context) gives the height in px.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize g = new AdSize(50);   // BANNER
    public static final AdSize h = new AdSize(250);  // MEDIUM_RECTANGLE
    public static final AdSize i = new AdSize(90);   // LEADERBOARD
    public static final AdSize j = new AdSize(100);  // LARGE_BANNER
    public static final AdSize k = new AdSize(60);   // FULL_BANNER
    public static final AdSize m = new AdSize(50);   // SMART_BANNER

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
