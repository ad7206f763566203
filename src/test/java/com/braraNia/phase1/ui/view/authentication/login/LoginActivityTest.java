/*
 * Tests the email login screen against a fresh backend in which setUp has already created one
 * account. The cases are a good login, a wrong password, an empty password, and filling the fields
 * from the Credentials API. That filling is tried with one sign-in credential and with several
 * saved accounts, where a chooser appears. logIn types both fields, clicks login and idles long
 * enough for the server to answer. tearDown clears the static sign-in credential so it cannot leak
 * into the next test.
 */
package com.braraNia.phase1.ui.view.authentication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.braraNia.phase1.ui.view.userprofile.ProfilePictureActivity;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.onboarding.TravelPrefOnboard.TravelPreferenceActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsApi;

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
public class LoginActivityTest {

    private BackendServer backend;
    private LoginActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The account must exist on the server before the login screen is built.
        TestSupport.signIn("asha@example.com", "9876543210");
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The sign-in credential is static, so it is reset even when a test fails.
        CredentialsApi.setSignInCredential(null);
        backend.stop();
    }

    @Test
    public void goodCredentialsReachHomeAndTheRemainingStepsAndAreSaved() {
        logIn("asha@example.com", TestSupport.PASSWORD);

        // The stack is started at once, Home at the bottom: the last one is shown first.
        TestSupport.nextStarted(ProfilePictureActivity.class);
        TestSupport.nextStarted(TravelPreferenceActivity.class);
        TestSupport.nextStarted(HomeActivity.class);
        // The login screen finishes once the stack of next screens has started.
        assertTrue(screen.isFinishing());
        // A successful login must save the typed email and password as a credential.
        Credential saved = CredentialsApi.getSavedCredentials().get(0);
        assertEquals("asha@example.com", saved.getId());
        assertEquals(TestSupport.PASSWORD, saved.getPassword());
    }

    @Test
    public void wrongPasswordIsReported() {
        logIn("asha@example.com", "wrongpass");

        assertEquals(screen.getString(R.string.email_pwd_loginerror), ShadowToast.getTextOfLatestToast());
        // Null means no activity was started, so the user stays on the login screen.
        assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAskingTheServer() {
        // Taking a mark before logIn lets the empty logSince prove the refusal happened before any
        // request reached the server.
        String mark = TestSupport.logMark();
        logIn("asha@example.com", "");

        assertEquals(screen.getString(R.string.login_error_enter_password),
                ((EditText) screen.findViewById(R.id.edit_Password)).getError().toString());
        assertTrue(TestSupport.logSince(mark).isEmpty());
    }

    @Test
    public void smartLockFillsTheFieldsWhenTheEmailFieldIsFocused() {
        // The credential is set before focus moves, so the lookup triggered by focusing the email
        // field finds it.
        CredentialsApi.setSignInCredential(new Credential.Builder("asha@example.com").setPassword("secret123").build());
        EditText email = screen.findViewById(R.id.edit_Email);
        TestSupport.idle(200);

        // Focus goes to the password field and then back, so the email field gains focus afresh
        // and triggers the lookup.
        screen.findViewById(R.id.edit_Password).requestFocus();
        email.requestFocus();
        TestSupport.idle(200);

        assertEquals("asha@example.com", email.getText().toString());
        assertEquals("secret123", ((EditText) screen.findViewById(R.id.edit_Password)).getText().toString());
    }

    @Test
    public void withSeveralSavedAccountsTheOneChosenInSmartLocksChooserFillsTheFields() {
        Credential ravi = new Credential.Builder("ravi@example.com").setPassword("ravi1234").build();
        // With two saved accounts there is no single credential to fill in, so the screen must
        // open a chooser.
        Auth.CredentialsApi.save(null, new Credential.Builder("asha@example.com").setPassword("secret123").build());
        Auth.CredentialsApi.save(null, ravi);
        TestSupport.idle(200);

        screen.findViewById(R.id.edit_Password).requestFocus();
        screen.findViewById(R.id.edit_Email).requestFocus();
        TestSupport.idle(200);
        // The chooser is launched as an IntentSender request; the same code is passed back in the
        // result below.
        assertEquals(101, shadowOf(screen).getLastIntentSenderRequest().requestCode);
        // Simulates picking the second account in the chooser.
        shadowOf(screen).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY, ravi));

        assertEquals("ravi@example.com", ((EditText) screen.findViewById(R.id.edit_Email)).getText().toString());
        assertEquals("ravi1234", ((EditText) screen.findViewById(R.id.edit_Password)).getText().toString());
    }

    private void logIn(String email, String password) {
        ((EditText) screen.findViewById(R.id.edit_Email)).setText(email);
        ((EditText) screen.findViewById(R.id.edit_Password)).setText(password);
        TestSupport.click(screen, R.id.btn_Login);
        // 1500 ms covers the login round trip to the server before the test asserts.
        TestSupport.idle(1500);
    }
}
