/*
 * Checks the app's behaviour under Firebase Remote Config values that the tests install with
 * setDefaults. The update tests build LoginPreferenceActivity and read the latest dialog: with the
 * shipped defaults there is none, and with newer version values a forced or optional update dialog
 * appears. The offer-wall tests feed JSON lists of country entries and check which wall is shown.
 * They also check that broken JSON shows nothing and that showing a wall twice still lets the
 * first one close. FirebaseRemoteConfig is a shared instance, so tearDown puts the shipped
 * defaults back.
 */
package com.braraNia.remoteconfig;

import static com.braraNia.testing.TestSupport.app;
import static com.braraNia.testing.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.home.HomeActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RemoteConfigTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Without this, values set by one test would remain in the shared remote config instance
        // and change what later tests see.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        backend.stop();
    }

    @Test
    public void theLandingScreenAsksForAForcedUpdateWhenTheDefaultsAnnounceANewerVersion() {
        Robolectric.buildActivity(LoginPreferenceActivity.class).setup();
        // The first build proves the shipped defaults show no dialog, so the dialog checked later
        // can only come from the values set here.
        assertNull("the shipped defaults announce no update", ShadowDialog.getLatestDialog());

        Map<String, Object> config = update(196);
        config.put("is_force_update_require", true);
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        Robolectric.buildActivity(LoginPreferenceActivity.class).setup();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 7.0 is out", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A forced update hides the cancel button, so the store button is the only action left.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(app().getString(R.string.open_play_store), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app()).getNextStartedActivity();
        // The positive button opens the store page for this package.
        assertEquals("market://details?id=com.braraNia", store.getDataString());
        // The dialog stays open after the store is launched, so a user who comes back still faces
        // it.
        assertTrue("a forced update leaves no way past it", dialog.isShowing());
    }

    @Test
    public void anUpdateToTheInstalledVersionIsNotOfferedAndAnOptionalOneCanBeCancelled() {
        Robolectric.buildActivity(LoginPreferenceActivity.class).setup();
        // Version 195 yields no dialog while 196 below does, so only a higher version number
        // triggers the offer.
        FirebaseRemoteConfig.getInstance().setDefaults(update(195));
        Robolectric.buildActivity(LoginPreferenceActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        FirebaseRemoteConfig.getInstance().setDefaults(update(196));
        Robolectric.buildActivity(LoginPreferenceActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the forced case, this map does not set is_force_update_require, so the negative
        // button is available and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeShowsTheOfferWallOfTheUsersCountry() throws Exception {
        // The nanoTime suffix makes the email unique, so each run signs in a new user.
        TestSupport.signIn("offers" + System.nanoTime() + "@example.com", "9800000051");
        // The app's remote config is set up (from the shipped defaults) before the test's values replace them.
        RemoteConfigFirebase.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        // The list has a DE entry and an in entry. The request for in.png below shows which of the
        // two the home screen picked for this user.
        FirebaseRemoteConfig.getInstance().setDefaults(offerWalls("[{\"country\":\"DE\",\"status\":\"1\",\"wall_url\":\"" + url("de") + "\"},"
                + "{\"country\":\"in\",\"status\":\"1\",\"wall_url\":\"" + url("in") + "\"}]"));

        Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(wall.isShowing());
        // A drawing pass at a phone's size, after which the image loader asks for the wall's picture.
        View window = wall.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        window.getViewTreeObserver().dispatchOnPreDraw();
        // The wait ends on the first request for any offer image, and the next line then checks
        // that it was the expected one.
        idleUntil(() -> TestSupport.backendLog().contains("/offers/"));
        assertTrue(TestSupport.backendLog().contains("GET /offers/in.png"));
        wall.findViewById(R.id.iv_close).performClick();
        assertFalse(wall.isShowing());
    }

    @Test
    public void theFirstEntryOfTheUsersCountryDecidesAndBrokenJsonShowsNoWall() throws Exception {
        User user = new User();
        user.setCountry("IN");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity is enough here, since showOfferwallIfExist is called directly with a
        // hand-built user whose country is IN.
        RemoteConfigFirebase config = RemoteConfigFirebase.getInstance(screen);

        // Both entries are for IN, but the first has status 0. No dialog appears, so the first
        // matching entry decides even though a later one is active.
        FirebaseRemoteConfig.getInstance().setDefaults(offerWalls("[{\"country\":\"IN\",\"status\":\"0\",\"wall_url\":\"" + url("old") + "\"},"
                + "{\"country\":\"IN\",\"status\":\"1\",\"wall_url\":\"" + url("in") + "\"}]"));
        config.showOfferwallIfExist(user);
        assertNull(ShadowDialog.getLatestDialog());

        // The JSON is cut off mid-object. The call must return without a dialog and without
        // throwing, since an exception would fail the test.
        FirebaseRemoteConfig.getInstance().setDefaults(offerWalls("[{\"country\":\"IN\","));
        config.showOfferwallIfExist(user);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anOfferWallShownTwiceIsClosedByTheFirstWallsOwnButton() throws Exception {
        User user = new User();
        user.setCountry("IN");
        RemoteConfigFirebase config = RemoteConfigFirebase.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        FirebaseRemoteConfig.getInstance().setDefaults(offerWalls("[{\"country\":\"IN\",\"status\":\"1\",\"wall_url\":\"" + url("in") + "\"}]"));

        config.showOfferwallIfExist(user);
        Dialog first = ShadowDialog.getLatestDialog();
        // A second wall is shown while the first is still open. The check is that the first wall's
        // close button still closes its own dialog.
        config.showOfferwallIfExist(user);
        first.findViewById(R.id.iv_close).performClick();
        assertFalse(first.isShowing());
    }

    /**
     * Builds remote config values that announce an update to the given version code with a fixed
     * title and message. The force flag is left out, so callers add it when they need it.
     */
    private static Map<String, Object> update(int version) {
        Map<String, Object> config = new HashMap<>();
        config.put("is_version_update_available", true);
        config.put("app_version", version);
        config.put("version_update_dialog_title", "Update available");
        config.put("version_update_dialog_message_android", "Version 7.0 is out");
        return config;
    }

    /**
     * Puts the raw JSON string under the offer-wall key without parsing it, so broken JSON reaches
     * the app unchanged.
     */
    private static Map<String, Object> offerWalls(String json) {
        Map<String, Object> config = new HashMap<>();
        config.put("app_launch_offerwalls", json);
        return config;
    }

    private static String url(String name) {
        // Points at the local backend's offers path, so an image request for name in shows up in
        // its log as GET /offers/in.png.
        return "http://127.0.0.1:8080/offers/" + name + ".png";
    }
}
