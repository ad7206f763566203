/*
 * Follows the app's start sequence from the pre-splash screen through the splash to the first real
 * screen. Before each test, location permission is granted and a created location service is
 * registered as the target of bindService. Activities are read off as started intents and replayed
 * into built activities, one step at a time. A stored local user decides the outcome: without one
 * the login choice is shown, and with one home is reached. After each test the stored user is
 * deleted so that the next test starts empty.
 */
package com.braraNia.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braraNia.backend.model.User;
import com.braraNia.database.UserDao;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartChainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocationAndRunTheLocationService() {
        // Both permissions are granted so the start sequence does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The splash screen binds to the location service that the base activity starts.
        ZifyLocationService service = Robolectric.buildService(ZifyLocationService.class).create().get();
        Intent serviceIntent = new Intent(app, ZifyLocationService.class);
        // Robolectric hands this binder to any bindService call made with an equal intent, so the
        // splash connects to the created service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                new ComponentName(app, ZifyLocationService.class), service.onBind(serviceIntent));
    }

    /**
     * The app keeps its database open in a static helper, which outlives a test; after a login it
     * stores the user from a background task, so that task is let finish first.
     */
    @After
    public void forgetTheStoredUser() throws InterruptedException {
        // The pool is polled at most 100 times with 20 ms sleeps, about two seconds, until no task
        // is running.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 100 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(20);
        }
        // Deleting every User row leaves no stored user for the next test.
        new UserDao(app).delete("User", null, null);
    }

    @Test
    public void withNoStoredUserTheLoginChoiceIsShown() throws Exception {
        Robolectric.buildActivity(PreSplashActivity.class).setup();
        // The pre-splash screen must start exactly the splash screen, and that intent is replayed
        // into the built splash.
        Intent splash = onlyStarted(SplashScreen.class);
        Robolectric.buildActivity(SplashScreen.class, splash).setup();
        Intent login = onlyStarted(LoginPreferenceActivity.class);

        Activity shown = Robolectric.buildActivity(LoginPreferenceActivity.class, login).setup().get();
        // The login choice stays up instead of finishing right after setup.
        assertFalse(shown.isFinishing());
    }

    @Test
    public void aStoredUserIsLoggedInAgainAndTakenHome() throws Exception {
        // Starts a backend on port 8080, the port that post writes to.
        BackendServer.start(8080);
        JsonObject answer = post("user/V2/signupwithemail", "userEmail=asha%40example.com&userPswd=secret123"
                + "&fname=Asha&lname=Rao&countrycode=IN&isdCode=%2B91&mobile=9876543210");
        // The user object from the signup answer becomes the app's stored local user, which is
        // what the splash looks for.
        new UserDao(app).insertOrUpdateUser(new Gson().fromJson(answer.get("user"), User.class));

        Robolectric.buildActivity(PreSplashActivity.class).setup();
        Intent splash = onlyStarted(SplashScreen.class);
        Robolectric.buildActivity(SplashScreen.class, splash).setup();
        // Holds every activity started in the first round that produced any, oldest first.
        List<Intent> stack = started();

        // Home goes at the bottom of the new task; unfinished verification steps go on top of it.
        assertEquals(HomeActivity.class.getName(), stack.get(0).getComponent().getClassName());
    }

    private Intent onlyStarted(Class<? extends Activity> expected) throws InterruptedException {
        List<Intent> started = started();
        // If the count is not one, the message lists all the intents so the failure shows what was
        // started.
        assertEquals(started.toString(), 1, started.size());
        assertEquals(expected.getName(), started.get(0).getComponent().getClassName());
        return started.get(0);
    }

    /**
     * Runs the main looper, a little time at a time and letting real time pass for the network
     * calls, until the app starts activities; returns them in the order started.
     */
    private List<Intent> started() throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        // Makes up to 100 rounds, each sleeping 20 ms of real time and running 100 ms of looper
        // time, and stops after the first round that yields an intent; at worst this is about two
        // seconds of real time and ten of looper time.
        for (int i = 0; i < 100 && started.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Robolectric hands them out last first.
                started.add(0, intent);
            }
        }
        assertFalse("the app started no activity", started.isEmpty());
        return started;
    }

    private static JsonObject post(String endpoint, String form) throws Exception {
        // Setting doOutput and writing the body makes HttpURLConnection send a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failed signup fails the test instead of
        // parsing an error page.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
