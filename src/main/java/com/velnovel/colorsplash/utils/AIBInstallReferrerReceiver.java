/*
 * Broadcast receiver that stores the referrer string extra of an incoming intent in AibPreferences
 * under the key INSTALL_REFERREDBY.
 */
package com.velnovel.colorsplash.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class AIBInstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // A missing extra stores null, which SharedPreferences treats as removing the key.
        AibPreferences.getInstance(context).putString("INSTALL_REFERREDBY", referrer);
        Bundle bundle = new Bundle();
        bundle.putString("utm_referrer", referrer);
        try {
            if (!(referrer == null || referrer.equals(""))) {
                for (String pair : referrer.split("&")) {
                    bundle.putString(pair.split("=")[0], pair.split("=")[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
