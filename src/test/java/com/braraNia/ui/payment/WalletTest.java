/*
 * Robolectric tests that drive the wallet, add-money and payment screens against a backend started
 * anew for each test. Each test signs a user in and builds every later screen from the intent the
 * previous screen started, handing results back with receiveResult as the system would. Outcomes
 * are checked three ways: the result the payment screen finishes with, the dialog it shows, and
 * the lines the backend log holds. The Razorpay path answers through Checkout, whose paid answer
 * one test switches on and then resets. Card payments go through a card screen that enterCard
 * fills in.
 */
package com.braraNia.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.testing.TestSupport;
import com.razorpay.Checkout;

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
public class WalletTest {

    /**
     * Assigned in setUp and stopped in tearDown, so no test sees server state left by another.
     */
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
    public void walletShowsBalanceAndCreditsFromTheServer() throws Exception {
        TestSupport.signIn("asha@example.com", "9876543210");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Lets the wallet's pending work run before its text views are read; without it the
        // balance and credits could still be unfilled.
        TestSupport.idle(1000);
        // A freshly signed-in account holds no money, only the credits checked next.
        assertEquals("₹0.00", text(wallet, R.id.available_bal_tv));
        // A new account gets 50 km of welcome credits at 3 INR per km.
        assertEquals("150.0", text(wallet, R.id.av_credits_tv));
    }

    @Test
    public void addingMoneyThroughRazorpayShowsTheUnpaidFailure() throws Exception {
        TestSupport.signIn("asha@example.com", "9876543210");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestSupport.idle(500);
        TestSupport.click(wallet, R.id.add_money_cl);
        // Built from the intent the wallet started, so the add-money screen gets exactly the
        // extras the wallet put in.
        AddMoneyActivity addMoney = Robolectric.buildActivity(AddMoneyActivity.class,
                TestSupport.nextStarted(AddMoneyActivity.class)).setup().get();
        TestSupport.click(addMoney, R.id.wallet_recharge_199);
        TestSupport.idle(100);
        TestSupport.click(addMoney, R.id.wallet_recharge_proceedtopay);
        // Choosing the 199 recharge and proceeding starts the payment screen with the amount as a
        // long extra; the 0 default makes a missing extra fail the check.
        Intent pay = TestSupport.nextStarted(PaymentActivity.class);
        assertEquals(199L, pay.getLongExtra("amount", 0));

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        TestSupport.idle(1500);
        // The payment screen finishes on its own once the payment fails. Its result must be handed
        // back to addMoney by hand because Robolectric does not deliver it.
        assertTrue(payment.isFinishing());
        shadowOf(addMoney).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        assertEquals("payment not available on this device", dialogMessage());
        // The add-money screen passes the failure on to its own caller with result code 10.
        assertEquals(10, shadowOf(addMoney).getResultCode());
        assertTrue(TestSupport.backendLog().contains("recorded FAIL (client failureCode 2)"));
    }

    @Test
    public void aRazorpayPaymentTheServerRejectsIsShownAsFailed() throws Exception {
        TestSupport.signIn("asha@example.com", "9876543210");
        // Makes Checkout answer as paid. The finally block resets it so later tests get the unpaid
        // answer again.
        Checkout.setAnswerPaid(true);
        try {
            // Starts the payment screen straight from an intent, skipping the wallet screens.
            Intent pay = new Intent(TestSupport.app(), PaymentActivity.class).putExtra("amount", 199L);
            PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
            TestSupport.idle(1500);

            assertTrue(payment.isFinishing());
            PaymentActivity.PaymentStatus status = shadowOf(payment).getResultIntent()
                    .getParcelableExtra(PaymentActivity.PAYMENT_RESULT);
            assertFalse(status.success);
            // Even with a paid answer from Checkout, the backend records a failure (failureCode
            // 0), and the screen reports it as not successful.
            assertTrue(TestSupport.backendLog().contains("recorded FAIL (client failureCode 0)"));
        } finally {
            Checkout.setAnswerPaid(false);
        }
    }

    @Test
    public void aRazorpayAnswerThatArrivesOfflineStillEndsThePayment() throws Exception {
        TestSupport.signIn("asha@example.com", "9876543210");
        Intent pay = new Intent(TestSupport.app(), PaymentActivity.class).putExtra("amount", 199L);
        // Clearing the active network makes the device look offline before the payment screen
        // starts.
        shadowOf((android.net.ConnectivityManager) TestSupport.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        TestSupport.idle(1500);

        assertEquals(payment.getString(R.string.network_error_connectivity), dialogMessage());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void payingByCardShowsTheUnpaidFailure() throws Exception {
        // This user signs in with a German number and country DE, and the payment screen then
        // starts a card entry screen for result.
        TestSupport.signIn("jonas@example.com", "+49", "1512345678", "DE");
        PaymentActivity payment = startPayment(20);
        // This number passes the card check. The payment still fails, and the backend records
        // failureCode -2.
        enterCard(payment, "4242 4242 4242 4242", "12/39");
        TestSupport.idle(1500);

        assertTrue(payment.isFinishing());
        PaymentActivity.PaymentStatus status = shadowOf(payment).getResultIntent()
                .getParcelableExtra(PaymentActivity.PAYMENT_RESULT);
        assertFalse(status.success);
        assertEquals("The payment was not received: payment not available on this device", status.message);
        assertTrue(TestSupport.backendLog().contains("recorded FAIL (client failureCode -2)"));
    }

    @Test
    public void aWrongCardIsRefusedBeforeAnyPayment() throws Exception {
        TestSupport.signIn("jonas@example.com", "+49", "1512345678", "DE");
        PaymentActivity payment = startPayment(20);
        // Differs from the accepted number only in its last digit. The screen refuses it with the
        // invalid-card dialog and stays open.
        enterCard(payment, "4242 4242 4242 4241", "12/39");
        TestSupport.idle(500);

        assertEquals(payment.getString(R.string.ivalid_card), dialogMessage());
        assertFalse(payment.isFinishing());
        // No PAYMENT line in the log shows that nothing reached the server.
        assertFalse(TestSupport.backendLog().contains("PAYMENT"));
    }

    @Test
    public void aRecreatedPaymentScreenKeepsItsOneCardEntry() throws Exception {
        TestSupport.signIn("jonas@example.com", "+49", "1512345678", "DE");
        Intent pay = new Intent(TestSupport.app(), PaymentActivity.class).putExtra("amount", 20L);
        // recreate() tears the activity down and builds it again before the checks run.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().recreate().get();
        TestSupport.idle(500);

        // Exactly one card screen may be pending after recreation: the first poll finds it and the
        // second finds none.
        assertNotNull(shadowOf(payment).getNextStartedActivityForResult());
        assertNull(shadowOf(payment).getNextStartedActivityForResult());
    }

    /**
     * Like the intents above, this skips the wallet and puts the amount in as a long extra.
     */
    private PaymentActivity startPayment(long amount) {
        Intent pay = new Intent(TestSupport.app(), PaymentActivity.class).putExtra("amount", amount);
        return Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
    }

    /** Fills the card screen the Stripe fragment opened and hands its result back. */
    private void enterCard(PaymentActivity payment, String number, String expiry) {
        // The card screen the payment screen started for result; the card screen is built from
        // this same intent.
        Intent cardIntent = shadowOf(payment).getNextStartedActivityForResult().intent;
        ZifyCreditCardActivity card = Robolectric.buildActivity(ZifyCreditCardActivity.class, cardIntent).setup().get();
        ((EditText) card.findViewById(R.id.card_number_field)).setText(number);
        ((EditText) card.findViewById(R.id.card_expiry_field)).setText(expiry);
        ((EditText) card.findViewById(R.id.card_cvv_field)).setText("123");
        ((EditText) card.findViewById(R.id.card_name_field)).setText("Jonas Weber");
        // One click of next for each of the four fields filled above, with an idle after each so
        // the screen can move to its next page. After the last click the card screen is expected
        // to finish with RESULT_OK.
        for (int page = 0; page < 4; page++) {
            TestSupport.click(card, R.id.next);
            TestSupport.idle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // Delivers the card result to the payment screen, which then goes on with the payment.
        shadowOf(payment).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test unless the latest dialog is still showing, then reads the platform's
        // standard message view.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
