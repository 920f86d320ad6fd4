/*
 * Drives the splash editor screen under Robolectric. open builds MainActivity and waits until its
 * picture view holds a bitmap that is grey at every sampled point, and it sets the activity and
 * picture fields that every other helper reads, so it must run first. stroke sends a synthetic
 * touch stroke, and assertPainted checks that colour comes back around that stroke but not at the
 * corners. The tests then check what reset, save and back each do.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velnovel.colorsplash.views.activity.FilterActivity;
import com.velnovel.colorsplash.views.activity.MainActivity;

import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class BrushEditorTest extends ScreenTestBase {
    private MainActivity activity;
    private ImageView picture;

    /**
     * Casts without checking, so it throws while the view still holds some other drawable; open's
     * wait checks the type first for that reason.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    /**
     * Compares only neighbouring channels, each within 3, so red and blue may differ by up to 6:
     * (100,103,106) counts as grey.
     */
    private static boolean grey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 4 && Math.abs(Color.green(c) - Color.blue(c)) < 4;
    }

    /**
     * Samples a 16 px grid only, so colour lying wholly between grid points goes unseen.
     */
    private boolean allGrey(Bitmap b) {
        for (int x = 0; x < b.getWidth(); x += 16)
            for (int y = 0; y < b.getHeight(); y += 16)
                if (!grey(b.getPixel(x, y))) return false;
        return true;
    }

    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        picture = activity.findViewById(R.id.imgPicture);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && shown() != null);
        // A positive width means layout has run, so the image matrix used by stroke maps to real
        // view positions.
        assertTrue(picture.getWidth() > 0);
        assertTrue(allGrey(shown()));
    }

    /** Paints a horizontal stroke across the middle of the picture, from 30 % to 70 % of its width. */
    private void stroke() {
        Bitmap b = shown();
        // Three picture-space (x, y) pairs at 30 %, 50 % and 70 % of the width; the y of the last
        // two is never read, because every event uses the first point's y.
        float[] p = {b.getWidth() * .3f, b.getHeight() * .5f, b.getWidth() * .5f, 0, b.getWidth() * .7f, 0};
        // Maps the picture points through the matrix the view draws with, turning them into view
        // coordinates for the touch events.
        picture.getImageMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Picks the x for each event: down uses p[0], the moves use p[2] and p[4], and up
            // repeats p[4].
            int at = Math.min(i, 2) * 2;
            // All events share the down time t and are spaced 10 ms apart.
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], p[at], p[1], 0));
        }
    }

    /** Colour is back inside the brush (BrushView.brushSize, about 200 picture px across here), also
     *  24 px off the stroke's line, and not far from it. */
    private static void assertPainted(Bitmap b) {
        // Rows 24 px above and below the middle are checked every 8 px along the stroke, so the
        // brush must be wider than 48 px there.
        int y = b.getHeight() / 2;
        for (int x = (int) (b.getWidth() * .3f); x <= b.getWidth() * .7f; x += 8) {
            assertFalse(grey(b.getPixel(x, y + 24)));
            assertFalse(grey(b.getPixel(x, y - 24)));
        }
        // 24 px before the stroke's first point must also be coloured, so the brush reaches past
        // the stroke's start.
        assertFalse(grey(b.getPixel((int) (b.getWidth() * .3f) - 24, y)));
        // Grey corners show the colour stays near the stroke rather than covering the whole
        // picture.
        assertTrue(grey(b.getPixel(2, 2)));
        assertTrue(grey(b.getPixel(b.getWidth() - 3, b.getHeight() - 3)));
    }

    @Test
    public void strokeBringsColourBackAndResetAsksFirst() throws Exception {
        open();
        stroke();
        assertPainted(shown());

        activity.findViewById(R.id.btnReset).performClick();
        // The neutral choice leaves the painting untouched.
        clickDialog(R.id.btnNeutralHolder);
        assertPainted(shown());

        activity.findViewById(R.id.btnReset).performClick();
        // Only the positive choice makes the picture grey again.
        clickDialog(R.id.btnPositiveHolder);
        assertTrue(allGrey(shown()));
    }

    @Test
    public void saveOpensFilterOnThePaintedPictureThenShare() throws Exception {
        // With the permission already granted, save goes straight on to the filter screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        stroke();
        activity.findViewById(R.id.btnFileSave).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        // The filter screen is started for a result with request code 100.
        assertEquals(100, filter.requestCode);
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        Uri uri = filter.intent.getParcelableExtra("_image_uri_");
        // Decoding the file behind the passed uri shows the picture handed over still carries the
        // stroke.
        assertPainted(BitmapFactory.decodeStream(new FileInputStream(uri.getPath())));

        assertFilterResultOpensShare(activity, filter);
    }

    @Test
    public void deniedStoragePermissionOffersTheSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        activity.findViewById(R.id.btnFileSave).performClick();
        // The test delivers the denial itself, as request code 125 with result -1, which is the
        // platform's denied value.
        activity.onRequestPermissionsResult(125, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        clickDialog(R.id.btnPositiveHolder);
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings intent points at this app's own details page through a package: uri.
        assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
    }

    @Test
    public void backAsksThenLeavesWithResult() throws Exception {
        open();
        activity.onBackPressed();
        // idle lets the dialog appear; the activity must still be open until the dialog is
        // answered.
        idle();
        assertFalse(activity.isFinishing());
        clickDialog(R.id.btnPositiveHolder);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries _leave_editing_ set to true.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("_leave_editing_", false));
    }
}
