package com.braraNia.ui.auth.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.database.UserDao;
import com.braraNia.phase1.ui.view.userprofile.ProfilePictureActivity;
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
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfileVerificationTest {

    private BackendServer backend;
    private String mark;
    private ProfileVerification screen;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        mark = TestSupport.logMark();
        // Signed up, not yet verified, and stored as the sign-up screen stores the user.
        User user = UserApiManager.getInstance().getUserAuthApi().userSignUp("asha@example.com", TestSupport.PASSWORD,
                "Asha", "Rao", "+91", "9876543210", "IN", "female", "", null).blockingFirst().getUser();
        ZifyApplication.getInstance().putUserInCache(user);
        LoginUtils.updateVerificationStatus(TestSupport.app(), user);
        new LoginUtils.PostLoginOperationsTask(user, TestSupport.app()).execute();
        TestSupport.idle(500);
        screen = Robolectric.buildActivity(ProfileVerification.class).setup().get();
        TestSupport.awaitLog(mark, "your verification code is");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void textedCodeVerifiesTheNumberAndMovesOnToThePhoto() {
        enterCode(TestSupport.lastCode());

        TestSupport.nextStarted(ProfilePictureActivity.class);
        assertTrue(LoginUtils.hasMobileVerified(TestSupport.app()));
        assertEquals(1, new UserDao(TestSupport.app()).getUser().getMobileVerified());
    }

    @Test
    public void wrongCodeIsRefused() {
        String wrong = TestSupport.lastCode().equals("111111") ? "222222" : "111111";
        enterCode(wrong);

        assertFalse(screen.isFinishing());
        assertFalse(LoginUtils.hasMobileVerified(TestSupport.app()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changedNumberIsSavedAndShown() {
        TestSupport.click(screen, R.id.update_mobile_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_Mobile_No)).setText("9812345678");
        dialog.findViewById(R.id.llayout_Next).performClick();
        TestSupport.idle(1500);

        assertEquals("9812345678", ((TextView) screen.findViewById(R.id.mob_verify_ph_number_tv)).getText().toString());
        assertTrue(TestSupport.logSince(mark).contains("MOBILE of user 1 changed to +91 9812345678; to be verified"));
    }

    private void enterCode(String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        // The last box filled sends the code.
        TestSupport.idle(1500);
    }
}
