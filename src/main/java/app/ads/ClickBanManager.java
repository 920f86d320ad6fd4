/*
 * Tracks ad clicks in Preferences to apply temporary and lifetime ad bans, through one lazily
 * created shared instance. recordClickWithCallback counts each click and, when clicks come too
 * fast, stores a ban length and raises the ban count; after four bans it sets a lifetime ban.
 * isBanned reads the last click time and the ban length and clears the temporary state once the
 * length has passed. updateClickCount raises or lowers the temporary count by the time since the
 * last click. All state lives in Preferences keys, so bans persist across restarts.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

public final class ClickBanManager {

    private static ClickBanManager instance;

    public interface ClickListener{
        void onAdClicked();
    }

    private Context context;
    /**
     * Each recordClickWithCallback overwrites this, so a delayed ban result goes to the latest
     * caller's callback.
     */
    private AdCallback<Boolean> callback;

    // Returns true while ads may be shown; an expired temporary ban is cleared here.
    public boolean isBanned() {

        // A lifetime ban blocks ads permanently; nothing in this class clears it.
        if (Preferences.getInstance(context).getBoolean("KEY_IMPOSE_LIFETIME_BAN", false)) {

            return false;
        }

        long adClickMillis = Preferences.getInstance(context).getLong("KEY_AD_CLICKTIME", 0);
        long banTimeLimitMillis = Preferences.getInstance(context).getLong("KEY_AD_BAN_TIME_LIMIT", 0);

        // A temporary ban exists only when both the click time and the limit are positive. For
        // example, with the last click at T and a 24 h limit, a check at T+25 h finds delta above
        // the limit, resets the four keys and returns true.
        if (adClickMillis > 0 && banTimeLimitMillis > 0) {
            long delta = System.currentTimeMillis() - adClickMillis;
            if (delta > banTimeLimitMillis) {

                Preferences.getInstance(context).putInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", 0);
                Preferences.getInstance(context).putLong("KEY_AD_CLICKTIME", 0);
                Preferences.getInstance(context).putLong("KEY_AD_BAN_TIME_LIMIT", 0);
                Preferences.getInstance(context).putLong("KEY_FIRST_AD_CLICKTIME", 0);
            } else {
                return false;
            }
        }
        return true;
    }

    private ClickBanManager(Context context) {

        // The application context, so the shared instance does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * The application context of the first call is kept for the life of the process; contexts
     * passed later are ignored.
     */
    public static ClickBanManager getInstance(Context context) {

        if (instance == null) {
            instance = new ClickBanManager(context);
        }

        return instance;
    }

    /**
     * Does nothing with no earlier click or a clock that has moved back. It doesn't update the
     * click time itself.
     */
    public void updateClickCount() {

        if (Preferences.getInstance(context).getBoolean("KEY_IMPOSE_LIFETIME_BAN", false)) {

            return;
        }

        long adClickMillis = Preferences.getInstance(context).getLong("KEY_AD_CLICKTIME", 0);
        long now = System.currentTimeMillis();
        if (adClickMillis <= 0 || now <= adClickMillis) {

            return;
        }
        long deltaTime = now - adClickMillis;

        int temporaryAdClicks = Preferences.getInstance(context).getInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", 0);

        // Within 1,000,000 ms (about 16.7 minutes) of the last click the temporary count rises by
        // one. After more than an hour it falls by one, never below zero, and in between it is
        // unchanged.
        if (deltaTime < 1000000) {
            temporaryAdClicks++;
            Preferences.getInstance(context).putInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", temporaryAdClicks);
        } else if (deltaTime > 60 * 60 * 1000) {
            temporaryAdClicks = temporaryAdClicks > 0 ? temporaryAdClicks - 1 : 0;
            Preferences.getInstance(context).putInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", temporaryAdClicks);
        }
    }

    public void recordClick(Object o) {

        recordClickWithCallback(o, null);
    }

    // Counts the click and imposes a temporary (or, after repeated bans, lifetime) ad ban on suspicious click patterns.
    public void recordClickWithCallback(Object o, AdCallback<Boolean> cb) {

        // Stored before the lifetime check, so the field holds this callback even on early return.
        callback = cb;
        if (Preferences.getInstance(context).getBoolean("KEY_IMPOSE_LIFETIME_BAN", false)) {
            if (callback != null) {
                callback.onResult(true);
            }

            return;
        }

        // The lifetime count rises on every call unless a lifetime ban is already set.
        int lifetimeClicks = Preferences.getInstance(context).getInt("KEY_LIFETIME_TOTAL_AD_CLICKCOUNT", 0);

        Preferences.getInstance(context).putInt("KEY_LIFETIME_TOTAL_AD_CLICKCOUNT", ++lifetimeClicks);

        long now = System.currentTimeMillis();

        long adClickTime = Preferences.getInstance(context).getLong("KEY_AD_CLICKTIME", 0);

        long firstAdClickTime = Preferences.getInstance(context).getLong("KEY_FIRST_AD_CLICKTIME", 0);
        // Ban checks need an earlier click to measure from.
        if (adClickTime > 0) {

            int temporaryClicks = Preferences.getInstance(context).getInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", 0);

            // Active pattern: the previous click was under 1,000,000 ms ago and the temporary
            // count is a positive multiple of 8 (8, 16, ...). Passive pattern: under 30 s since
            // the first click with more than 4 temporary clicks.
            boolean POT_activeAbusation = ((now - adClickTime) < 1000000) && temporaryClicks >= 8 && (temporaryClicks % 8) == 0;
            boolean POT_passiveAbusation = ((now - firstAdClickTime) < (30 * 1000)) && (temporaryClicks > 4);

            if (POT_activeAbusation || POT_passiveAbusation) {
                long banHours = 24;
                if (POT_passiveAbusation) {
                    // Passive bans get a random length between 36 and 72 hours from
                    // AdUtils.randomInt; active bans get 24 hours, for example 86,400,000 ms.
                    banHours = AdUtils.randomInt(36, 72);
                }
                long timeLimitMillis = 60 * 60 * 1000L * banHours;
                Preferences.getInstance(context).putLong("KEY_AD_BAN_TIME_LIMIT", timeLimitMillis);
                Preferences.getInstance(context).putString("KEY_ACTOR_TYPE", POT_passiveAbusation ? "PASSIVE" : "ACTIVE");
                final int temporaryBanCounts = Preferences.getInstance(context).getInt("KEY_TEMPORARY_BAN_COUNT", 0) + 1;
                // The fourth ban sets the lifetime flag instead of storing the count.
                if (temporaryBanCounts >= 4) {
                    Preferences.getInstance(context).putBoolean("KEY_IMPOSE_LIFETIME_BAN", true);
                } else {
                    Preferences.getInstance(context).putInt("KEY_TEMPORARY_BAN_COUNT", temporaryBanCounts);
                }
                // The result is posted 500 ms later on the current thread's looper, so this method
                // must run on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                }, 500);
            }
        }


        // Set only once, until isBanned clears it when a ban expires.
        if (firstAdClickTime <= 0) {
            Preferences.getInstance(context).putLong("KEY_FIRST_AD_CLICKTIME", now);
        }

        // Updated on every recorded click, which also restarts the period isBanned measures a ban
        // from.
        Preferences.getInstance(context).putLong("KEY_AD_CLICKTIME", now);
    }
}
