/*
 * Robolectric tests of the withdraw screen, which is reached from the wallet. setUp starts a
 * backend and signs a user in. A bank account is added straight through the bank API, and
 * verification is set in shared preferences. Amounts the screen refuses on the device are checked
 * by the absence of "registerRedeemRequest" in the backend log. An amount above the balance
 * reaches the server, and its refusal comes back as a toast.
 */
package com.braraNia.ui.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.payment.WalletActivity;
import com.braraNia.utils.SharedprefClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RedeemTest {

    private BackendServer backend;
    /**
     * Kept from setUp because addBank needs its user token.
     */
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        user = TestSupport.signIn("asha@example.com", "9876543210");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anUnverifiedUserIsStoppedBeforeWithdrawing() {
        RedeemActivity redeem = openFromWallet();
        // A user never marked verified gets a blocking overlay, and its OK button closes the
        // screen.
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.unverified_blocking_overlay).getVisibility());
        TestSupport.click(redeem, R.id.unverified_blocking_okbtn);
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void aWithdrawalBeyondTheBalanceIsRefusedByTheServer() throws Exception {
        // The bank is added before the screen opens so the bank list loads it.
        addBank();
        // As HomeActivity records it for a verified user.
        SharedprefClass.setIsUserVerified(TestSupport.app(), true);
        RedeemActivity redeem = openFromWallet();
        TestSupport.idle(1000);
        assertTrue(TestSupport.shownTexts(redeem.findViewById(R.id.list_of_banks)).contains("State Bank"));

        ((EditText) redeem.findViewById(R.id.redeem_amount_et)).setText("50");
        // 50 is refused on the device with a toast whose text contains 100, and no redeem request
        // reaches the server.
        TestSupport.click(redeem, R.id.withdraw_money_btn);
        TestSupport.idle(500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("100"));
        assertFalse(TestSupport.backendLog().contains("registerRedeemRequest"));

        ((EditText) redeem.findViewById(R.id.redeem_amount_et)).setText("150");
        // 150 gets past the device check; the server's refusal is shown as a toast, and the screen
        // stays open.
        TestSupport.click(redeem, R.id.withdraw_money_btn);
        TestSupport.idle(1000);
        assertEquals("The amount exceeds the withdrawable balance", ShadowToast.getTextOfLatestToast());
        assertFalse(redeem.isFinishing());
    }

    @Test
    public void anAmountThatIsNoNumberIsRefusedOnTheSpot() throws Exception {
        addBank();
        SharedprefClass.setIsUserVerified(TestSupport.app(), true);
        RedeemActivity redeem = openFromWallet();
        TestSupport.idle(1000);

        ((EditText) redeem.findViewById(R.id.redeem_amount_et)).setText(".");
        TestSupport.click(redeem, R.id.withdraw_money_btn);
        TestSupport.idle(500);
        // String.valueOf turns the CharSequence error into text that can be compared.
        assertEquals(redeem.getString(R.string.enter_valid_amount),
                String.valueOf(((TextInputLayout) redeem.findViewById(R.id.redeem_amount_tip)).getError()));
        assertFalse(TestSupport.backendLog().contains("registerRedeemRequest"));
    }

    private RedeemActivity openFromWallet() {
        // The redeem screen is built from the intent the withdraw row started.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestSupport.click(wallet, R.id.withdraw_cl);
        return Robolectric.buildActivity(RedeemActivity.class,
                TestSupport.nextStarted(RedeemActivity.class)).setup().get();
    }

    private void addBank() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken", user.getUserToken());
        params.put("accountType", "1");
        params.put("accountHolderName", "Asha Rao");
        params.put("accountNumber", "123456789012");
        params.put("ifscCode", "SBIN0001234");
        params.put("bankName", "State Bank");
        // Synchronous call; its response is not checked, so a failed add only shows later in the
        // bank list.
        new AccountApiManager().getBankApi().addBank(params).execute();
    }
}
