/*
 * Starts the AdMob SDK with the app ID read from the admob_app_id string resource.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdMobInitializer {

    public static void initialize(Context context) {

        String applicationId = AdUtils.getStringResource(context, "admob_app_id");
        MobileAds.initialize(context, applicationId);
    }
}
