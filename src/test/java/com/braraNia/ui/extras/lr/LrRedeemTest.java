/*
 * Covers redeeming reward coins against a locally started backend. setUp signs in, uploads an ID
 * card through the API and caches the logged-in user again, so every test starts as a verified
 * user. Tests that need coins first record a completed long drive. redeemScreen then waits for the
 * rewards screen to enable redeem, saves the shown coin count and follows the button to the redeem
 * options screen. The tests cover a successful request in the server log, the 500-step amount
 * rule, refusal when no mobile number is given, and the below-threshold state together with the
 * terms screen.
 */
package com.braraNia.ui.extras.lr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.phase1.ui.view.lr.LR_Terms_Activity;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.ZifyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LrRedeemTest {

    private BackendServer backend;
    private User user;
    /**
     * redeemScreen sets this field, and the first test compares it with the redeem screen's own
     * count.
     */
    private String rewardsCoins;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        user = TestSupport.signIn("asha@example.com", "9876543210");
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("userToken", RequestBody.create(MediaType.parse("text/plain"), user.getUserToken()));
        UserApiManager api = UserApiManager.getInstance();
        api.getUploadIdCardApi().uploadIdCard(MultipartBody.Part.createFormData("idcardFile", "card.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})), params).execute();
        // Logging in again after the upload returns the user as the server now holds it, and that
        // user is what gets cached.
        user = api.getUserAuthApi().loginWithEmail("asha@example.com", TestSupport.PASSWORD).execute().body().getUser();
        ZifyApplication.getInstance().putUserInCache(user);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void coinsOfACompletedDriveAreRedeemedToPaytmAndMailed() throws Exception {
        // One completed long drive earns more than 500 coins, which redeemScreen asserts.
        TestSupport.completedLongDrive(user);
        LrRedeemOptionsActivity redeem = redeemScreen();
        assertEquals(rewardsCoins, ((TextView) redeem.findViewById(R.id.zifyCoinsTv)).getText().toString());

        // Picks the first redeem option and types the mobile number before any amount is chosen.
        choosePaytm(redeem, "9876543210");
        TestSupport.click(redeem, R.id.redeem_500_btn);
        // The 500 button writes its value into the amount field.
        assertEquals("500", ((EditText) redeem.findViewById(R.id.lr_amt_et)).getText().toString());
        TestSupport.click(redeem, R.id.lrRedeemBtn);
        // The screen finishes itself once the request is accepted, so the test waits on
        // isFinishing.
        TestSupport.idleUntil(redeem::isFinishing);

        String log = TestSupport.backendLog();
        // The log line carries the redeem type and mobile number, and the same request produces
        // the support email.
        assertTrue(log, log.contains("REDEEM of 500 coins by user " + user.getUserId() + " as PAYTM (mobile 9876543210"));
        assertTrue(log, log.contains("EMAIL to support: REDEEM request from user " + user.getUserId()));
        assertEquals(redeem.getString(R.string.zify_coins_redeemreq_placed_succc), ShadowToast.getTextOfLatestToast());
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void onlyStepsOf500UpToTheCoinsHeldCanBeRedeemed() throws Exception {
        TestSupport.completedLongDrive(user);
        LrRedeemOptionsActivity redeem = redeemScreen();
        EditText amount = redeem.findViewById(R.id.lr_amt_et);
        // The amount is still empty, so redeem is off. With the coins from a single drive, the 500
        // step is on and the 1000 step is off.
        assertFalse(redeem.findViewById(R.id.lrRedeemBtn).isEnabled());
        assertTrue(redeem.findViewById(R.id.redeem_500_btn).isEnabled());
        assertFalse(redeem.findViewById(R.id.redeem_1000_btn).isEnabled());

        // 700 is not a step of 500, and 1000 is more than the coins held, so only 500 passes both
        // checks.
        amount.setText("700");
        assertFalse(redeem.findViewById(R.id.lrRedeemBtn).isEnabled());
        amount.setText("1000");
        assertFalse(redeem.findViewById(R.id.lrRedeemBtn).isEnabled());
        amount.setText("500");
        assertTrue(redeem.findViewById(R.id.lrRedeemBtn).isEnabled());
    }

    @Test
    public void redeemingWithoutAPaytmNumberIsRefusedOnTheSpot() throws Exception {
        TestSupport.completedLongDrive(user);
        LrRedeemOptionsActivity redeem = redeemScreen();
        // An amount is chosen, but no option is expanded and no mobile number is filled in.
        TestSupport.click(redeem, R.id.redeem_500_btn);

        TestSupport.click(redeem, R.id.lrRedeemBtn);

        assertEquals(redeem.getString(R.string.zify_coins_reedeem_error), ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device, and no redeem call reaches the server.
        assertFalse(TestSupport.backendLog().contains("extras/redeemZifyCoins"));
    }

    @Test
    public void belowTheThresholdRedeemStaysOffAndTheTermsOpen() {
        // No drive has been completed, so the coins stay below the threshold and the redeem button
        // stays off.
        LrMainActivity rewards = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        TestSupport.idle(1500);
        assertFalse(rewards.findViewById(R.id.lr_zify_coins_redeem).isEnabled());

        TestSupport.click(rewards, R.id.lr_terms_and_conditions_main);
        Intent terms = TestSupport.nextStarted(LR_Terms_Activity.class);
        LR_Terms_Activity screen = Robolectric.buildActivity(LR_Terms_Activity.class, terms).setup().get();
        // shownTexts gathers the texts visible on the terms screen, and the same list is used as
        // the failure message.
        assertTrue(TestSupport.shownTexts(screen.getWindow().getDecorView()).toString(), TestSupport.shownTexts(screen.getWindow().getDecorView()).contains("Rewards terms and conditions"));
        // moveToBack is the terms screen's own method. Called with null, it is expected to leave
        // the screen finishing.
        screen.moveToBack(null);
        assertTrue(screen.isFinishing());
    }

    /** The rewards screen with the server's coins, and the redeem screen its redeem button opens. */
    private LrRedeemOptionsActivity redeemScreen() {
        LrMainActivity rewards = Robolectric.buildActivity(LrMainActivity.class).setup().get();
        // Redeem is enabled only after the coins have arrived, so the count is read after this
        // wait.
        TestSupport.idleUntil(() -> rewards.findViewById(R.id.lr_zify_coins_redeem).isEnabled());
        rewardsCoins = ((TextView) rewards.findViewById(R.id.zifyCoinsTv)).getText().toString();
        // parseInt throws if the text is not a number, and the assertion requires more than 500
        // coins before any redeem test goes on.
        assertTrue(rewardsCoins, Integer.parseInt(rewardsCoins) > 500);
        TestSupport.click(rewards, R.id.lr_zify_coins_redeem);
        Intent intent = TestSupport.nextStarted(LrRedeemOptionsActivity.class);
        return Robolectric.buildActivity(LrRedeemOptionsActivity.class, intent).setup().get();
    }

    private static void choosePaytm(LrRedeemOptionsActivity redeem, String mobile) {
        RecyclerView options = redeem.findViewById(R.id.redeem_options_list);
        // The list needs a layout pass before getChildAt returns a row; until then it returns
        // null.
        TestSupport.idle(200);
        options.getChildAt(0).performClick();
        // The row is rebound expanded, in a new holder once the change animation has run.
        TestSupport.idle(1000);
        ((EditText) options.getChildAt(0).findViewById(R.id.ph_numberTv)).setText(mobile);
    }
}
