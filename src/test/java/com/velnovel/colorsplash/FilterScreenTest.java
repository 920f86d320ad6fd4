/*
 * Exercises the filter screen and its preview engine. build adds a listener to the AdConfig
 * singleton that records, for each report, the preset prefix, a copy of the bitmap list and each
 * preview's centre pixel, then prepares FilterActivity with an intent carrying a picture uri, a
 * scale-down flag and a watermark drawable. open writes a solid PICTURE-coloured PNG, sets the
 * activity up and waits for the thumbnails to show. Expected colours come from over, which
 * alpha-blends the centre pixel of a <prefix>_lookup<n> drawable onto PICTURE, and assertColour
 * allows 3 per channel.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovel.colorsplash.views.activity.FilterActivity;

import app.filter.adapter.ThumbnailAdapter;
import app.filter.base.LayoutFactory;
import app.filter.model.FilterPreset;
import filter.AdConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FilterScreenTest extends ScreenTestBase {
    /**
     * One solid colour means every pixel of a preview or saved image should equal a single blended
     * value.
     */
    private static final int PICTURE = Color.rgb(20, 40, 120);
    private ActivityController<FilterActivity> controller;
    private FilterActivity activity;
    /** Centre pixels of the previews the engine reports, one list per report. */
    private final List<int[]> previews = new ArrayList<>();
    /**
     * The preset prefix of each report, at the same index as previews and reported.
     */
    private final List<String> prefixes = new ArrayList<>();
    /**
     * Copies of each reported bitmap list, kept so a test can later check whether those bitmaps
     * were recycled.
     */
    private final List<List<Bitmap>> reported = new ArrayList<>();

    private static Uri picture(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(PICTURE);
        // PNG is lossless, so the decoded picture keeps PICTURE exactly.
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private ActivityController<FilterActivity> build(Uri uri, boolean scaleDown) {
        // A new listener is added on every call; the lists it fills belong to this test instance.
        AdConfig.getInstance().addListener(new AdConfig.Callback() {
            public void onFiltersReady(FilterPreset preset, List<Bitmap> bitmaps) {
                // The centre is (width / 2, height / 2); a 10 × 8 preview is sampled at (5, 4).
                int[] centres = new int[bitmaps.size()];
                for (int i = 0; i < centres.length; i++)
                    centres[i] = bitmaps.get(i).getPixel(bitmaps.get(i).getWidth() / 2, bitmaps.get(i).getHeight() / 2);
                previews.add(centres);
                reported.add(new ArrayList<>(bitmaps));
                prefixes.add(preset.getPrefix());
            }

            public void onSaved(String imagePath, String watermarkImagePath) {
            }

            public void onError(Exception e) {
            }
        });
        // With the flag true, the first test expects a 1024 × 600 picture to show at 512 × 300.
        return Robolectric.buildActivity(FilterActivity.class, new Intent()
                .putExtra("_image_uri_", uri).putExtra("_image_scale_down_", scaleDown)
                .putExtra("_watermark_res_id_", R.drawable.watermark));
    }

    private void open(int w, int h, boolean scaleDown) throws Exception {
        controller = build(picture(w, h), scaleDown).setup();
        activity = controller.get();
        // Wait until the thumbnails are shown.
        waitFor(() -> {
            RecyclerView items = list(R.id.listFilterItems);
            // Any visible thumbnail without a drawable keeps the wait going.
            for (int i = 0; i < items.getChildCount(); i++)
                if (((ImageView) items.getChildAt(i).findViewById(R.id.ivPreview)).getDrawable() == null) return false;
            // An empty list fails this check too, since 0 is not more than 3.
            return items.getChildCount() > 3;
        });
    }

    private RecyclerView list(int id) {
        // Runs pending main-looper work first, so the list reflects the latest adapter changes and
        // layout.
        idle();
        return activity.findViewById(id);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.gpuImageView)).getDrawable()).getBitmap();
    }

    private String label(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // test then fails on that null.
        View item = list(R.id.listFilterItems).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.labelItem)).getText().toString();
    }

    /** The picture's colour with overlay <prefix>_lookup<n> drawn over it (normal alpha blend). */
    private static int over(String prefix, int n) {
        // Looks the overlay up by name, such as basic_lookup3 for prefix basic and n = 3.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(prefix + "_lookup" + n, "drawable", "com.velnovel.colorsplash");
        Bitmap o = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
        int c = o.getPixel(o.getWidth() / 2, o.getHeight() / 2);
        // Worked example: an overlay pixel (220, 40, 120) with alpha 128 gives a ≈ 0.502, so red =
        // 220 × 0.502 + 20 × 0.498 ≈ 120.4, which rounds to 120.
        float a = Color.alpha(c) / 255f;
        return Color.rgb(Math.round(Color.red(c) * a + Color.red(PICTURE) * (1 - a)),
                Math.round(Color.green(c) * a + Color.green(PICTURE) * (1 - a)),
                Math.round(Color.blue(c) * a + Color.blue(PICTURE) * (1 - a)));
    }

    private static void assertColour(int expected, int actual) {
        // d is the largest channel difference, and alpha is ignored: (20,40,120) against
        // (22,40,117) gives d = 3 and passes, while a difference of 4 fails.
        int d = Math.max(Math.abs(Color.red(expected) - Color.red(actual)), Math.max(
                Math.abs(Color.green(expected) - Color.green(actual)), Math.abs(Color.blue(expected) - Color.blue(actual))));
        // The hex strings differ whenever d > 3, so this always fails then, with both colours
        // shown in the message.
        if (d > 3) assertEquals(Integer.toHexString(expected), Integer.toHexString(actual));
    }

    /** The latest previews are the picture blended with <prefix>_lookup0..9, 0 being clear. */
    private void assertPreviews(String prefix) {
        // Only the latest report is checked.
        assertEquals(prefix, prefixes.get(prefixes.size() - 1));
        int[] centres = previews.get(previews.size() - 1);
        assertEquals(10, centres.length);
        // Preview 0 must be the plain picture, and the loop below also compares it with lookup0
        // blended over the picture.
        assertColour(PICTURE, centres[0]);
        for (int n = 0; n < 10; n++) assertColour(over(prefix, n), centres[n]);
    }

    @Test
    public void opensScaledDownWithFourCategoriesAndFirstPreviews() throws Exception {
        open(1024, 600, true);
        // Scaling down halves the 1024 × 600 picture here.
        assertEquals(512, shown().getWidth());
        assertEquals(300, shown().getHeight());
        assertColour(PICTURE, shown().getPixel(256, 150));

        RecyclerView categories = list(R.id.listCatItems);
        assertEquals(4, categories.getAdapter().getItemCount());
        // Labels differ from preset prefixes: basal reports as basic and classic as vintage, as
        // the later tests use.
        String[] names = {"basal", "b & w", "classic", "duos"};
        for (int i = 0; i < 4; i++) {
            View row = categories.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.labelCat)).getText().toString());
        }
        assertEquals(10, list(R.id.listFilterItems).getAdapter().getItemCount());
        assertEquals("None", label(0));
        assertEquals("B1", label(1));
        // Opening produces exactly one report, for the first category.
        assertEquals(1, previews.size());
        assertPreviews("basic");
    }

    @Test
    public void anotherCategoryGivesItsPreviews() throws Exception {
        open(200, 150, false);
        list(R.id.listCatItems).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Waits for the second report and for the thumbnail list to be visible again.
        waitFor(() -> previews.size() == 2 && list(R.id.listFilterItems).getVisibility() == View.VISIBLE);
        assertPreviews("vintage");
        // Position 2 in the classic category is labelled C2.
        assertEquals("C2", label(2));
        // Thumbnails of the first category may still be drawing: its previews stay usable.
        for (Bitmap b : reported.get(0)) assertFalse(b.isRecycled());
    }

    /** Two categories asked for at once: each report keeps its own previews, whichever ends first. */
    @Test
    public void categoriesAskedTogetherEachReportTheirOwnPreviews() throws Exception {
        // The controller is only built here, not set up, so the sole effect is registering the
        // listener.
        build(picture(40, 30), false);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICTURE);
        // A snapshot of the running threads, so that only threads started by the two calls below
        // get joined; the Thread- prefix is the default name of an unnamed Thread.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        AdConfig.getInstance().processAsync(RuntimeEnvironment.getApplication(), picture, new FilterPreset("basal", "basic", 10));
        AdConfig.getInstance().processAsync(RuntimeEnvironment.getApplication(), picture, new FilterPreset("classic", "vintage", 10));
        // Both finish before the main looper runs their reports.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(20000);
        // Both reports queued on the main looper run here, in whatever order their threads
        // finished.
        idle();
        assertEquals(2, prefixes.size());
        for (int k = 0; k < 2; k++)
            for (int n = 0; n < 10; n++) assertColour(over(prefixes.get(k), n), previews.get(k)[n]);
    }

    @Test
    public void thumbnailAppliesOverlayWhichStaysAfterRestartAndIsSaved() throws Exception {
        open(400, 300, false);
        // The expected colour is computed before the click, from the picture and basic_lookup3.
        int overlaid = over("basic", 3);
        list(R.id.listFilterItems).findViewHolderForAdapterPosition(3).itemView.performClick();
        assertColour(overlaid, shown().getPixel(200, 150));

        // Takes the screen through a full pause and stop, then back to resumed.
        controller.pause().stop().start().resume();
        assertColour(overlaid, shown().getPixel(200, 150));
        // The first category is selected only once: the previews are not made again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listFilterItems).getVisibility());

        activity.findViewById(R.id.btnNext).performClick();
        // Next finishes the activity once the two files are saved, so the test waits for that.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Bitmap plain = BitmapFactory.decodeStream(new FileInputStream(result.getStringExtra("_filtered_image_path_normal_")));
        Bitmap marked = BitmapFactory.decodeStream(new FileInputStream(result.getStringExtra("_filtered_image_path_watermark_")));
        // Full 400 × 300 pixel arrays; index i is at x = i % 400, y = i / 400.
        int[] a = new int[400 * 300], b = new int[400 * 300];
        plain.getPixels(a, 0, 400, 0, 0, 400, 300);
        marked.getPixels(b, 0, 400, 0, 0, 400, 300);
        int differing = 0;
        for (int i = 0; i < a.length; i++) {
            assertColour(overlaid, a[i]);
            // The watermark sits in the bottom-right corner; the rest is the same picture.
            if (i % 400 < 280 || i / 400 < 250) assertColour(a[i], b[i]);
            else if (Math.abs(Color.red(a[i]) - Color.red(b[i])) > 40) differing++;
        }
        // The corner region x ≥ 280, y ≥ 250 holds 120 × 50 = 6000 pixels; more than 20 of them
        // must differ by over 40 in red, which shows a watermark was drawn.
        assertTrue(differing > 20);
    }

    @Test
    public void undecodablePictureCancelsAtOnce() throws Exception {
        File text = File.createTempFile("not", ".png");
        // A file named .png that holds only text, so decoding it fails.
        java.nio.file.Files.write(text.toPath(), "no picture".getBytes());
        // Only create runs: the activity finishes from onCreate, and no image view is ever
        // inflated.
        controller = build(Uri.fromFile(text), false).create();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
        assertNull(controller.get().findViewById(R.id.gpuImageView));
        // Ends the controller's life cycle once the checks are done.
        controller.destroy();
    }

    @Test
    public void backButtonCloses() throws Exception {
        open(200, 150, false);
        activity.findViewById(R.id.btnBack).performClick();
        // Back finishes the screen at once, with no dialog.
        assertTrue(activity.isFinishing());
    }

    /** A thumbnail whose overlay name is not in DrawableIds reports -1 (no overlay) instead of failing. */
    @Test
    public void thumbnailWithoutOverlayResourceGivesNoId() {
        // Held in an array so the lambda can write to it; it starts at 0, so reading -1 proves the
        // callback ran with -1.
        int[] chosen = {0};
        ThumbnailAdapter adapter = new ThumbnailAdapter(new LayoutFactory(LayoutInflater.from(
                RuntimeEnvironment.getApplication())), (id, position) -> chosen[0] = id);
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The prefix missing matches no overlay drawable; the same bitmap is used for all three
        // thumbnails.
        adapter.setFilter(new FilterPreset("classic", "missing", 3), Arrays.asList(b, b, b));
        RecyclerView items = new RecyclerView(RuntimeEnvironment.getApplication());
        items.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));
        items.setAdapter(adapter);
        // Without a window nothing lays the list out, so it is measured and laid out by hand;
        // otherwise no view holder would exist.
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 600, 200);
        items.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(-1, chosen[0]);
    }
}
