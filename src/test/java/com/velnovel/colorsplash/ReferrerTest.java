/*
 * Sends the install-referrer broadcast to this app's own package and reads back what its receiver
 * stored under INSTALL_REFERREDBY in the aib_user_pref preferences. The stored text must equal the
 * sent text, whether or not it splits into key=value pairs.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReferrerTest extends ScreenTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private String sendReferrer(String referrer) {
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", referrer));
        // The broadcast reaches its receiver only when the main looper runs, so it is idled before
        // the preference is read.
        idle();
        return app.getSharedPreferences("aib_user_pref", Context.MODE_PRIVATE).getString("INSTALL_REFERREDBY", null);
    }

    @Test
    public void installReferrerIsStoredRaw() {
        assertEquals("utm_source=store&utm_medium=ad", sendReferrer("utm_source=store&utm_medium=ad"));
        // A pair without "=" cannot be parsed; the raw text is still kept.
        assertEquals("utm_source", sendReferrer("utm_source"));
    }
}
