/*
 * Checks HomeActivity under Robolectric: its slider, buttons and banner, and which intents its
 * buttons start. click presses a view, runs the main looper and takes the next started intent,
 * which is null if nothing was started. Where a test calls checkActivities(true), only intents
 * that an installed activity handles can be started; install registers such an activity, which
 * sends the rate button to the store page or the social buttons to a named app, while other cases
 * end in a chooser or a toast.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.velnovel.colorsplash.utils.ShareStrings;
import com.velnovel.colorsplash.views.activity.HomeActivity;
import com.velnovel.colorsplash.views.activity.MainActivity;
import com.velnovel.colorsplash.views.activity.ShapeColorSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ScreenTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    private static Intent click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
        // Taking the intent removes it from the queue, so each click sees only what it started
        // itself.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Installs an app with one activity that handles the filter. */
    private void install(String pkg, IntentFilter filter) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        // Implicit intents resolve only to filters with the default category, so install adds it
        // to every filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
    }

    private void installSharer(String pkg) throws Exception {
        install(pkg, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
    }

    @Test
    public void showsSliderButtonsAndBanner() {
        HomeActivity home = home();
        ViewGroup slider = home.findViewById(R.id.imageSlider);
        // The slider holds one child, and that image has a drawable.
        assertEquals(1, slider.getChildCount());
        assertTrue(((ImageView) slider.getChildAt(0)).getDrawable() != null);
        for (int id : new int[]{R.id.btnSplash, R.id.btnShape, R.id.btnPolicy, R.id.btnRate, R.id.btnFb,
                R.id.btnInstagram, R.id.btnTwitter, R.id.btnShare}) {
            assertTrue(home.findViewById(id).isShown());
        }
        ViewGroup holder = home.findViewById(R.id.adHolder);
        // The banner is the first child of the ad holder.
        assertTrue(holder.getChildAt(0) instanceof AdView);
    }

    @Test
    public void privacyPolicyOpensUrlOrToasts() {
        HomeActivity home = home();
        Intent view = click(home, R.id.btnPolicy);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(home.getString(R.string.privacy_url), view.getDataString());

        shadowOf(app).checkActivities(true);
        // No installed activity handles the view intent, so nothing is started and the error toast
        // is shown.
        assertNull(click(home, R.id.btnPolicy));
        assertEquals(home.getString(R.string.open_policy_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStoreOrWebPage() throws Exception {
        HomeActivity home = home();
        // Without activity checking, the first intent the rate button starts carries the market
        // uri.
        assertEquals("market://details?id=com.velnovel.colorsplash", click(home, R.id.btnRate).getDataString());

        shadowOf(app).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        install("com.example.browser", web);
        // With the market uri unhandled and a browser installed for https, the rate button falls
        // back to the store web page.
        assertEquals("https://play.google.com/store/apps/details?id=com.velnovel.colorsplash",
                click(home, R.id.btnRate).getDataString());
    }

    @Test
    public void shareAppGoesToChosenAppOrChooser() throws Exception {
        // With only the lite app installed, the Facebook button targets it.
        installSharer("com.facebook.lite");
        HomeActivity home = home();
        Intent fb = click(home, R.id.btnFb);
        assertEquals(Intent.ACTION_SEND, fb.getAction());
        assertEquals("text/plain", fb.getType());
        assertEquals(ShareStrings.shareMessage, fb.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.facebook.lite", fb.getPackage());
        installSharer("com.facebook.katana");
        // Once both apps are installed, katana is chosen over lite.
        assertEquals("com.facebook.katana", click(home, R.id.btnFb).getPackage());
        assertNull(ShadowToast.getLatestToast());

        Intent chooser = click(home, R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(ShareStrings.shareMessage,
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertNull(ShadowToast.getLatestToast());

        // No Instagram app is installed, so the button opens a chooser and shows the not-found
        // toast.
        assertEquals(Intent.ACTION_CHOOSER, click(home, R.id.btnInstagram).getAction());
        assertEquals(home.getString(R.string.selected_notfound), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExit() {
        HomeActivity home = home();
        home.onBackPressed();
        Dialog dialog = clickDialog(R.id.btnNeutralHolder);
        // The neutral choice closes the dialog and keeps the activity open.
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = clickDialog(R.id.btnPositiveHolder);
        assertFalse(dialog.isShowing());
        // The positive choice closes the dialog and finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void editorButtonsOpenEditors() {
        HomeActivity home = home();
        home.findViewById(R.id.btnSplash).performClick();
        ShadowActivity.IntentForResult splash = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), splash.intent.getComponent().getClassName());
        // The splash editor is started with request code 79 and the shape editor with 77.
        assertEquals(79, splash.requestCode);
        home.findViewById(R.id.btnShape).performClick();
        ShadowActivity.IntentForResult shape = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ShapeColorSplashActivity.class.getName(), shape.intent.getComponent().getClassName());
        assertEquals(77, shape.requestCode);
    }
}
