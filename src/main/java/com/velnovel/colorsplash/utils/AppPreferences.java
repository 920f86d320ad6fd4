/*
 * Process-wide singleton over a private preference file named after the package with _shared_pref
 * appended, holding ints that helpers such as ClickCounter read and write.
 */
package com.velnovel.colorsplash.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static AppPreferences instance;
    private Context context;
    private SharedPreferences preferences;

    private AppPreferences(Context context) {
        // The application context, so the shared instance does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(context.getApplicationContext().getPackageName() + "_shared_pref", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Only the first context matters; later calls return the same instance whatever context
        // they pass.
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public void putInt(String key, int value) {
        // commit writes synchronously, and its boolean result is dropped.
        this.preferences.edit().putInt(normalizeKey(key), value).commit();
    }

    public int getInt(String key, int defValue) {
        return this.preferences.getInt(normalizeKey(key), defValue);
    }

    // Keys are used unchanged.
    private String normalizeKey(String key) {
        return key;
    }
}
