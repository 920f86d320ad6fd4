/*
 * Reads the last picked color from the default shared preferences; -1 comes back when nothing has
 * been stored under that key.
 */
package com.velnovel.colorsplash.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ColorPrefs {
    public static int getLastPickedColor(Context context) {
        return getDefaultPreferences(context).getInt("Colors.Keys.LAST_PICKED_COLOR", -1);
    }

    private static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
