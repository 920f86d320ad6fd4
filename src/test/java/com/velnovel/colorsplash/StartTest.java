/*
 * Checks the launch path: a fully set-up splash screen starts HomeActivity and finishes itself,
 * and the share message in ShareStrings contains the app's package name.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velnovel.colorsplash.utils.ShareStrings;
import com.velnovel.colorsplash.views.activity.HomeActivity;
import com.velnovel.colorsplash.views.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTestBase {
    @Test
    public void splashStartsHomeAndFinishes() {
        // setup() runs the lifecycle through resume, so any activity the splash starts meanwhile
        // is recorded by its shadow.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertTrue(ShareStrings.shareMessage.contains("com.velnovel.colorsplash"));
    }
}
