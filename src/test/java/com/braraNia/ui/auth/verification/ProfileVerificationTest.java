/*
 * setUp signs a user up through the API, stores the user as the sign-up screen would, runs the
 * post-login task, opens ProfileVerification and waits until the backend logs the verification
 * code. Tests enter that code into the six boxes, deliver it in an SMS broadcast, enter a wrong
 * code, or change the phone number through the update dialog. A correct code opens the photo
 * screen and sets the verified flag both in LoginUtils and in the local database.
 */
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
        // The post-login task is run here, and the idle that follows lets it finish before the
        // screen opens.
        new LoginUtils.PostLoginOperationsTask(user, TestSupport.app()).execute();
        TestSupport.idle(500);
        screen = Robolectric.buildActivity(ProfileVerification.class).setup().get();
        // Once the code line appears in the log, TestSupport.lastCode() returns the code this
        // screen expects.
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
        // The local database copy of the user also records the number as verified, with value 1.
        assertEquals(1, new UserDao(TestSupport.app()).getUser().getMobileVerified());
    }

    @Test
    public void codeInTheSmsFillsTheBoxesAndVerifies() throws Exception {
        // The SMS text contains the same code, so the screen has to read it from the message
        // rather than from typed input.
        byte[] pdu = smsFrom("ZIFY", "Your verification code is " + TestSupport.lastCode());
        // The broadcast carries the PDU array under "pdus" and the format "3gpp", the extras
        // SmsMessage.createFromPdu reads for a GSM message.
        TestSupport.app().sendBroadcast(new android.content.Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        // The idle covers the receiver, the filling of the boxes and the verification request.
        TestSupport.idle(1500);

        TestSupport.nextStarted(ProfilePictureActivity.class);
        assertTrue(LoginUtils.hasMobileVerified(TestSupport.app()));
    }

    @Test
    public void wrongCodeIsRefused() {
        // Picks a six-digit code that always differs from the real one: if the texted code is
        // 111111, it uses 222222.
        String wrong = TestSupport.lastCode().equals("111111") ? "222222" : "111111";
        enterCode(wrong);

        assertFalse(screen.isFinishing());
        assertFalse(LoginUtils.hasMobileVerified(TestSupport.app()));
        // A refused code leaves the screen open and shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changedNumberIsSavedAndShown() {
        TestSupport.click(screen, R.id.update_mobile_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_Mobile_No)).setText("9812345678");
        // The dialog's Next button submits the typed number; the idle waits for the save request
        // and the screen update.
        dialog.findViewById(R.id.llayout_Next).performClick();
        TestSupport.idle(1500);

        assertEquals("9812345678", ((TextView) screen.findViewById(R.id.mob_verify_ph_number_tv)).getText().toString());
        // The backend log records the new number with the +91 country code, still waiting for
        // verification.
        assertTrue(TestSupport.logSince(mark).contains("MOBILE of user 1 changed to +91 9812345678; to be verified"));
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, text in the 7-bit alphabet. */
    private static byte[] smsFrom(String sender, String text) throws Exception {
        // stringToGsm7BitPacked returns a leading septet-count byte followed by the packed
        // septets, which is why the address and body bytes are handled differently below.
        byte[] address = com.android.internal.telephony.GsmAlphabet.stringToGsm7BitPacked(sender);
        byte[] body = com.android.internal.telephony.GsmAlphabet.stringToGsm7BitPacked(text);
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts semi-octets of packed data: septets times 7 bits, divided by 4
        // and rounded up. A four-character sender gives (4*7+3)/4 = 7.
        pdu.write((address[0] * 7 + 3) / 4); // sender length in semi-octets
        pdu.write(0xD0); // alphanumeric sender
        // The count byte is skipped here, because the address length was already written above.
        pdu.write(address, 1, address.length - 1);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // 7-bit alphabet
        pdu.write(new byte[]{0x62, 0x21, 0x71, 0, 0, 0, 0}, 0, 7); // sent 2026-12-17 00:00:00
        // The body keeps its leading count byte, because it serves as the user-data length field.
        pdu.write(body, 0, body.length); // length in septets, then the text
        return pdu.toByteArray();
    }

    private void enterCode(String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        // Each of the six boxes gets one character, so the code must have at least six characters
        // or substring throws.
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        // The last box filled sends the code.
        TestSupport.idle(1500);
    }
}
