// Stand-in for Unity Ads' UnityAds: it never initialises here, so nothing is ever ready and nothing is shown.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { }

    public enum UnityAdsError { }

    public static void setListener(IUnityAdsListener listener) { }

    public static void setDebugMode(boolean debugMode) { }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) { }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) { }
}
