// Stand-in for AdMob's AdSize: the banner sizes the code names, with their heights in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);
    public static final AdSize LEADERBOARD = new AdSize(90);
    public static final AdSize LARGE_BANNER = new AdSize(100);
    public static final AdSize FULL_BANNER = new AdSize(60);
    /**
     * Fixed 50 dp; AdMob's varies with screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
