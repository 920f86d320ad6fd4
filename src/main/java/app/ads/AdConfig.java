/*
 * Holds ad state shared across the process through static fields: an activity, an enabled flag,
 * and fanAdFailed, which BannerAdManager's FAN and AdMob listeners set and read. It also holds
 * fixed AdMob size constants, which the Builder's size-type mapping returns.
 */
package app.ads;

import android.app.Activity;

public class AdConfig {

	public static Activity activity;
	/**
	 * fanAdFailed is set by FAN error 1002. It is cleared by a successful FAN load or by the
	 * 30-minute FAN retry, and while it is set an AdMob failure does not switch to FAN.
	 */
	public static boolean enabled, fanAdFailed;
	public static final com.google.android.gms.ads.AdSize sizeBanner = com.google.android.gms.ads.AdSize.BANNER;
	public static final com.google.android.gms.ads.AdSize sizeSmartBanner = com.google.android.gms.ads.AdSize.SMART_BANNER;
	public static final com.google.android.gms.ads.AdSize sizeLeaderboard = com.google.android.gms.ads.AdSize.LEADERBOARD;
	public static final com.google.android.gms.ads.AdSize sizeFullBanner = com.google.android.gms.ads.AdSize.FULL_BANNER;
	public static final com.google.android.gms.ads.AdSize sizeMediumRectangle = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE;
	public static final com.google.android.gms.ads.AdSize sizeLargeBanner = com.google.android.gms.ads.AdSize.LARGE_BANNER;

}
