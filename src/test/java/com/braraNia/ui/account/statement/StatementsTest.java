/*
 * Robolectric tests of the statement and account summary screens against a locally started
 * backend. Before each test, setUp starts a fresh backend and signs a user in through the app's
 * own API and login code. Some tests first record recharges through the app's wallet calls. Each
 * test then builds an activity, idles the looper while network answers arrive, and reads the views
 * that are shown. tearDown stops the backend after every test.
 */
package com.braraNia.ui.account.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.TextSwitcher;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.account.summary.AccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StatementsTest {

    private BackendServer backend;
    private User user;

    @Before
    public void setUp() throws Exception {
        // Must come before signIn, which talks to this server. startBackend also clears listeners,
        // saved credentials and the database singleton left by earlier tests.
        backend = TestSupport.startBackend();
        // The user is cached as the app's login does, so the screens built later load this user's
        // data.
        user = TestSupport.signIn("asha@example.com", "9876543210");
    }

    @After
    public void tearDown() {
        // Stops the server so the next test can start its own on port 8080.
        backend.stop();
    }

    @Test
    public void rechargesTabListsTheServersRecharges() throws Exception {
        String refId = failedRecharge("299");
        StatementActivity statements = Robolectric.buildActivity(StatementActivity.class).setup().get();
        // 1500 ms means 30 looper passes, with short real sleeps that let the network threads
        // answer.
        TestSupport.idle(1500);
        // shownTexts skips views that are not VISIBLE, so hidden rows do not count.
        List<String> shown = TestSupport.shownTexts(statements.findViewById(R.id.recharge_list));
        assertTrue(shown.toString(), shown.contains("Txt Id: " + refId));
        assertTrue(shown.toString(), shown.contains(statements.getString(R.string.failed)));
    }

    @Test
    public void rechargesOfOneDayShareOneDateHeader() throws Exception {
        // Both recharges are made now, so they fall on the same day.
        failedRecharge("299");
        failedRecharge("199");
        StatementActivity statements = Robolectric.buildActivity(StatementActivity.class).setup().get();
        TestSupport.idle(1500);
        RecyclerView list = statements.findViewById(R.id.recharge_list);
        int headers = 0;
        // getChildCount counts only the rows laid out on screen, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.sectionTitle) != null) {
                headers++;
            }
        }
        // Exactly one header means both rows were grouped under one date.
        assertEquals(1, headers);
    }

    @Test
    public void accountSummaryShowsTheServersFigures() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TestSupport.idle(1000);
        // The balance, credits and ride count a newly signed-up user has on this backend.
        assertEquals("₹ 0.0", switcherText(account, R.id.accountSummaryAvailableBal));
        assertEquals("150.0", switcherText(account, R.id.av_credits_tv));
        assertEquals("0", switcherText(account, R.id.accountSummaryTotalRides));
    }

    /** A recharge the gateway did not pay, recorded on the server as the app's Razorpay path does. */
    private String failedRecharge(String amount) throws Exception {
        // The reference id has to be fetched before confirming, because the confirm call needs it.
        // The same map then carries both requests.
        AccountApiManager.WalletTransactionApi api = new AccountApiManager().getWalletTransactionApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken", user.getUserToken());
        params.put("sessionId", "4461108");
        params.put("amount", amount);
        params.put("countryCode", "IN");
        String refId = api.fetchRazorReferenceId(params).execute().body().getZifyPaymentRefId();
        params.put("zifyPaymentRefId", refId);
        // An empty paymentId together with a failure code makes the server record the recharge as
        // failed.
        params.put("paymentId", "");
        params.put("failureCode", "2");
        params.put("failureDescription", "not paid");
        api.confirmRazorPayment(params).execute();
        return refId;
    }

    private static String switcherText(android.app.Activity activity, int id) {
        // getCurrentView is the child the switcher is showing after its last setText.
        TextSwitcher switcher = activity.findViewById(id);
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }
}
