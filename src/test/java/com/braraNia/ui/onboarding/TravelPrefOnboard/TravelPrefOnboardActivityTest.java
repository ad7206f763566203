/*
 * Runs the rider path of the travel preference stepper. It picks home and office through simulated
 * place picker results, taps Next, picks start and return times, taps Complete and then presses OK
 * on every dialog fragment shown. It then checks that the screen finished, the preferences flag is
 * set and the cached user holds the home address. pickPlace and pickTime are shared from
 * TravelPreferenceActivityTest.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import static com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivityTest.pickPlace;
import static com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivityTest.pickTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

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

import java.util.ArrayList;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TravelPrefOnboardActivityTest {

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
    public void stepperSavesTheRidersAddressesAndTimes() {
        // The userMode extra RIDER puts the stepper on its rider path.
        Intent intent = new Intent(TestSupport.app(), TravelPrefOnboardActivity.class).putExtra("userMode", "RIDER");
        TravelPrefOnboardActivity screen = Robolectric.buildActivity(TravelPrefOnboardActivity.class, intent).setup().get();
        TestSupport.idle(500);
        pickPlace(screen, R.id.intro_tp_homeaddressrl, "bl-004", "Green Valley Apartments",
                "4th Cross, East Layout, Bengaluru, Karnataka, India", 12.9550, 77.6400);
        pickPlace(screen, R.id.intro_tp_officeaddress_rl, "bl-002", "Lakeview Tech Park",
                "Outer Ring Road, Bengaluru, Karnataka, India", 12.9352, 77.6950);
        // The stepper's buttons are found by their visible label rather than by id.
        button(screen, "Next").performClick();
        TestSupport.idle(300);
        pickTime(screen, R.id.intro_tp_start_time, 8, 45);
        pickTime(screen, R.id.intro_tp_return_time, 17, 30);

        button(screen, "Complete").performClick();
        TestSupport.idle(1500);
        // Every DialogFragment present after Complete is closed through its okButton; the finish
        // check below comes only after this.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) ((DialogFragment) f).getDialog().findViewById(R.id.okButton).performClick();
        }

        assertTrue(screen.isFinishing());
        assertTrue(LoginUtils.hasSetUserPreferences(TestSupport.app()));
        // The cached user's source address is the address text passed for home, without the place
        // name.
        assertEquals("4th Cross, East Layout, Bengaluru, Karnataka, India",
                ZifyApplication.getInstance().getUserFromCache().getTravelPreferences().getSourceAddress());
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the label,
     * ignoring case. Only the first view that is shown is returned, so matching buttons on hidden
     * steps are skipped; if none is shown, an AssertionError is thrown.
     */
    private static View button(TravelPrefOnboardActivity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return v;
        throw new AssertionError("no " + label + " button");
    }
}
