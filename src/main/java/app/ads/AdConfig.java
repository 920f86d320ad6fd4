package app.ads;

import android.app.Activity;

import com.facebook.ads.AdSize;

/**
 * Size constants shared by BannerAdManager.Builder when mapping ad types to AdMob sizes.
 */
public class AdConfig {

	public static Activity activity;
	/**
	 * fanAdFailed is static, so one FAN failure affects fallback in every BannerAdManager until a
	 * 30-minute retry clears it.
	 */
	public static boolean enabled, fanAdFailed;
	public static final com.google.android.gms.ads.AdSize sizeBanner = com.google.android.gms.ads.AdSize.g;
	public static final com.google.android.gms.ads.AdSize sizeSmartBanner = com.google.android.gms.ads.AdSize.m;
	public static final com.google.android.gms.ads.AdSize sizeLeaderboard = com.google.android.gms.ads.AdSize.i;
	public static final com.google.android.gms.ads.AdSize sizeFullBanner = com.google.android.gms.ads.AdSize.k;
	public static final com.google.android.gms.ads.AdSize sizeMediumRectangle = com.google.android.gms.ads.AdSize.h;
	public static final com.google.android.gms.ads.AdSize sizeLargeBanner = com.google.android.gms.ads.AdSize.j;

	static {
		AdSize sizeFanBanner = AdSize.BANNER_HEIGHT_50;

		AdSize sizeLargeFanBanner = AdSize.BANNER_HEIGHT_90;

		AdSize sizeFanMediumRectangle = AdSize.RECTANGLE_HEIGHT_250;
	}

}
