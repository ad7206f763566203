/*
 * Runs the background statement sync. The framework calls onPerformSync on a worker thread, which
 * loads the stored User. It then fetches the recharge history and then the transaction history
 * through blocking Retrofit calls, and passes each successful body to a store method. The store
 * methods drop entries already held by StatementsDao, insert the rest and add the insert count to
 * syncResult. One AccountApiManager, held in a static field, is shared by all instances. Any
 * failure in the request steps ends the sync and is counted in syncResult.
 */
package com.braraNia.backend.backgroundsync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import com.braraNia.backend.model.PaymentHistory;
import com.braraNia.backend.model.StatementResponse;
import com.braraNia.backend.model.TransactionHistory;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.database.StatementsDao;
import com.braraNia.database.UserDao;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.ZifyConstants;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class ZifySyncAdapter extends AbstractThreadedSyncAdapter
{

    /**
     * SyncUtils passes this authority to every ContentResolver sync call, so the account's sync
     * settings and requests all target it.
     */
    public static final String CONTENT_AUTHORITY = "com.braraNia.dev.provider";

    private static final AccountApiManager apiManager;

    static {
        apiManager = new AccountApiManager();
    }

    private static final String logTag = ZifySyncAdapter.class.getSimpleName();

    public ZifySyncAdapter( Context context, boolean autoInitialize ) {
        super( context, autoInitialize );
    }

    public ZifySyncAdapter( Context context, boolean autoInitialize, boolean allowParallelSyncs ) {
        super( context, autoInitialize, allowParallelSyncs );
    }

    @Override
    public void onPerformSync( Account account, Bundle extras, String authority,
                               ContentProviderClient provider, SyncResult syncResult ) {

        LogUtils.LOGI( logTag, "ZifySyncAdapter onPerformSync" );

        // The token set in SyncUtils.setupSync is read here only to log whether it exists; the
        // requests below use the token of the stored User.
        String authToken =
                AccountManager.get( getContext() ).peekAuthToken( account, "com.brarania.syncadapter.auth" );

        LogUtils.LOGI( logTag, "Got auth token... " + ( authToken != null ) );

        UserDao userDao = new UserDao( getContext() );
        User user = userDao.getUser();
        // With no stored user, or an empty user token, nothing is fetched and the sync ends
        // without recording any stats.
        if ( user != null ) {
            String userToken = user.getUserToken();
            if ( !TextUtils.isEmpty( userToken ) ) {
                try {
                    AccountApiManager.StatementsApi statementsApi = apiManager.getStatementsApi();
                    Response<StatementResponse> response;

                    LogUtils.LOGI( logTag, "Syncing Recharge statements" );
                    // The recharge request takes its fields as a map: the session id is a fixed
                    // literal and isGlobal is sent as "1" or "0".
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userToken", userToken);
                    params.put("sessionId",
                            "4461108");
                    params.put("localeStr",
                            ZifyConstants.USER_LOCAL);
                    params.put("isGlobal",
                            String.valueOf(user.isGlobal() ? 1 : 0));

                    response = statementsApi.getRechargeHistory( params ).execute();
                    // A failed response or an empty body skips storing, but the transaction
                    // request below still runs.
                    if ( response.isSuccessful() && response.body() != null ) {
                        storeRecharges( response.body().getPaymentHistory(), syncResult );
                    }

                    LogUtils.LOGI( logTag, "Syncing Transaction statements" );
                    // Sends the same token, session id and isGlobal flag as separate arguments,
                    // and reuses the response variable.
                    response = statementsApi.getTransactionHistory( userToken,
                            "4461108",
                            String.valueOf(user.isGlobal() ? 1 : 0)).execute();
                    if ( response.isSuccessful() && response.body() != null ) {
                        storeTransactions( response.body().getTransactionHistory(), syncResult );
                    }

                } catch ( IOException e ) {
                    // An IOException thrown by the first execute skips the transaction request
                    // entirely. Raising numIoExceptions marks the run as a soft error for the
                    // framework.
                    LogUtils.LOGE( logTag, "Exception ", e );
                    syncResult.stats.numIoExceptions++;
                } catch ( Throwable e ) {
                    // Any other throwable, such as one from a DAO call, is also logged and counted
                    // as an I/O exception, so it does not leave onPerformSync.
                    LogUtils.LOGE( logTag, "Unexpected exception thrown ", e );
                    syncResult.stats.numIoExceptions++;
                }
            }
        }
    }

    /**
     * Removes from the fetched list, in place, every entry equal to one returned by
     * getTransactions(-1), so deduplication depends on TransactionHistory equality. Only what
     * remains is inserted, and the count insertTransactions returns is added to numInserts.
     */
    private void storeTransactions( List<TransactionHistory> transactions, SyncResult syncResult ) {

        if ( transactions != null ) {
            StatementsDao statementsDao = new StatementsDao( getContext() );
            //remove entries which are already stored
            transactions.removeAll( statementsDao.getTransactions( -1 ) );
            if ( !transactions.isEmpty() ) {
                // store remaining transactions
                syncResult.stats.numInserts += statementsDao.insertTransactions( transactions );
            }
        }
    }

    /**
     * Same steps as storeTransactions, applied to recharge entries and relying on PaymentHistory
     * equality.
     */
    private void storeRecharges( List<PaymentHistory> recharges, SyncResult syncResult ) {

        if ( recharges != null ) {
            StatementsDao statementsDao = new StatementsDao( getContext() );
            //remove entries which are already stored
            recharges.removeAll( statementsDao.getRecharges( -1 ) );
            if ( !recharges.isEmpty() ) {
                // store remaining recharges
                syncResult.stats.numInserts += statementsDao.insertRecharges( recharges );
            }
        }
    }

    /**
     * Nothing is done on cancel, so the blocking requests in onPerformSync run on to completion.
     */
    @Override
    public void onSyncCanceled() {
    }
}
