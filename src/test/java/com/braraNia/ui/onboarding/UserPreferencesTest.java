/*
 * Saves home, work and both times on the update user preferences screen, using the helpers shared
 * from TravelPreferenceActivityTest. It confirms the success dialog shown by the nested
 * preferences fragment, then checks that the screen finished, that the flag and the cached user
 * mode are stored, and that a new instance shows both saved addresses.
 */
package com.braraNia.ui.onboarding;

import static com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivityTest.pickPlace;
import static com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivityTest.pickTime;
import static com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserPreferencesTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn("asha@example.com", "9876543210");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void preferencesSavedFromTheUpdateScreenAreReadBack() {
        UpdateUserPrefActivity screen = Robolectric.buildActivity(UpdateUserPrefActivity.class).setup().get();
        TestSupport.idle(500);
        pickPlace(screen, R.id.onboarding_home_rl, "bl-004", "Green Valley Apartments",
                "4th Cross, East Layout, Bengaluru, Karnataka, India", 12.9550, 77.6400);
        pickPlace(screen, R.id.onboarding_work_rl, "bl-002", "Lakeview Tech Park",
                "Outer Ring Road, Bengaluru, Karnataka, India", 12.9352, 77.6950);
        pickTime(screen, R.id.display_starttime, 9, 0);
        pickTime(screen, R.id.display_endtime, 18, 30);

        TestSupport.click(screen, R.id.save_user_pref_btn);
        // Leaves time for the save to reach the backend and for the success dialog to appear.
        TestSupport.idle(1500);
        Dialog saved = successDialog(screen);
        // The screen is expected to finish only after OK on the success dialog.
        saved.findViewById(R.id.okButton).performClick();

        assertTrue(screen.isFinishing());
        assertTrue(LoginUtils.hasSetUserPreferences(TestSupport.app()));
        // This test picks no mode itself, yet the cached preferences must read RIDER.
        assertEquals("RIDER", ZifyApplication.getInstance().getUserFromCache().getTravelPreferences().getUserMode());
        UpdateUserPrefActivity again = Robolectric.buildActivity(UpdateUserPrefActivity.class).setup().get();
        TestSupport.idle(500);
        // The new instance shows the address texts that were passed in, not the place names.
        assertEquals("4th Cross, East Layout, Bengaluru, Karnataka, India", text(again, R.id.onboarding_homeaddress));
        assertEquals("Outer Ring Road, Bengaluru, Karnataka, India", text(again, R.id.onboarding_workaddress));
    }

    /**
     * Finds the fragment in user_pref_frag and scans every fragment in the manager that fragment
     * belongs to. It returns the dialog of the first DialogFragment found, or throws an
     * AssertionError if there is none.
     */
    private static Dialog successDialog(UpdateUserPrefActivity screen) {
        Fragment prefs = screen.getSupportFragmentManager().findFragmentById(R.id.user_pref_frag);
        for (Fragment f : prefs.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return ((DialogFragment) f).getDialog();
        }
        throw new AssertionError("no success dialog");
    }
}
