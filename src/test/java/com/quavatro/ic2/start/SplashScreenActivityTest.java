package com.quavatro.ic2.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavatro.ic2.activities.AppIntroActivity;
import com.quavatro.ic2.activities.LoginActivity;
import com.quavatro.ic2.activities.MainActivity;
import com.quavatro.ic2.activities.PermissionCarouselActivity;
import com.quavatro.ic2.activities.SplashScreenActivity;
import com.quavatro.ic2.utils.Common;
import com.quavatro.ic2.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private ActivityController<SplashScreenActivity> splash;

    /** Launches the splash and lets its 3 s wait pass; Play Core's update check fails here (no Play Store). */
    private String launch() {
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return started();
    }

    private String started() {
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void set(String key) {
        Preferences.setBooleanPref(RuntimeEnvironment.getApplication(), key, true);
    }

    @Test
    public void launchRoutesByFirstRunLoginAndCarouselFlags() {
        assertEquals(AppIntroActivity.class.getName(), launch());
        assertNull(started());
        set(Common.PREF_KEY_IS_FIRST_TIME);
        assertEquals(LoginActivity.class.getName(), launch());
        set(Common.PREF_KEY_IS_LOGGED_IN);
        assertEquals(PermissionCarouselActivity.class.getName(), launch());
        set(Common.PREF_KEY_PERMISSION_SHOWN);
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void comingBackToTheSplashRoutesAgain() {
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.pause().stop().restart().start().resume();
        assertEquals(AppIntroActivity.class.getName(), started());
        // the route ends the splash, and neither the 3 s delay nor the network coming up routes again
        assertTrue(splash.get().isFinishing());
        splash.get().onConnected();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(started());
    }

    @Test
    public void aCanceledUpdateKeepsTheSplash() {
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.pause().stop(); // covered by the update screen
        splash.get().onActivityResult(Common.IMMEDIATE_APP_UPDATE_REQ_CODE, Activity.RESULT_CANCELED, null);
        splash.restart().start().resume();
        assertNull(started());
    }
}
