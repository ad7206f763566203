package com.braraNia.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.services.ZifyLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartChainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withNoStoredUserTheLoginChoiceIsShown() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The splash screen binds to the location service that the base activity starts.
        ZifyLocationService service = Robolectric.buildService(ZifyLocationService.class).create().get();
        Intent serviceIntent = new Intent(app, ZifyLocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(app, ZifyLocationService.class), service.onBind(serviceIntent));

        Robolectric.buildActivity(PreSplashActivity.class).setup();
        Intent splash = nextStarted(SplashScreen.class);
        Robolectric.buildActivity(SplashScreen.class, splash).setup();
        Intent login = nextStarted(LoginPreferenceActivity.class);

        Activity shown = Robolectric.buildActivity(LoginPreferenceActivity.class, login).setup().get();
        assertFalse(shown.isFinishing());
    }

    /** Runs the main looper, a little time at a time, until the app starts an activity. */
    private Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
