package app.editor.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

/**
 * Small stored values of the app: the rated flag, floats of the shape editor, and the folder the
 * editors save into.
 */
public final class AppRater {
    private static final String KEY_RATED = "KEY_RATED";

    private static SharedPreferences prefs(Context context) {
        // All keys of this class live in the one private "app_rater" file.
        return context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
    }

    public static String getSavePath(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    public static void markRated(Context context) {
        putValue(context, Boolean.class, KEY_RATED, true);
    }

    /**
     * True until markRated has run.
     */
    public static boolean shouldRate(Context context) {
        return !prefs(context).getBoolean(KEY_RATED, false);
    }

    /**
     * Stores a Float or a Boolean under the key, as the type says.
     */
    public static void putValue(Context context, Class<?> type, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Any other type stores nothing. The value must box the named type, or the cast throws.
        if (type == Float.class) {
            editor.putFloat(key, (Float) value);
        } else if (type == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        }
        // apply writes to disk in the background; reads made right after already see the new
        // value.
        editor.apply();
    }
}
