/*
 * Requests statement history from the server and passes the results to a StatementsSummaryView.
 * Each fetch shows progress, builds the request from the cached user's token and global flag, and
 * enqueues it with this object as the callback, so replies to either request reach the same
 * handlers. Every handler hides progress first. A success passes both the payment list and the
 * transaction list from the response, and each view uses only the part it displays.
 */
package com.braraNia.ui.account.statement;

import com.braraNia.R;
import com.braraNia.backend.model.StatementResponse;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * StatementsInteractor Interface implementation
 */
public class StatementsInteractorImpl extends AbsResponseHandler<StatementResponse>
        implements StatementsInteractor {

    /**
     * Static, so every interactor instance shares one API manager.
     */
    private static final AccountApiManager apiManager = new AccountApiManager();

    private final StatementsSummaryView view;

    @Inject
    public StatementsInteractorImpl(StatementsSummaryView view) {
        this.view = view;
    }

    @Override
    public void fetchRechargeHistory() {
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        view.showProgress();
        AccountApiManager.StatementsApi api = apiManager.getStatementsApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("userToken", userToken);
        params.put("sessionId", "" + "4461108");
        params.put("localeStr", ZifyConstants.USER_LOCAL);
        // The global flag is sent as 1 or 0.
        params.put("isGlobal", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0));
        api.getRechargeHistory(params).enqueue(this);
    }


    @Override
    public void fetchTransactionHistory() {
        view.showProgress();
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
        AccountApiManager.StatementsApi api = apiManager.getStatementsApi();
        api.getTransactionHistory(userToken, "" + "4461108", String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0))
                .enqueue(this);
    }

    @Override
    public void onResponseSuccess(StatementResponse serverResponse) {
        view.hideProgress();
        // Both lists are passed no matter which fetch ran; the recharge fragment ignores the
        // transaction list.
        view.showRechargeData(serverResponse.getPaymentHistory());
        view.showTransactionData(serverResponse.getTransactionHistory());
    }

    @Override
    public void onHttpError(String errormsg, int httpStatus) {
        view.hideProgress();
        view.onError(errormsg);
    }

    @Override
    public void onServerResponseError(int response, String errormsg) {
        view.hideProgress();
        // Server errors are shown as a formatted message built from the error text and the
        // response code.
        view.onError(ZifyApplication.getInstance().getString(R.string.generic_errorcode_message, errormsg, response));
    }
}
