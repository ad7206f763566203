/*
 * Drives the settings screen of a signed-in user against a local backend, tapping preference rows
 * as a user would. It checks the effects in three places: the server log for push registration and
 * logout, the dependent preferences' enabled state, and the stored time format. tap is the single
 * way in; it finds the list row holding a given preference and clicks it.
 */
package com.braraNia.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.ListView;

import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.testing.TestSupport;
import com.braraNia.utils.SharedprefClass;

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
public class SettingsTest {

    private BackendServer backend;
    private SettingsActivity settings;
    private SettingsFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestSupport.idle(300);
        // The preferences live in a framework fragment, so the framework fragment manager is used
        // rather than the support one.
        fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(com.braraNia.R.id.fragment_container);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pushOffAndOnReachTheServer() {
        tap(SettingsFragment.PREF_PUSH_ON_OFF);
        TestSupport.idle(1000);
        // Push starts switched on, so the first tap turns it off and deregisters.
        assertTrue(TestSupport.backendLog().contains("PUSH deregistration"));
        // The sound preference depends on push and is disabled while push is off.
        assertFalse(fragment.findPreference(SettingsFragment.PREF_SOUND_ON_OFF).isEnabled());

        tap(SettingsFragment.PREF_PUSH_ON_OFF);
        TestSupport.idle(1000);
        assertTrue(TestSupport.backendLog().contains("PUSH registration of user 1"));
        assertTrue(fragment.findPreference(SettingsFragment.PREF_VIBRATE_ON_OFF).isEnabled());
    }

    @Test
    public void the24HourSwitchSetsTheTimeFormat() {
        tap(SettingsFragment.PREF_USE_24_HOUR);
        // The first tap yields the 24-hour pattern, so the screen starts in the 12-hour format;
        // the second tap restores it.
        assertEquals("HH:mm", SharedprefClass.getActiveTimeFormat(settings));
        tap(SettingsFragment.PREF_USE_24_HOUR);
        assertEquals("hh:mm a", SharedprefClass.getActiveTimeFormat(settings));
    }

    @Test
    public void logoutReturnsToTheLoginChoice() {
        tap(SettingsFragment.PREF_LOGOUT);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Fails unless the login choice screen was started after the confirmation.
        TestSupport.nextStarted(LoginPreferenceActivity.class);
        assertTrue(TestSupport.backendLog().contains("user/logout.htm"));
    }

    /** Taps a preference's row in the settings list. */
    private void tap(String key) {
        // The key must belong to a preference in this fragment.
        Preference preference = fragment.findPreference(key);
        ListView list = settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares by identity: the row is the one whose adapter item is this very Preference
            // object.
            if (list.getAdapter().getItem(i) == preference) {
                // Passes a null view, with position and id both i, as the list would for a tap on
                // row i.
                list.performItemClick(null, i, i);
                TestSupport.idle(100);
                return;
            }
        }
        // Reached when the preference has no row in the list.
        throw new AssertionError("no row for " + key);
    }
}
