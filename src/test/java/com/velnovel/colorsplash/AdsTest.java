/*
 * Robolectric tests of ClickBanManager's click and ban rules, plus how ads behave on screens.
 * clickedBefore writes the last and first click times, relative to now, and the temporary click
 * count straight into Preferences, so each case sets a history, then calls recordClick, isBanned
 * or updateClickCount and checks the stored keys. Note that the assertions expect isBanned to be
 * false while a ban holds and true otherwise. The screen tests raise ClickCounter through the home
 * screen's policy button and check whether opening a screen shows the interstitial or a
 * placeholder.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.velnovel.colorsplash.utils.ClickCounter;
import com.velnovel.colorsplash.views.activity.FilterActivity;
import com.velnovel.colorsplash.views.activity.HomeActivity;
import com.velnovel.colorsplash.views.activity.ShapeColorSplashActivity;
import com.velnovel.colorsplash.views.activity.ShareImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import app.ads.AdController;
import app.ads.ClickBanManager;
import app.ads.Preferences;

public class AdsTest extends ScreenTestBase {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();

    private Preferences prefs() {
        return Preferences.getInstance(app);
    }

    private ClickBanManager bans() {
        return ClickBanManager.getInstance(app);
    }

    /** The last click {@code ago} ms back, the first {@code firstAgo} ms back, {@code clicks} temporary clicks. */
    private void clickedBefore(long ago, long firstAgo, int clicks) {
        // Times are set relative to the current clock so the manager, reading the clock itself,
        // sees the intended gaps.
        long now = System.currentTimeMillis();
        prefs().putLong("KEY_AD_CLICKTIME", now - ago);
        prefs().putLong("KEY_FIRST_AD_CLICKTIME", now - firstAgo);
        prefs().putInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", clicks);
    }

    private File picture() throws Exception {
        File file = new File(app.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Intent filterIntent() throws Exception {
        return new Intent(app, FilterActivity.class).putExtra("_image_uri_", Uri.fromFile(picture()));
    }

    @Test
    public void clicksAreRecordedAndBurstsBanAds() {
        // A first click stamps both times, counts once for the lifetime total and starts no ban.
        bans().recordClick("ad");
        assertEquals(1, prefs().getInt("KEY_LIFETIME_TOTAL_AD_CLICKCOUNT", 0));
        assertTrue(prefs().getLong("KEY_AD_CLICKTIME", 0) > 0);
        assertTrue(prefs().getLong("KEY_FIRST_AD_CLICKTIME", 0) > 0);
        assertTrue(bans().isBanned());

        // Passive: more than 4 clicks within 30 s of the first one: a 36..72 h ban, told after 500 ms.
        clickedBefore(1000, 2000, 5);
        // The array lets the callback lambda report back to the test.
        boolean[] told = {false};
        bans().recordClickWithCallback("ad", banned -> told[0] = banned);
        // The limit is stored as a duration in milliseconds, somewhere between 36 and 72 hours.
        long limit = prefs().getLong("KEY_AD_BAN_TIME_LIMIT", 0);
        assertTrue(limit >= 36 * HOUR && limit <= 72 * HOUR);
        assertFalse(bans().isBanned());
        // The callback is posted to the main looper; idling it for 500 ms runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(told[0]);
        // The click that triggered the ban still counts toward the lifetime total.
        assertEquals(2, prefs().getInt("KEY_LIFETIME_TOTAL_AD_CLICKCOUNT", 0));

        // The ban holds until its limit has passed, then everything is cleared.
        clickedBefore(limit - 60000, limit, 5);
        // One minute short of the limit the ban still holds; one minute past it, it is lifted.
        assertFalse(bans().isBanned());
        clickedBefore(limit + 60000, limit + 60000, 5);
        assertTrue(bans().isBanned());
        // Lifting the ban resets the limit, the temporary count and the first-click time to 0.
        assertEquals(0, prefs().getLong("KEY_AD_BAN_TIME_LIMIT", -1));
        assertEquals(0, prefs().getInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", -1));
        assertEquals(0, prefs().getLong("KEY_FIRST_AD_CLICKTIME", -1));

        // Active: a quick click while the count is at a multiple of 8 (not 9): a 24 h ban.
        clickedBefore(1000, HOUR, 9);
        bans().recordClick("ad");
        assertTrue(bans().isBanned());
        // 16 is a multiple of 8, so this quick click bans, while the 9 before did not.
        clickedBefore(1000, HOUR, 16);
        bans().recordClick("ad");
        assertEquals(24 * HOUR, prefs().getLong("KEY_AD_BAN_TIME_LIMIT", 0));
        assertFalse(bans().isBanned());
        // Two temporary bans so far: the passive one above and this active one.
        assertEquals(2, prefs().getInt("KEY_TEMPORARY_BAN_COUNT", 0));
    }

    @Test
    public void fourthBanIsForLife() {
        // Three earlier temporary bans, so the next one turns into a lifetime ban.
        prefs().putInt("KEY_TEMPORARY_BAN_COUNT", 3);
        clickedBefore(1000, 2000, 5);
        bans().recordClick("ad");
        assertTrue(prefs().getBoolean("KEY_IMPOSE_LIFETIME_BAN", false));
        // Even 100 hours later, past any 72-hour limit, the ban remains.
        clickedBefore(100 * HOUR, 100 * HOUR, 5);
        assertFalse(bans().isBanned());
        boolean[] told = {false};
        bans().recordClickWithCallback("ad", banned -> told[0] = banned);
        // Here the callback has already reported the ban without idling the looper, unlike the
        // passive case.
        assertTrue(told[0]);
        assertEquals(1, prefs().getInt("KEY_LIFETIME_TOTAL_AD_CLICKCOUNT", 0));
    }

    @Test
    public void clickCountFollowsTheGapSinceTheLastClick() {
        // Each row holds the gap since the last click, the stored count and the expected count: 10
        // minutes adds one, 30 minutes keeps it, 2 hours takes one off, and a count of 0 stays 0.
        long[][] cases = {{10 * 60000, 3, 4}, {30 * 60000, 3, 3}, {2 * HOUR, 3, 2}, {2 * HOUR, 0, 0}};
        for (long[] c : cases) {
            clickedBefore(c[0], c[0], (int) c[1]);
            bans().updateClickCount();
            assertEquals(c[2], prefs().getInt("KEY_TEMPORARY_TOTAL_AD_CLICKCOUNT", -1));
        }
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    private static void countClicks(HomeActivity home, int upTo) {
        // Presses the policy button until ClickCounter reaches upTo; each press is expected to add
        // to the count.
        while (ClickCounter.getInstance(home).getCount() < upTo) {
            home.findViewById(R.id.btnPolicy).performClick();
        }
    }

    @Test
    public void bannedAdsShowPlaceholderAndNoInterstitial() throws Exception {
        // Puts a passive ban in place before any screen opens.
        clickedBefore(1000, 2000, 5);
        bans().recordClick("ad");
        countClicks(home(), 5);
        ViewGroup holder = Robolectric.buildActivity(FilterActivity.class, filterIntent()).setup().get().findViewById(R.id.adView);
        // While banned, the ad holder carries a single text view with the ad label instead of an
        // ad.
        assertEquals(1, holder.getChildCount());
        assertEquals(app.getString(R.string.label_ad), ((TextView) holder.getChildAt(0)).getText().toString());
        // The count stays at 5, so no interstitial was shown, since showing one resets it.
        assertEquals(5, ClickCounter.getInstance(app).getCount());
    }

    @Test
    public void fiveCountedClicksShowTheInterstitialOnTheNextScreen() throws Exception {
        HomeActivity home = home();
        // Reads the controller's private interstitial through reflection.
        Field field = AdController.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(AdController.getInstance());
        assertTrue(ad.isLoaded());
        countClicks(home, 4);
        Robolectric.buildActivity(FilterActivity.class, filterIntent()).create();
        // Four counted clicks are not enough: opening the filter screen leaves the ad loaded and
        // the count at 4.
        assertTrue(ad.isLoaded());
        assertEquals(4, ClickCounter.getInstance(app).getCount());

        String path = picture().getPath();
        Intent[] screens = {filterIntent(), new Intent(app, ShapeColorSplashActivity.class),
                new Intent(app, ShareImageActivity.class).putExtra("_image_path_with_watermark_", path)
                        .putExtra("_image_path_without_watermark_", path)};
        // For each screen, the count is brought to 5 and the ad is loaded again; creating the
        // screen shows it and resets the count to 0.
        for (Intent screen : screens) {
            countClicks(home, 5);
            idle();
            assertTrue(ad.isLoaded());
            Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).create();
            // The screen's short class name is the failure message, so a failure names the screen.
            assertFalse(screen.getComponent().getShortClassName(), ad.isLoaded());
            assertEquals(0, ClickCounter.getInstance(app).getCount());
        }
    }
}
