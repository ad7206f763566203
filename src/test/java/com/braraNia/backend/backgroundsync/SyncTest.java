/*
 * Robolectric tests for the background sync of recharge statements, run against a test backend
 * that is started for each test and stopped after it. The first test logs in through the login
 * screen and checks that this creates a sync account and requests a sync. It then runs the sync
 * adapter twice: the first run inserts the server's one failed recharge and the second inserts
 * nothing. Finally it shows that the statements screen lists that recharge while the backend is
 * down. The second test stops the backend before syncing and expects one I/O error and no stored
 * rows.
 */
package com.braraNia.backend.backgroundsync;

import static com.braraNia.testing.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;
import android.widget.EditText;

import com.braraNia.R;
import com.braraNia.backend.model.PaymentHistory;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.database.StatementsDao;
import com.braraNia.phase1.ui.view.authentication.login.LoginActivity;
import com.braraNia.testing.TestSupport;
import com.braraNia.ui.account.statement.StatementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SyncTest {

    /**
     * The sync account is looked up by this type, so it must match the type the app's sync setup
     * registers; otherwise the [0] lookups below find no account.
     */
    private static final String ACCOUNT_TYPE = "com.brarania.syncadapter.auth";

    private BackendServer backend;
    private String email;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The nanoTime suffix gives every run its own address, so each test signs up or signs in a
        // fresh user.
        email = "sync" + System.nanoTime() + "@example.com";
        // Auto-sync is on, as on a phone out of the box.
        ContentResolver.setMasterSyncAutomatically(true);
    }

    @After
    public void tearDown() {
        // Clears the system calling uid that runSync sets, so it does not carry over into the next
        // test.
        ShadowBinder.reset();
        backend.stop();
    }

    @Test
    public void theLoginsSyncStoresTheServersRechargesOnceAndTheStatementsShowThem() throws Exception {
        user = TestSupport.signUp(email, "+91", "9800000041", "IN");
        // The failed recharge is recorded before login so the server already holds one row when
        // syncing starts; its reference id is what the stored and shown rows are checked against.
        String refId = failedRecharge("299");
        logIn();
        Account account = AccountManager.get(app()).getAccountsByType(ACCOUNT_TYPE)[0];
        assertEquals(email, account.name);
        // Login must have asked the content resolver for a sync on this account; the shadow only
        // counts such requests and runs none, so the syncs below are started by hand.
        assertTrue(ShadowContentResolver.getStatus(account, ZifySyncAdapter.CONTENT_AUTHORITY).syncRequests > 0);
        assertTrue(SyncUtils.isSyncOn(app()));

        SyncResult first = runSync(account);
        List<PaymentHistory> stored = new StatementsDao(app()).getRecharges(StatementsDao.LIMIT_ALL);
        assertEquals(1, stored.size());
        assertEquals(refId, stored.get(0).getZifyPaymentRefId());
        assertEquals(1, first.stats.numInserts);
        // A second sync against unchanged server data inserts nothing, which shows that rows
        // already stored are matched rather than added again.
        assertEquals(0, runSync(account).stats.numInserts);

        // With sync on, the recharges tab reads the stored rows without asking the server.
        backend.stop();
        StatementActivity statements = Robolectric.buildActivity(StatementActivity.class).setup().get();
        // The backend is already stopped, so the row checked below can only come from the local
        // statements store.
        TestSupport.idle(1000);
        List<String> shown = TestSupport.shownTexts(statements.findViewById(R.id.recharge_list));
        assertTrue(shown.toString(), shown.contains("Txt Id: " + refId));
    }

    @Test
    public void aSyncThatCannotReachTheServerCountsAnIoErrorAndStoresNothing() throws Exception {
        user = TestSupport.signIn(email, "9800000042");
        failedRecharge("99");
        // Registers the sync account directly, without the login screen.
        SyncUtils.setupSync(user, app());
        Account account = AccountManager.get(app()).getAccountsByType(ACCOUNT_TYPE)[0];
        backend.stop();

        SyncResult result = runSync(account);
        // An unreachable server shows up in the result's I/O counter rather than as an exception
        // from startSync.
        assertEquals(1, result.stats.numIoExceptions);
        assertTrue(new StatementsDao(app()).getRecharges(StatementsDao.LIMIT_ALL).isEmpty());
    }

    /** Logs the user in through the login screen, which sets up the sync account and asks for a sync. */
    private void logIn() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_Email)).setText(email);
        ((EditText) screen.findViewById(R.id.edit_Password)).setText(TestSupport.PASSWORD);
        TestSupport.click(screen, R.id.btn_Login);
        TestSupport.idle(1500);
    }

    /** Runs one sync as the system's sync manager does: it binds SyncService and starts the adapter. */
    private static SyncResult runSync(Account account) throws Exception {
        // A capacity of one is enough because a single sync reports once through onFinished; poll
        // then waits up to ten seconds for that report.
        BlockingQueue<SyncResult> results = new ArrayBlockingQueue<>(1);
        ISyncContext context = new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                results.add(result);
            }
        };
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        // The adapter is called as if from the system uid, the way the sync manager calls it;
        // tearDown resets this.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        adapter.startSync(context, ZifySyncAdapter.CONTENT_AUTHORITY, account, new Bundle());
        SyncResult result = results.poll(10, TimeUnit.SECONDS);
        // A null from poll means onFinished did not run within ten seconds.
        assertNotNull("the sync did not finish", result);
        return result;
    }

    /** A recharge the gateway did not pay, recorded on the server as the app's Razorpay path does. */
    private String failedRecharge(String amount) throws Exception {
        AccountApiManager.WalletTransactionApi api = new AccountApiManager().getWalletTransactionApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken", user.getUserToken());
        params.put("sessionId", "4461108");
        params.put("amount", amount);
        params.put("countryCode", "IN");
        // The reference id comes from the server's fetch response and is sent back with an empty
        // payment id and a failure code, so the server records this recharge as unpaid.
        String refId = api.fetchRazorReferenceId(params).execute().body().getZifyPaymentRefId();
        params.put("zifyPaymentRefId", refId);
        params.put("paymentId", "");
        params.put("failureCode", "2");
        params.put("failureDescription", "not paid");
        api.confirmRazorPayment(params).execute();
        return refId;
    }
}
