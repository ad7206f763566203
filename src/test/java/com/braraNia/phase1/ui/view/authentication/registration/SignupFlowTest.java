/*
 * Walks through email signup from the landing screen, first the name screen and then the contact
 * screen, against a backend started for each test. The test checks both which screens start and
 * what reaches the backend log. The mark taken in setUp makes logSince(mark) show only this test's
 * requests. contactScreen drives the landing and name steps and returns a contact screen with the
 * first country picked; fill and enterPromo complete it. The later tests check refusals made on
 * the device: terms not ticked, an email already taken, a missing last name, filtered symbols, and
 * a contact screen opened with no name.
 */
package com.braraNia.phase1.ui.view.authentication.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.auth.verification.ProfileVerification;
import com.braraNia.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignupFlowTest {

    private BackendServer backend;
    private String mark;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        mark = TestSupport.logMark();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newUserSignsUpWithPromoCodeAndEntersVerification() {
        SignupContactActivity screen = contactScreen();
        // Picking the first country in contactScreen is what fills the ISD code.
        assertEquals("+91", ((EditText) screen.findViewById(R.id.edit_IsdCode)).getText().toString());
        TestSupport.click(screen, R.id.tv_terms_conditions);
        // The terms link must open TermsActivity; this is checked before the promo dialog is
        // opened.
        TestSupport.nextStarted(TermsActivity.class);
        enterPromo(screen, "WELCOME50");
        // After the dialog closes, the applied code appears as a chip.
        assertEquals("WELCOME50", ((TextView) screen.findViewById(R.id.chip_text)).getText().toString());

        fill(screen, "asha@example.com", true);
        TestSupport.click(screen, R.id.llayout_Signup);

        TestSupport.started(ProfileVerification.class);
        TestSupport.started(HomeActivity.class);
        // "user 1" holds because each test's backend is fresh and this is its first signup.
        assertTrue(TestSupport.logSince(mark).contains("PROMO code WELCOME50 given by user 1"));
    }

    @Test
    public void termsMustBeAccepted() {
        SignupContactActivity screen = contactScreen();
        fill(screen, "asha@example.com", false);
        // A new mark taken after fill means only traffic caused by the signup click is counted.
        String before = TestSupport.logMark();

        TestSupport.click(screen, R.id.llayout_Signup);
        TestSupport.idle(500);

        assertEquals(screen.getString(R.string.ignore_terms_condition), ShadowToast.getTextOfLatestToast());
        // Without ticking the terms the screen shows a toast and sends nothing.
        assertTrue(TestSupport.logSince(before).isEmpty());
    }

    @Test
    public void takenEmailIsReported() throws Exception {
        // An account with the same email is created first, so the signup must be refused by the
        // server.
        TestSupport.signIn("asha@example.com", "9876500000");
        SignupContactActivity screen = contactScreen();
        fill(screen, "asha@example.com", true);

        TestSupport.click(screen, R.id.llayout_Signup);
        TestSupport.idle(1500);

        assertEquals(screen.getString(R.string.email_exist), ShadowToast.getTextOfLatestToast());
        // After the refusal the screen stays open for another attempt.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void nameIsRequiredBeforeContactDetails() {
        SignupInitActivity init = Robolectric.buildActivity(SignupInitActivity.class).setup().get();
        ((EditText) init.findViewById(R.id.edit_first_name)).setText("Asha");

        // With only the first name entered, the error appears on the last-name field.
        TestSupport.click(init, R.id.llayout_Next);

        assertEquals(init.getString(R.string.error_last_name_required),
                ((EditText) init.findViewById(R.id.edit_last_name)).getError().toString());
    }

    @Test
    public void pastedNameLosesTheRefusedSymbols() {
        SignupInitActivity init = Robolectric.buildActivity(SignupInitActivity.class).setup().get();
        ((EditText) init.findViewById(R.id.edit_first_name)).setText("Asha@#1");

        // setText alone changes the text, so a filter on the field drops "@" and "#" and keeps
        // letters and digits.
        assertEquals("Asha1", ((EditText) init.findViewById(R.id.edit_first_name)).getText().toString());
    }

    @Test
    public void contactScreenOpenedWithoutANameCloses() {
        // Built with no intent, and so with no name from the previous step, the screen closes at
        // once.
        SignupContactActivity screen = Robolectric.buildActivity(SignupContactActivity.class).setup().get();

        assertTrue(screen.isFinishing());
    }

    /** From the landing screen: sign up, name entered, on to the contact screen with India picked. */
    private static SignupContactActivity contactScreen() {
        LoginPreferenceActivity landing = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();
        TestSupport.click(landing, R.id.llSignup);
        // Signing up from the landing screen must start SignupInitActivity; its intent is reused
        // to build that screen.
        Intent initIntent = TestSupport.nextStarted(SignupInitActivity.class);
        SignupInitActivity init = Robolectric.buildActivity(SignupInitActivity.class, initIntent).setup().get();
        ((EditText) init.findViewById(R.id.edit_first_name)).setText("Asha");
        ((EditText) init.findViewById(R.id.edit_last_name)).setText("Rao");
        TestSupport.click(init, R.id.llayout_Next);
        Intent contact = TestSupport.nextStarted(SignupContactActivity.class);
        SignupContactActivity screen = Robolectric.buildActivity(SignupContactActivity.class, contact).setup().get();
        // Picking the first country sets the country and ISD code that the later asserts and the
        // backend log expect.
        TestSupport.pickFirstCountry(screen);
        return screen;
    }

    private static void fill(SignupContactActivity screen, String email, boolean agree) {
        ((EditText) screen.findViewById(R.id.edit_EmailId)).setText(email);
        ((EditText) screen.findViewById(R.id.edit_Password)).setText(TestSupport.PASSWORD);
        ((EditText) screen.findViewById(R.id.edit_MobileNo)).setText("9876543210");
        // A click ticks the box; fill is called at most once per screen, so the box is never
        // unticked.
        if (agree) TestSupport.click(screen, R.id.check_agree_terms);
    }

    private static void enterPromo(SignupContactActivity screen, String code) {
        TestSupport.click(screen, R.id.app_promo_tv);
        // Commits the pending dialog fragment, so getFragments includes it; it is expected as the
        // only fragment.
        screen.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ((EditText) dialog.findViewById(R.id.enter_promo_et)).setText(code);
        dialog.findViewById(R.id.done_btn_promo).performClick();
        // Gives the dismissal and the chip update time to run.
        TestSupport.idle(100);
    }
}
