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
import com.braraNia.gcm.ZifyInstanceIDListenerService;
import com.braraNia.services.RegistrationIntentService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;

import org.robolectric.Robolectric;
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

    /**
     * Clicks a view of the screen and runs the main looper. ButterKnife's click listeners ignore
     * every click until the one before has been followed by a looper pass, and Robolectric drops
     * queued work between tests, so a click not followed by one would block the clicks of later
     * tests.
     */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        return signIn(email, "+91", mobile, "IN");
    }

    /** As signIn(email, mobile), for a user of another country (e.g. "+49", "DE"). */
    public static User signIn(String email, String isdCode, String mobile, String country) throws Exception {
        UserApiManager api = UserApiManager.getInstance();
        User user = api.getUserAuthApi().userSignUp(email, PASSWORD, "Asha", "Rao", isdCode, mobile,
                country, "female", "", null).blockingFirst().getUser();
        api.getUserVerificationApi().requestOTP(user.getUserToken(), "0", "0").execute();
        api.getUserVerificationApi().validateOTP(user.getUserToken(), lastCode(), "0", "0", "4461108").execute();
        user = api.getUserAuthApi().loginWithEmail(email, PASSWORD).execute().body().getUser();
        // As LoginInteractorImpl does: the server's user (with its country) is what the app caches.
        com.braraNia.ui.ZifyApplication.getInstance().putUserInCache(user);
        new LoginUtils.PostLoginOperationsTask(user, app()).execute();
        idle(500);
        return user;
    }

    /**
     * A signed-in user (see signIn) whose chat account the app's registration service has made, as
     * the server hands it back on the next login (with qbUserInfo).
     */
    public static User chatUser(String email, String mobile) throws Exception {
        User user = signIn(email, mobile);
        ZifyApplication.getInstance().putUserInCache(user);
        // The push token that Firebase announces on its token event goes with the chat profile.
        Robolectric.buildService(ZifyInstanceIDListenerService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        Intent register = new Intent(app(), RegistrationIntentService.class)
                .putExtra(RegistrationIntentService.INTENT_OPERATION, RegistrationIntentService.REGISTER_CHAT_WITH_SERVER);
        Robolectric.buildService(RegistrationIntentService.class, register).create().startCommand(0, 1);
        for (int i = 0; i < 50 && user.getQbUserInfo() == null; i++) {
            idle(100);
            user = UserApiManager.getInstance().getUserAuthApi().loginWithEmail(email, PASSWORD).execute().body().getUser();
        }
        assertNotNull("no chat user registered for " + email, user.getQbUserInfo());
        return user;
    }

    /** Runs the main looper until the condition holds (a network answer has been shown), for at most 10 s. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(100);
        }
    }

    /** The texts of the shown TextViews under a view, in tree order. */
    public static List<String> shownTexts(android.view.View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != android.view.View.VISIBLE) return out;
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(shownTexts(group.getChildAt(i)));
        }
        return out;
    }
}
