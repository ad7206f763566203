/*
 * Tests the landing screen's sign-in routes against a backend started for each test. The Facebook
 * cases are a new profile, a known one, and one whose email belongs to an email account. It also
 * covers an email login of a Facebook account through EmailLoginFbAccountDialog, a TrueSDK profile
 * prefilling signup, and a referral deep link. Profiles are injected through the static
 * setSignInProfile hooks on LoginManager and TrueSDK, which tearDown resets and logs out of.
 * signUpWithFacebook creates the Facebook account through the API so login tests start from a
 * known user. User numbers in log lines start at 1 in each fresh backend.
 */
package com.braraNia.phase1.ui.view.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.phase1.ui.view.authentication.login.LoginActivity;
import com.braraNia.phase1.ui.view.authentication.registration.SignupContactActivity;
import com.braraNia.phase1.ui.view.authentication.registration.SignupInitActivity;
import com.braraNia.phase1.ui.view.userprofile.ProfilePictureActivity;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.facebook.EmailLoginFbAccountDialog;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.home.HomeActivity;
import com.facebook.login.LoginManager;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;

import org.json.JSONObject;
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
public class LoginPreferenceActivityTest {

    /**
     * The Facebook profile returned on login; its id fb100 is what the backend logs and what
     * signUpWithFacebook registers.
     */
    private static final String RAVI = "{\"id\":\"fb100\",\"name\":\"Ravi Kumar\",\"first_name\":\"Ravi\","
            + "\"last_name\":\"Kumar\",\"email\":\"ravi@example.com\",\"gender\":\"male\"}";

    private BackendServer backend;
    private String mark;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Taken before any request, so logSince(mark) covers the whole test.
        mark = TestSupport.logMark();
    }

    @After
    public void tearDown() {
        // All three profile hooks are static, so they are cleared here even when a test fails.
        LoginManager.setSignInProfile(null);
        LoginManager.getInstance().logOut();
        TrueSDK.setSignInProfile(null);
        backend.stop();
    }

    @Test
    public void newFacebookProfileSignsUpWithItsDetails() throws Exception {
        LoginManager.setSignInProfile(new JSONObject(RAVI));
        LoginPreferenceActivity landing = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();
        TestSupport.click(landing, R.id.fb_login);

        // An unknown profile leads to the contact signup screen instead of Home.
        Intent contact = TestSupport.nextStarted(SignupContactActivity.class);
        SignupContactActivity screen = Robolectric.buildActivity(SignupContactActivity.class, contact).setup().get();
        // The email comes from the profile; the user still has to enter a mobile number and accept
        // the terms.
        assertEquals("ravi@example.com", ((EditText) screen.findViewById(R.id.edit_EmailId)).getText().toString());
        TestSupport.pickFirstCountry(screen);
        ((EditText) screen.findViewById(R.id.edit_MobileNo)).setText("9876500000");
        TestSupport.click(screen, R.id.check_agree_terms);
        TestSupport.click(screen, R.id.llayout_Signup);

        TestSupport.started(HomeActivity.class);
        // Country IN and +91 come from pickFirstCountry. The line also shows the welcome credits
        // the server grants on signup.
        assertTrue(TestSupport.logSince(mark).contains("SIGNUP user 1 <ravi@example.com> +91 9876500000, country IN, welcome credits 150.0 INR"));
    }

    @Test
    public void knownFacebookProfileLogsIn() throws Exception {
        // Makes user 1 the owner of fb100, so the same profile now logs in instead of signing up.
        signUpWithFacebook();
        LoginManager.setSignInProfile(new JSONObject(RAVI));
        LoginPreferenceActivity landing = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();

        TestSupport.click(landing, R.id.fb_login);

        TestSupport.started(HomeActivity.class);
        assertTrue(landing.isFinishing());
        assertTrue(TestSupport.logSince(mark).contains("LOGIN user 1 with Facebook profile fb100"));
    }

    @Test
    public void facebookProfileOfAnEmailAccountIsSentToEmailLogin() throws Exception {
        // The email already belongs to an account made with a password, not with Facebook, so the
        // landing screen must send the user to email login.
        TestSupport.signIn("ravi@example.com", "9876500000");
        LoginManager.setSignInProfile(new JSONObject(RAVI));
        LoginPreferenceActivity landing = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();

        TestSupport.click(landing, R.id.fb_login);
        TestSupport.idle(1000);
        // After the server answers, committing pending transactions brings the dialog fragment
        // into getFragments as its first entry.
        landing.getSupportFragmentManager().executePendingTransactions();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                landing.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.proceed_login).performClick();

        Intent login = TestSupport.nextStarted(LoginActivity.class);
        // The login screen receives the email through the "email_prefill" extra.
        assertEquals("ravi@example.com", login.getStringExtra("email_prefill"));
    }

    @Test
    public void emailLoginOfAFacebookAccountSignsInThroughTheFacebookDialog() throws Exception {
        signUpWithFacebook();
        // The password is never checked: the account was made through Facebook, so clicking login
        // must start EmailLoginFbAccountDialog instead.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_Email)).setText("ravi@example.com");
        ((EditText) login.findViewById(R.id.edit_Password)).setText("anything");
        TestSupport.click(login, R.id.btn_Login);

        Intent request = TestSupport.nextStarted(EmailLoginFbAccountDialog.class);
        EmailLoginFbAccountDialog dialog = Robolectric.buildActivity(EmailLoginFbAccountDialog.class, request).setup().get();
        assertEquals("ravi@example.com", ((TextView) dialog.findViewById(R.id.login_email_address)).getText().toString());
        // The profile is set only now, so the login in this test first happens through the
        // dialog's own Facebook button.
        LoginManager.setSignInProfile(new JSONObject(RAVI));
        dialog.findViewById(R.id.fb_loginBtn).performClick();
        TestSupport.idle(1500);

        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The activities are built separately, so the dialog's result is fed to the login screen
        // by hand through receiveResult.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        TestSupport.started(HomeActivity.class);
    }

    @Test
    public void signInProfilePrefillsTheSignup() {
        TrueProfile profile = new TrueProfile();
        profile.firstName = "Meena";
        profile.lastName = "Iyer";
        profile.countryCode = "IN";
        // A full international number with the country code IN; after the country is picked, the
        // contact screen shows only the local part.
        profile.phoneNumber = "+919812345678";
        profile.email = "meena@example.com";
        TrueSDK.setSignInProfile(profile);
        LoginPreferenceActivity landing = Robolectric.buildActivity(LoginPreferenceActivity.class).setup().get();

        TestSupport.click(landing, R.id.llSignup);

        Intent init = TestSupport.nextStarted(SignupInitActivity.class);
        SignupInitActivity screen = Robolectric.buildActivity(SignupInitActivity.class, init).setup().get();
        assertEquals("Meena", ((EditText) screen.findViewById(R.id.edit_first_name)).getText().toString());
        assertEquals("Iyer", ((EditText) screen.findViewById(R.id.edit_last_name)).getText().toString());
        TestSupport.click(screen, R.id.llayout_Next);
        Intent contact = TestSupport.nextStarted(SignupContactActivity.class);
        SignupContactActivity details = Robolectric.buildActivity(SignupContactActivity.class, contact).setup().get();
        TestSupport.pickFirstCountry(details);
        // From "+919812345678" with +91 picked, the field holds "9812345678".
        assertEquals("9812345678", ((EditText) details.findViewById(R.id.edit_MobileNo)).getText().toString());
        ((EditText) details.findViewById(R.id.edit_Password)).setText(TestSupport.PASSWORD);
        TestSupport.click(details, R.id.check_agree_terms);
        TestSupport.click(details, R.id.llayout_Signup);

        // The number came from the sign-in profile unchanged, so it counts as verified: no SMS step.
        TestSupport.started(ProfilePictureActivity.class);
        // Verification is recorded on the device, read from the application context.
        assertTrue(LoginUtils.hasMobileVerified(TestSupport.app()));
    }

    @Test
    public void referralLinkOpensASignupThatRecordsTheReferrer() throws Exception {
        // User 1 must exist to act as the referrer named in the payload.
        signUpWithFacebook();
        Bundle link = new Bundle();
        link.putInt("com.braraNia.deepLinkData.type", 108);
        link.putString("com.braraNia.deepLinkData.payLoad", "{\"deepLinkType\":\"108\",\"userId\":\"1\",\"countryCode\":\"IN\"}");
        // Placing the link bundle in the application's bundle cache before the landing screen
        // starts is enough for it to begin signup without a click.
        ZifyApplication.getInstance().getBundleCache().put("com.braraNia.deepLinkData.Bundle", link);
        Robolectric.buildActivity(LoginPreferenceActivity.class).setup();

        Intent init = TestSupport.nextStarted(SignupInitActivity.class);
        SignupInitActivity screen = Robolectric.buildActivity(SignupInitActivity.class, init).setup().get();
        ((EditText) screen.findViewById(R.id.edit_first_name)).setText("Meena");
        ((EditText) screen.findViewById(R.id.edit_last_name)).setText("Iyer");
        TestSupport.click(screen, R.id.llayout_Next);
        Intent contact = TestSupport.nextStarted(SignupContactActivity.class);
        SignupContactActivity details = Robolectric.buildActivity(SignupContactActivity.class, contact).setup().get();
        TestSupport.pickFirstCountry(details);
        ((EditText) details.findViewById(R.id.edit_EmailId)).setText("meena@example.com");
        ((EditText) details.findViewById(R.id.edit_Password)).setText(TestSupport.PASSWORD);
        ((EditText) details.findViewById(R.id.edit_MobileNo)).setText("9812345678");
        TestSupport.click(details, R.id.check_agree_terms);
        TestSupport.click(details, R.id.llayout_Signup);

        // The new account is user 2, after the referrer. awaitLog waits for the line instead of
        // asserting at once, since the referral is recorded after signup.
        TestSupport.awaitLog(mark, "REFERRAL: user 2 was referred by user 1");
    }

    private static void signUpWithFacebook() {
        // blockingFirst waits for the first response, so the account exists on the server before
        // the test goes on.
        UserApiManager.getInstance().getUserAuthApi().userSignUpFB("ravi@example.com", "fbtoken", "Ravi", "Kumar",
                "+91", "9876500000", "IN", "fb100", "").blockingFirst();
    }
}
