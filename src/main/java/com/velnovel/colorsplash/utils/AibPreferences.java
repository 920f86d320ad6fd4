/*
 * Process-wide singleton that writes strings into the private preference file aib_user_pref; each
 * putString ends up committing through a new editor.
 */
package com.velnovel.colorsplash.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class AibPreferences {
    private static AibPreferences instance;
    private SharedPreferences.Editor editor;
    private Context context;
    private SharedPreferences preferences;

    private AibPreferences(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences("aib_user_pref", Context.MODE_PRIVATE);
    }

    public static AibPreferences getInstance(Context context) {
        // The first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new AibPreferences(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        try {
            this.editor.putString(key, value);
        } catch (Exception excp) {
            // editor is never set, so the value is written through a fresh editor here
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(key, value);
            // commit writes to disk on the calling thread before it returns.
            editor.commit();
        }
    }
}
