/*
 * The test signs a user in, marks the mobile number verified, opens Settings, calls the logout
 * preference's click listener and confirms the dialog. It then checks four things: the
 * login-choice screen was started, the backend logged the logout, and the user is gone from the
 * app cache and from the local database, with the verified flag cleared.
 */
package com.braraNia.ui.auth.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;

import com.braraNia.R;
import com.braraNia.database.UserDao;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LogoutTest {

    private BackendServer backend;
    private String mark;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The mark is taken before sign-in, so logSince covers every line the test causes; the
        // expected "LOGOUT user 1" line assumes this signed-in user is id 1 on the fresh backend.
        mark = TestSupport.logMark();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void logoutFromSettingsClearsTheUserAndReturnsToTheLoginChoice() throws Exception {
        TestSupport.signIn("asha@example.com", "9876543210");
        // The flag is set to true first, so the final assertFalse shows that logout cleared it.
        LoginUtils.setIsMobileVerified(TestSupport.app(), true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment is found in the activity's fragment container; findPreference
        // looks it up by its key.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container);
        Preference logout = fragment.findPreference("logout_pref");

        // The listener is called directly instead of clicking a list row, so no layout of the
        // preference list is needed.
        logout.getOnPreferenceClickListener().onPreferenceClick(logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // started asserts that LoginPreferenceActivity was launched after the confirmation.
        TestSupport.started(LoginPreferenceActivity.class);
        assertTrue(TestSupport.logSince(mark).contains("LOGOUT user 1"));
        assertNull(ZifyApplication.getInstance().getUserFromCache());
        assertNull(new UserDao(TestSupport.app()).getUser());
        assertFalse(LoginUtils.hasMobileVerified(TestSupport.app()));
    }
}
