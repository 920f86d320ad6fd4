/*
 * Tests the share screen that follows the filter screen. Fields write two small JPEGs (red marked,
 * blue plain) into the app's Pictures folder before each test. start() opens the screen with their
 * paths and waits for the progress dialog to close once the marked picture has been moved to the
 * public ColorSplash folder. Tests check that move and the media scan, recorded by a stub
 * provider, then the share buttons' intents, the ad path that replaces the saved file with the
 * plain picture, and the rating prompt on back.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velnovel.colorsplash.utils.ShareStrings;
import com.velnovel.colorsplash.views.activity.ShareImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ShareScreenTest extends ScreenTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    /**
     * JUnit makes a new instance for each test, so both files are written afresh every time.
     */
    private final File marked = jpeg("marked.jpg", Color.RED), plain = jpeg("plain.jpg", Color.BLUE);
    /**
     * Where the screen is expected to move the marked picture.
     */
    private final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ColorSplash/marked.jpg");

    /** Stands in for the media store and notes the files it is asked to scan. */
    public static class Scans extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance recorded; a concurrent set lets
         * either thread add or read.
         */
        static final Set<String> paths = ConcurrentHashMap.newKeySet();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The argument the screen passes is recorded; the test expects the saved picture's
            // absolute path to arrive here.
            paths.add(arg);
            return new Bundle();
        }

        /**
         * The remaining overrides return empty results.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * A 40×30 picture in one colour at JPEG quality 90. Failures are rethrown unchecked so field
     * initialisers can call it.
     */
    private File jpeg(String name, int color) {
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    /**
     * The last ProgressDialog among the shown dialogs, or null if none has been shown.
     */
    private static ProgressDialog progress() {
        ProgressDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) found = (ProgressDialog) d;
        return found;
    }

    /** The paths the filter screen's result carries. */
    private Intent intent() {
        return new Intent().putExtra("_image_path_with_watermark_", marked.getPath())
                .putExtra("_image_path_without_watermark_", plain.getPath());
    }

    /** Opens the share screen and waits until the picture is saved. */
    private ShareImageActivity start() throws Exception {
        ShareImageActivity a = Robolectric.buildActivity(ShareImageActivity.class, intent()).setup().get();
        // The dialog must be up right after setup, before the save finishes in the background.
        assertNotNull("progress shown while saving", progress());
        waitFor(() -> !progress().isShowing());
        return a;
    }

    private void install(String pkg, IntentFilter filter) throws Exception {
        // A made-up activity pkg.Main is registered, so the package manager resolves matching
        // implicit intents to it.
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(c);
        // Implicit intents resolve only to filters that carry the DEFAULT category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(c, filter);
    }

    @Test
    public void showsMovesAndScansThePicture() throws Exception {
        // The provider is registered under authority "media" before the screen starts, so its scan
        // request reaches Scans.
        Robolectric.setupContentProvider(Scans.class, "media");
        // Read first, because the move deletes the source file.
        byte[] bytes = Files.readAllBytes(marked.toPath());
        ShareImageActivity a = start();
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertFalse(marked.exists());
        ImageView preview = a.findViewById(R.id.ivPreview);
        waitFor(() -> preview.getDrawable() != null);
        waitFor(() -> Scans.paths.contains(saved.getAbsolutePath()));
    }

    @Test
    public void shareButtonsSendTheSavedImage() throws Exception {
        // FileProvider keeps the roots of an earlier test's folders; ScreenTestBase does not clear them.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // On a device the public Pictures folder lies inside external storage, the FileProvider's root.
        ShadowEnvironment.setExternalStorageDirectory(saved.getParentFile().getParentFile().getParentFile().toPath());
        // Installs a package that accepts ACTION_SEND of image/jpeg, so the button's targeted
        // share resolves and no toast is shown.
        install("com.facebook.katana", IntentFilter.create(Intent.ACTION_SEND, "image/jpeg"));
        ShareImageActivity a = start();
        a.findViewById(R.id.btnFb).performClick();
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals("image/jpeg", send.getType());
        assertEquals(ShareStrings.shareMessage, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.velnovel.colorsplash.provider/external/Pictures/ColorSplash/marked.jpg", uri.toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // No app handles btnInstagram's target, so it falls back to a chooser carrying the same
        // uri and shows the selected_notfound toast.
        a.findViewById(R.id.btnInstagram).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(uri, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(a.getString(R.string.selected_notfound), ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // The general share adds no toast, so the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void watchedAdSavesThePictureWithoutWatermark() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareImageActivity a = start();
        View watchAd = a.findViewById(R.id.btnWatchAd);
        assertEquals(View.VISIBLE, watchAd.getVisibility());
        watchAd.performClick();
        // Advances the main looper's clock by 1.5 seconds so delayed ad callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        idle();
        waitFor(() -> watchAd.getVisibility() == View.GONE);
        // After the ad, the saved file holds the plain picture's bytes, and the share label is
        // shown.
        assertArrayEquals(Files.readAllBytes(plain.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.labelShare).getVisibility());
    }

    @Test
    public void watchAdNeedsPermissionAndALoadedAd() throws Exception {
        // Without the storage permission the watch-ad button is hidden.
        assertEquals(View.GONE, start().findViewById(R.id.btnWatchAd).getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapped before the ad has loaded: the main looper has not run yet.
        ShareImageActivity a = Robolectric.buildActivity(ShareImageActivity.class, intent()).create().start().resume().get();
        View watchAd = a.findViewById(R.id.btnWatchAd);
        assertEquals(View.VISIBLE, watchAd.getVisibility());
        watchAd.performClick();
        assertEquals(a.getString(R.string.video_ad_not_loaded), ShadowToast.getTextOfLatestToast());
        // Lets the background save finish before the test ends.
        waitFor(() -> !progress().isShowing());
    }

    @Test
    public void backAsksForARatingUntilRated() throws Exception {
        ShareImageActivity later = start();
        // The first screen's back shows the rate-us dialog; its neutral button finishes without
        // rating.
        later.onBackPressed();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.labelTitle);
        assertEquals(later.getString(R.string.dialog_title_rate_us), title.getText().toString());
        clickDialog(R.id.btnNeutralHolder);
        assertTrue(later.isFinishing());

        ShareImageActivity a = start();
        a.onBackPressed();
        clickDialog(R.id.btnPositiveHolder);
        // The positive button opens the store's market: link with request code 101.
        IntentForResult market = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, market.requestCode);
        assertEquals("market://details?id=com.velnovel.colorsplash", market.intent.getDataString());
        // Without a store app the web listing opens instead.
        shadowOf(app).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        install("com.browser", web);
        a.onBackPressed();
        clickDialog(R.id.btnPositiveHolder);
        IntentForResult site = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("https://play.google.com/store/apps/details?id=com.velnovel.colorsplash", site.intent.getDataString());
        assertFalse(a.isFinishing());
        // A cancelled result from the listing finishes the screen.
        shadowOf(a).receiveResult(site.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());

        ShareImageActivity rated = start();
        int dialogs = ShadowDialog.getShownDialogs().size();
        // After the positive answer earlier in this test, back finishes at once and shows no new
        // dialog.
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
