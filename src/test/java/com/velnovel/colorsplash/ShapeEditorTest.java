/*
 * Drives the shape colour-splash editor in Robolectric. Before each test the editor's static state
 * is cleared, the activity is built, and the test waits for the sample picture to load off the
 * main thread. Tests then work the editor through shape taps, synthetic one- and two-finger
 * gestures, the invert toggle, the open-image flow with permission grants and a content-uri pick,
 * recreation, saving to the filter screen, and back. Helpers read the editor's static fields and
 * the view's public fields, and draw the view offscreen to inspect what onDraw composes. Grey
 * pixels (equal channels) mark uncoloured areas.
 */
package com.velnovel.colorsplash;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovel.colorsplash.views.activity.FilterActivity;
import com.velnovel.colorsplash.views.activity.ShapeColorSplashActivity;
import com.velnovel.colorsplash.views.customview.ShapeSplashImageView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Scanner;

/** The shape editor, opened as HomeActivity opens it. */
public class ShapeEditorTest extends ScreenTestBase {
    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed into the index bits, as the platform encodes
     * a second finger going down.
     */
    private static final int POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    /**
     * The same packing for the second finger lifting.
     */
    private static final int POINTER_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    /**
     * Kept so a test can recreate the activity through its controller.
     */
    private ActivityController<ShapeColorSplashActivity> editor;
    private ShapeColorSplashActivity activity;

    @Before
    public void open() throws Exception {
        // The editor keeps its picture and view in static fields, which outlive a test.
        ShapeColorSplashActivity.originalBitmap = ShapeColorSplashActivity.grayscaleBitmap = null;
        // The view of an earlier test would otherwise be read by view() before the new editor
        // replaces it.
        ShapeColorSplashActivity.shapeImageView = null;
        ShapeColorSplashActivity.selectedIndex = -1;
        // The selection goes back to -1 and the image size to zero, so nothing of a previous
        // editor survives into this one.
        ShapeColorSplashActivity.imageWidth = ShapeColorSplashActivity.imageHeight = 0;
        // setup() runs the lifecycle through resume, which starts the sample load.
        editor = Robolectric.buildActivity(ShapeColorSplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShapeColorSplashActivity.class)).setup();
        activity = editor.get();
        // The sample loads on another thread; waitFor idles the main looper until the bitmap is
        // posted back.
        waitFor(() -> ShapeColorSplashActivity.originalBitmap != null);
    }

    private static ShapeSplashImageView view() {
        return ShapeColorSplashActivity.shapeImageView;
    }

    /**
     * The bitmap held by the ImageView's drawable, not the picture onDraw composes over it.
     */
    private static Bitmap shown() {
        return ((BitmapDrawable) view().getDrawable()).getBitmap();
    }

    /** Draws the view as the screen does; onDraw draws the picture it composes over the shown one. */
    private static Bitmap drawn() {
        // The canvas bitmap is thrown away; drawing matters only because it fills drawnBitmap,
        // sized by the view's laid-out width and height.
        view().draw(new Canvas(Bitmap.createBitmap(view().getWidth(), view().getHeight(), Bitmap.Config.ARGB_8888)));
        return view().drawnBitmap;
    }

    /**
     * Alpha is ignored, so a transparent pixel with zero channels also counts as grey.
     */
    private static boolean grey(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    /**
     * getChildAt counts laid-out rows, so position must be a row that is on screen.
     */
    private void tapShape(int position) {
        ((RecyclerView) activity.findViewById(R.id.shapeList)).getChildAt(position).performClick();
        idle();
    }

    /**
     * xy holds flat x,y pairs, and pointer i gets id i; touch(POINTER_DOWN, 70, 146, 250, 146)
     * sends two pointers, ids 0 and 1. An odd trailing value is dropped by the integer division.
     */
    private static void touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Times, meta state, buttons, device, edge flags, source and flags are zero, precision is
        // 1, and every pointer has pressure 1.
        view().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Add, then the open-image dialog's image button. */
    private void openImage() {
        activity.findViewById(R.id.btnFileAdd).performClick();
        idle();
        clickDialog(R.id.btnPositiveHolder);
    }

    /** Answers the editor's pending request for the permission with a grant. */
    private void grant(int code, String permission) {
        // The first permission the editor last asked for must be the expected one before it is
        // granted.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivityForResult(); // the permission request itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // 0 is PERMISSION_GRANTED; the result is delivered straight to the activity, as the system
        // would after the prompt.
        activity.onRequestPermissionsResult(code, new String[]{permission}, new int[]{0});
        idle();
    }

    /** The picker returns a content: uri of a blue PNG, as on a phone; waits until the editor has loaded it. */
    private void pickBluePicture(IntentForResult picker) throws Exception {
        // A 200×100 blue picture, so its first pixel tells it apart from the coloured sample once
        // loaded.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // FileProvider keeps its roots in a static cache, which outlives this test's folders.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // The file sits under the app's external files folder so FileProvider can serve it under
        // the app's authority; the editor must then read it through the content resolver.
        File file = new File(activity.getExternalFilesDir(null), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(
                FileProvider.getUriForFile(activity, "com.velnovel.colorsplash.provider", file)));
        // Loading is asynchronous; a blue top-left pixel shows originalBitmap is now the picked
        // picture.
        waitFor(() -> ShapeColorSplashActivity.originalBitmap.getPixel(0, 0) == Color.BLUE);
    }

    /**
     * The shown picture has the original's width and is grey at every 16th pixel in each
     * direction, while the original is coloured somewhere. The shape list holds one item per entry
     * of shape.json.
     */
    @Test
    public void opensSampleInGreyWithShapesFromAssets() throws Exception {
        Bitmap original = ShapeColorSplashActivity.originalBitmap;
        assertEquals(original.getWidth(), shown().getWidth());
        boolean colourful = false;
        for (int x = 0; x < original.getWidth(); x += 16) {
            for (int y = 0; y < original.getHeight(); y += 16) {
                assertTrue(grey(shown().getPixel(x, y)));
                colourful |= !grey(original.getPixel(x, y));
            }
        }
        assertTrue(colourful);
        // The \A delimiter makes the whole asset one token.
        String json = new Scanner(activity.getAssets().open("shape.json")).useDelimiter("\\A").next();
        RecyclerView list = activity.findViewById(R.id.shapeList);
        assertEquals(new JSONArray(json).length(), list.getAdapter().getItemCount());
    }

    @Test
    public void tappingShapeShowsColourInsideThenSwaps() {
        // The sample is orange in the middle and red in the corners; the first shape is a disc
        // placed in the middle.
        Bitmap original = ShapeColorSplashActivity.originalBitmap;
        // The first tap selects the disc: the centre (256, 256) shows the original colour and the
        // corner (2, 2) stays grey.
        tapShape(0);
        Bitmap picture = drawn();
        assertFalse("a drawn frame asks for no other draw", view().isDirty());
        assertEquals(original.getPixel(256, 256), picture.getPixel(256, 256));
        assertTrue(grey(picture.getPixel(2, 2)));

        // Tapping the same shape again swaps the areas: the centre turns grey and the corner keeps
        // its original, non-grey colour.
        tapShape(0);
        picture = drawn();
        assertTrue(grey(picture.getPixel(256, 256)));
        assertEquals(original.getPixel(2, 2), picture.getPixel(2, 2));
        assertFalse(grey(picture.getPixel(2, 2)));
    }

    @Test
    public void gesturesMoveScaleAndRotateTheShape() {
        tapShape(0);
        float x = view().offset.x, y = view().offset.y;
        int size = view().shapeSize;
        // One finger dragged from (100, 100) to (130, 120) moves the offset by exactly (30, 20).
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 120);
        touch(MotionEvent.ACTION_UP, 130, 120);
        assertEquals(x + 30, view().offset.x, 0.01);
        assertEquals(y + 20, view().offset.y, 0.01);

        // Two fingers on the line y = 146 spread from 180 apart (70 to 250) to 300 apart (10 to
        // 310). The size grows, and the angle stays 0 because the line between them stays
        // horizontal.
        touch(MotionEvent.ACTION_DOWN, 70, 146);
        touch(POINTER_DOWN, 70, 146, 250, 146);
        touch(MotionEvent.ACTION_MOVE, 40, 146, 280, 146);
        touch(MotionEvent.ACTION_MOVE, 10, 146, 310, 146);
        touch(POINTER_UP, 10, 146, 310, 146);
        touch(MotionEvent.ACTION_UP, 10, 146);
        assertTrue(view().shapeSize > size);
        assertEquals(0, view().rotationDegrees, 0.01);

        // Two fingers turned 30 degrees clockwise on screen turn the shape by +30.
        size = view().shapeSize;
        // Fingers at x 100 and 220 are 120 apart around (160, 146). They move to (108.04, 116) and
        // (211.96, 176): the vector (103.92, 60) still has length 120 and the same midpoint, but
        // an angle of atan(60/103.92) = 30 degrees. The rotation is therefore 30 and the size
        // unchanged.
        touch(MotionEvent.ACTION_DOWN, 100, 146);
        touch(POINTER_DOWN, 100, 146, 220, 146);
        touch(MotionEvent.ACTION_MOVE, 108.04f, 116, 211.96f, 176);
        assertEquals(30, view().rotationDegrees, 0.1);
        assertEquals(size, view().shapeSize);
    }

    /** Pixels of the shown picture in the shape outline's colour (white; the sample has none). */
    private static int outline() {
        // Counts exact Color.WHITE pixels in a fresh draw of the view.
        Bitmap b = drawn();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        for (int p : pixels) if (p == Color.WHITE) n++;
        return n;
    }

    /**
     * With a shape selected, no white is drawn. The check button toggles both its own selected
     * state and the editor's static invert flag, and while it is on, more than 100 white outline
     * pixels appear.
     */
    @Test
    public void invertToggleShowsTheOutline() {
        tapShape(0);
        assertEquals(0, outline());
        View check = activity.findViewById(R.id.btnCheck);
        check.performClick();
        assertTrue(check.isSelected());
        assertTrue(ShapeColorSplashActivity.isInvertSelection());
        assertTrue(outline() > 100);
        check.performClick();
        assertFalse(check.isSelected());
        assertFalse(ShapeColorSplashActivity.isInvertSelection());
        assertEquals(0, outline());
    }

    @Test
    public void addAsksPermissionsThenLoadsPickedPictureInGrey() throws Exception {
        // The editor asks for the camera with code 123, then for storage with 125, before it opens
        // the picker with request code 0.
        openImage();
        grant(123, CAMERA);
        grant(125, WRITE_EXTERNAL_STORAGE);
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(0, picker.requestCode);

        Bitmap sample = shown();
        // A result with no data leaves the shown bitmap as the very same object.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertSame(sample, shown());

        // A real pick replaces it with a grey version of the picked picture at the original's
        // width.
        pickBluePicture(picker);
        assertEquals(ShapeColorSplashActivity.originalBitmap.getWidth(), shown().getWidth());
        assertTrue(grey(shown().getPixel(0, 0)));
    }

    @Test
    public void recreatedEditorKeepsPickedPictureAndShape() throws Exception {
        // With both permissions granted up front, openImage goes straight to the picker, with no
        // permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        openImage();
        pickBluePicture(shadowOf(activity).getNextStartedActivityForResult());
        tapShape(2);

        // Cleared so the wait below sees the recreated editor's own load and not the bitmap left
        // from before.
        ShapeColorSplashActivity.originalBitmap = null;
        editor.recreate();
        activity = editor.get();
        waitFor(() -> ShapeColorSplashActivity.originalBitmap != null);
        // Blue and shape index 2 after recreation show that both the picked picture and the chosen
        // shape are restored.
        assertEquals(Color.BLUE, ShapeColorSplashActivity.originalBitmap.getPixel(0, 0));
        assertEquals(2, view().shapeIndex);
    }

    @Test
    public void deniedPermissionOffersSettings() {
        openImage();
        // -1 is PERMISSION_DENIED; the editor answers with a dialog whose positive button opens
        // this app's details in Settings, with request code 101.
        activity.onRequestPermissionsResult(123, new String[]{CAMERA}, new int[]{-1});
        idle();
        clickDialog(R.id.btnPositiveHolder);
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.intent.getData());
        assertEquals(101, settings.requestCode);
    }

    @Test
    public void saveOpensFilterThenShare() throws Exception {
        // With shape 0 selected, save asks for storage with code 125. After the grant, the picture
        // is written off the main thread, so the test waits for the filter screen to be started.
        tapShape(0);
        activity.findViewById(R.id.btnFileSave).performClick();
        idle();
        grant(125, WRITE_EXTERNAL_STORAGE);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(100, filter.requestCode);
        assertEquals(R.drawable.watermark, filter.intent.getIntExtra("_watermark_res_id_", 0));
        Uri saved = filter.intent.getParcelableExtra("_image_uri_");
        // The saved file has the editor's image width, and its centre keeps colour because the
        // disc covers it.
        Bitmap file = BitmapFactory.decodeStream(new FileInputStream(saved.getPath()));
        assertEquals(ShapeColorSplashActivity.imageWidth, file.getWidth());
        assertFalse(grey(file.getPixel(256, 256)));

        assertFilterResultOpensShare(activity, filter);
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The neutral button of the leave dialog keeps the editor open. The positive one finishes
        // it with RESULT_OK and _leave_editing_ set to true.
        activity.onBackPressed();
        idle();
        clickDialog(R.id.btnNeutralHolder);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        idle();
        clickDialog(R.id.btnPositiveHolder);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("_leave_editing_", false));
    }
}
