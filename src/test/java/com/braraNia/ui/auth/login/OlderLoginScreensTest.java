/*
 * Tests for the older login and sign-up screens. Email login from the older landing screen reaches
 * home. The country picker's search narrows its list to one match. Picking a country code and
 * signing up without a photo asks for a photo. A Facebook sign-up without a Facebook session
 * closes the screen. Each next screen is built from the intent the previous one started, so it
 * receives the same extras.
 */
package com.braraNia.ui.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.auth.signup.CountriesAutoComplete;
import com.braraNia.ui.auth.signup.SignUpActivity;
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
public class OlderLoginScreensTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void emailLoginFromTheOlderLandingReachesHome() throws Exception {
        // The account is created by signing in first, so the email login below has an existing
        // user and password to match.
        TestSupport.signIn("asha@example.com", "9876543210");
        LoginScreen landing = Robolectric.buildActivity(LoginScreen.class).setup().get();
        TestSupport.click(landing, R.id.login_email_lbl);
        // The email login screen is built from the intent the landing screen's email label
        // started.
        Intent emailLogin = TestSupport.nextStarted(LoginWithEmail.class);
        LoginWithEmail screen = Robolectric.buildActivity(LoginWithEmail.class, emailLogin).setup().get();

        ((EditText) screen.findViewById(R.id.email_id)).setText("asha@example.com");
        ((EditText) screen.findViewById(R.id.password)).setText(TestSupport.PASSWORD);
        TestSupport.click(screen, R.id.signInBtn);

        // started asserts that HomeActivity was launched after the sign-in button was pressed.
        TestSupport.started(HomeActivity.class);
    }

    @Test
    public void countryPickerOfTheOlderSignupSearchesItsList() {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        TestSupport.click(screen, R.id.isd_code_tv);
        // The country code field starts the picker for a result, so the intent comes from the
        // for-result queue rather than from nextStarted.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        CountriesAutoComplete picker = Robolectric.buildActivity(CountriesAutoComplete.class, chooser).setup().get();

        ((EditText) picker.findViewById(R.id.mob_verify_isd_et)).setText("Fra");
        // The idle lets the filter triggered by the typed text run before the list is read.
        TestSupport.idle(500);

        RecyclerView list = picker.findViewById(R.id.countries_items_list_search);
        // Exactly one country in the picker's list matches "Fra".
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Robolectric does not lay views out on its own; measuring and laying out in a 1000 by
        // 2000 box makes the RecyclerView create row views, so getChildAt(0) is not null.
        list.layout(0, 0, 1000, 2000);
        assertEquals("France", ((TextView) list.getChildAt(0).findViewById(R.id.country_text)).getText().toString());
    }

    @Test
    public void olderSignupPicksTheCountryCodeAndAsksForAPhoto() {
        LoginWithEmail emailLogin = Robolectric.buildActivity(LoginWithEmail.class).setup().get();
        TestSupport.click(emailLogin, R.id.signUpBtn);
        Intent signup = TestSupport.nextStarted(SignUpActivity.class);
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, signup).setup().get();

        TestSupport.click(screen, R.id.isd_code_tv);
        // pickFirstCountry is expected to leave "+91" in the code field, as the next line checks.
        TestSupport.pickFirstCountry(screen);
        assertEquals("+91", ((TextView) screen.findViewById(R.id.isd_code_tv)).getText().toString());

        ((EditText) screen.findViewById(R.id.f_name)).setText("Asha");
        TestSupport.click(screen, R.id.signUpBtn);
        // With only a first name filled in and no photo chosen, tapping sign-up stops at the photo
        // toast.
        assertEquals(screen.getString(R.string.upload_profile_img), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookSignupWithoutASessionCloses() {
        // Logging out of Facebook first means no session exists when the sign-up screen receives
        // the Facebook sign-up bundle.
        com.facebook.login.LoginManager.getInstance().logOut();
        Intent signup = new Intent(TestSupport.app(), SignUpActivity.class).putExtra("bundle_signup_key",
                LoginUtils.prepareBundleForFBSignup("Asha", "Rao", "asha@example.com", "fb100", "female", ""));

        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, signup).setup().get();

        // The screen finishes itself during setup when it finds no session.
        assertTrue(screen.isFinishing());
    }
}
