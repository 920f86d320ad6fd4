/*
 * Persistent click counter kept as one int under _click_event_count in AppPreferences, which
 * screens read, bump and reset to decide when to show an interstitial.
 */
package com.velnovel.colorsplash.utils;

import android.content.Context;

public class ClickCounter {
    private static ClickCounter instance;
    private AppPreferences preferences;

    private ClickCounter(Context context) {
        this.preferences = AppPreferences.getInstance(context);
    }

    public static ClickCounter getInstance(Context context) {
        if (instance == null) {
            instance = new ClickCounter(context);
        }
        return instance;
    }

    public void increment() {
        // Read then write: a stored 4 becomes 5, and an absent value counts as 0, so the first
        // increment stores 1.
        this.preferences.putInt("_click_event_count", getCount() + 1);
    }

    public void reset() {
        this.preferences.putInt("_click_event_count", 0);
    }

    public int getCount() {
        return this.preferences.getInt("_click_event_count", 0);
    }
}
