/*
 * Process-wide setup that runs before any screen: multidex is installed in attachBaseContext, then
 * onCreate keeps the first instance for getAppContext, starts the ad libraries, preloads a native
 * ad and fills ShareStrings with the share label and message. resolvePackage is a static helper
 * that points an intent at an installed activity by package-name prefix.
 */
package com.velnovel.colorsplash.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import app.ads.AdMobInitializer;
import app.ads.NativeAdManager;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.utils.ShareStrings;

public class MyApplication extends Application {

    private static MyApplication instance;
    public static Context getAppContext() {

        // Null until onCreate has stored the instance.
        if (instance == null) {
            return null;
        }
        return instance.getApplicationContext();
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void initLibraries() {
        AdMobInitializer.initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        initLibraries();
        // A failing native ad preload is printed and skipped, so the share strings below are still
        // built.
        try {
            NativeAdManager.getInstance().loadAd(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareStrings.shareLabel = getResources().getString(R.string.label_share_image);
        ShareStrings.shareMessage = String.format(getResources().getString(R.string.share_message_using), getResources().getString(R.string.app_name))
                + String.format(getResources().getString(R.string.share_message_app_link), getApplicationContext().getPackageName())
                + String.format(getResources().getString(R.string.share_message_tag));
    }

    public static boolean resolvePackage(Context context, Intent share, String packagePrefix) {
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(share, 0)) {
            // The first activity whose lowercased package name starts with packagePrefix wins and
            // pins the intent to that full name, so a prefix com.abc also matches com.abc.lite;
            // packagePrefix itself is not lowercased.
            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith(packagePrefix)) {
                share.setPackage(resolveInfo.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }
}
