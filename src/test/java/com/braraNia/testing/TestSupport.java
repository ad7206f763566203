package com.braraNia.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.ui.auth.login.LoginUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer;

/**
 * Shared test plumbing: the backend stand-in, the main looper, and a user signed up, verified and
 * signed in through the app's own API and login code.
 */
public final class TestSupport {

    public static final String PASSWORD = "secret123";
    private static final Pattern CODE = Pattern.compile("code is (\\d+)");

    private TestSupport() {
    }

    public static BackendServer startBackend() {
        return BackendServer.start(8080);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper for about the given time, letting network threads answer meanwhile. */
    public static void idle(long millis) {
        for (long spent = 0; spent < millis; spent += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until the app starts an activity, and checks which one. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(100);
            intent = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The last code the backend stand-in sent by text message. */
    public static String lastCode() {
        List<String> log = BackendServer.recentLog();
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher m = CODE.matcher(log.get(i));
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no code in the backend log");
    }

    /**
     * Signs a new user up with the backend stand-in, verifies the mobile number with the texted code
     * and stores the user as the app's login does.
     */
    public static User signIn(String email, String mobile) throws Exception {
        UserApiManager api = UserApiManager.getInstance();
        User user = api.getUserAuthApi().userSignUp(email, PASSWORD, "Asha", "Rao", "+91", mobile,
                "IN", "female", "", null).blockingFirst().getUser();
        api.getUserVerificationApi().requestOTP(user.getUserToken(), "0", "0").execute();
        api.getUserVerificationApi().validateOTP(user.getUserToken(), lastCode(), "0", "0", "4461108").execute();
        user = api.getUserAuthApi().loginWithEmail(email, PASSWORD).execute().body().getUser();
        new LoginUtils.PostLoginOperationsTask(user, app()).execute();
        idle(500);
        return user;
    }
}
