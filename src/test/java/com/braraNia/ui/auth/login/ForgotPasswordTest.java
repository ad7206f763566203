/*
 * setUp registers an account through the user API, goes from the login screen to the
 * forgot-password screen, requests a code, and waits until the backend log records it. Each test
 * then fills in the code, the new password and its confirmation, and taps reset. A correct code
 * finishes the screen, saves the new credential and lets the account log in. A wrong code gives a
 * toast and no reset line in the log. A differing confirmation is stopped on the screen with a
 * field error, and nothing reaches the backend.
 */
package com.braraNia.ui.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.braraNia.R;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.phase1.ui.view.authentication.login.LoginActivity;
import com.braraNia.testing.TestSupport;
import com.google.android.gms.auth.api.credentials.CredentialsApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ForgotPasswordTest {

    private BackendServer backend;
    private ForgotPasswordActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // blockingFirst waits for the sign-up response, so the account exists before any reset
        // code is requested for it.
        UserApiManager.getInstance().getUserAuthApi().userSignUp("asha@example.com", TestSupport.PASSWORD, "Asha", "Rao",
                "+91", "9876543210", "IN", "female", "", null).blockingFirst();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_Email)).setText("asha@example.com");
        TestSupport.click(login, R.id.tv_ForgotPassword);
        // The forgot-password screen is built from the intent the login screen started, so it gets
        // whatever extras the login screen passed.
        Intent forgot = TestSupport.nextStarted(ForgotPasswordActivity.class);
        screen = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        // The mark is taken just before the request, so awaitLog matches only lines written for
        // this request.
        String mark = TestSupport.logMark();
        TestSupport.click(screen, R.id.sendOTPBtn);
        // Waiting for the code to appear in the log guarantees that TestSupport.lastCode() returns
        // this request's code in every test.
        TestSupport.awaitLog(mark, "password reset code");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newPasswordSetWithTheTextedCodeLogsIn() throws Exception {
        reset(TestSupport.lastCode(), "newpass99", "newpass99");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the login and the credential save that follow the confirmation finish
        // before the assertions.
        TestSupport.idle(500);

        assertTrue(screen.isFinishing());
        assertEquals("newpass99", CredentialsApi.getSavedCredentials().get(0).getPassword());
        // A fresh login with the new password must return status code 1, the code this test treats
        // as success.
        assertEquals(1, UserApiManager.getInstance().getUserAuthApi()
                .loginWithEmail("asha@example.com", "newpass99").execute().body().getStatusInfo().getStatusCode());
    }

    @Test
    public void wrongCodeIsRefused() {
        // Picks a six-digit code that always differs from the real one: if the texted code is
        // 111111, it uses 222222 instead.
        String wrong = TestSupport.lastCode().equals("111111") ? "222222" : "111111";
        String mark = TestSupport.logMark();
        reset(wrong, "newpass99", "newpass99");

        assertEquals(screen.getString(R.string.invalid_otp_dialog_msg), ShadowToast.getTextOfLatestToast());
        // No log line since the mark starts with "PASSWORD reset", so the server refused the wrong
        // code.
        assertTrue(TestSupport.logSince(mark).stream().noneMatch(l -> l.startsWith("PASSWORD reset")));
    }

    @Test
    public void differingConfirmationIsRefusedOnTheScreen() {
        String code = TestSupport.lastCode();
        String mark = TestSupport.logMark();
        reset(code, "newpass99", "newpass98");

        assertEquals(screen.getString(R.string.password_do_not_match),
                ((EditText) screen.findViewById(R.id.forgotPswd_confirmPswd)).getError().toString());
        // The log is empty since the mark, which shows the mismatch was caught on the device
        // before any request was sent.
        assertTrue(TestSupport.logSince(mark).isEmpty());
    }

    private void reset(String otp, String password, String confirmation) {
        ((EditText) screen.findViewById(R.id.forgotPswd_otp)).setText(otp);
        ((EditText) screen.findViewById(R.id.forgotPswd_newPswd)).setText(password);
        ((EditText) screen.findViewById(R.id.forgotPswd_confirmPswd)).setText(confirmation);
        TestSupport.click(screen, R.id.btn_reset_pswd);
        // One second of idling covers the reset request and its response before callers assert.
        TestSupport.idle(1000);
    }
}
