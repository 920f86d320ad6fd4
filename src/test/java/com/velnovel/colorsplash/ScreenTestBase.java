package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.velnovel.colorsplash.application.MyApplication;
import com.velnovel.colorsplash.views.activity.ShareImageActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: clears the app's singletons, which outlive a test in Robolectric's
 * class loader, and waits for work on background threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Class name and static field of each singleton reset before every test; a renamed class or
     * field fails every test here.
     */
    private static final String[][] SINGLETONS = {
            {"app.ads.ClickBanManager", "instance"}, {"app.ads.Preferences", "instance"},
            {"app.ads.NativeAdManager", "instance"}, {"app.ads.RewardedAdManager", "instance"},
            {"app.ads.AdController", "instance"}, {"filter.AdConfig", "sInstance"},
            {"com.velnovel.colorsplash.utils.ClickCounter", "instance"},
            {"com.velnovel.colorsplash.utils.AppPreferences", "instance"},
            {"com.velnovel.colorsplash.utils.AibPreferences", "instance"}};

    @Before
    public void clearSingletons() throws Exception {
        for (String[] singleton : SINGLETONS) {
            java.lang.reflect.Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            // The field is static, so the target object is null.
            field.set(null, null);
        }
        // MyApplication keeps only the first instance; point it at this test's application.
        java.lang.reflect.Field app = MyApplication.class.getDeclaredField("instance");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
    }

    protected static void idle() {
        // Runs only tasks already due on the main looper; delayed tasks and other threads are not
        // waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads post back. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds plus looper work, before the assert
        // fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The filter screen's result (request 100) makes the editor open the share screen with both paths and finish. */
    protected static void assertFilterResultOpensShare(Activity editor, IntentForResult filter) {
        // The shadow matches this result to the request by the filter's recorded intent.
        shadowOf(editor).receiveResult(filter.intent, Activity.RESULT_OK, new Intent()
                .putExtra("_filtered_image_path_normal_", "/n.jpg").putExtra("_filtered_image_path_watermark_", "/w.jpg"));
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("/w.jpg", share.getStringExtra("_image_path_with_watermark_"));
        assertEquals("/n.jpg", share.getStringExtra("_image_path_without_watermark_"));
        assertTrue(editor.isFinishing());
    }

    /** Clicks a button holder (R.id.btnPositiveHolder or btnNeutralHolder) of the newest dialog. */
    protected static Dialog clickDialog(int holderId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws if no dialog was shown or its layout lacks the holder id.
        dialog.findViewById(holderId).performClick();
        idle();
        return dialog;
    }
}
