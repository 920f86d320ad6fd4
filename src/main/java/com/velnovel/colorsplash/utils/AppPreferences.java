package com.velnovel.colorsplash.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over a preferences file named after the package plus "_shared_pref".
 */
public class AppPreferences {
    private static AppPreferences instance;
    private Context context;
    private SharedPreferences preferences;

    private AppPreferences(Context context2) {
        // The application context, so the shared instance does not keep an activity alive.
        this.context = context2.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(context2.getApplicationContext().getPackageName() + "_shared_pref", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context2) {
        if (instance == null) {
            instance = new AppPreferences(context2);
        }
        return instance;
    }

    public void putInt(String str, int i) {
        // commit writes synchronously before returning.
        this.preferences.edit().putInt(normalizeKey(str), i).commit();
    }

    public int getInt(String str, int i) {
        return this.preferences.getInt(normalizeKey(str), i);
    }

    // Keys are used unchanged.
    private String normalizeKey(String str) {
        return str;
    }
}
