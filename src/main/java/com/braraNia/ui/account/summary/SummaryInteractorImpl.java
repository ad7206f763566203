/*
 * Fetches the cached user's wallet from the account web API and relays the outcome to the caller's
 * Request. fetchUserWalletData builds the form parameters and enqueues the call with this object
 * as its response handler. The success and error overrides then use the Request stored by the
 * latest fetch.
 */
package com.braraNia.ui.account.summary;

import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.Wallet;
import com.braraNia.backend.model.WalletResponse;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;

import javax.inject.Inject;

public class SummaryInteractorImpl extends AbsResponseHandler<WalletResponse> implements SummaryInteractor {

    /**
     * Static, so one API manager is shared by every instance.
     */
    private static final AccountApiManager apiManager = new AccountApiManager();

    /**
     * Overwritten by each fetch, so a response arriving after a newer fetch is delivered to the
     * newer request.
     */
    private Request<Wallet> callback;

    @Inject
    public SummaryInteractorImpl() {
    }

    @Override
    public void fetchUserWalletData(Request<Wallet> request) {
        this.callback = request;
        User user = ZifyApplication.getInstance().getUserFromCache();
        String sessionString = Integer.toString(ZifyConstants.DEFAULT_SESSION_ID);
        // Boolean flags are sent as "1" or "0" strings.
        int mIsGlobal = user.isGlobal()? 1: 0;
        int mIsGlobalPayment = user.isGlobalPayment()?1:0;
        CountryCodes globalizationProp = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        HashMap<String, String> inputMap = new HashMap<>();
        inputMap.put("userToken", user.getUserToken());
        inputMap.put("sessionId", sessionString);
        inputMap.put("localeStr", globalizationProp.getLocale());
        inputMap.put("isGlobal", String.valueOf(mIsGlobal));
        inputMap.put("isGlobalPayment", String.valueOf(mIsGlobalPayment));
        apiManager.getWalletApi().getUserWallet(inputMap).enqueue(this);
    }

    @Override
    public void onResponseSuccess(WalletResponse response) {
        callback.setData(response.getWallet());
        callback.onSuccess();
    }

    @Override
    public void onHttpError(String failureMessage, int httpStatusCode) {
        callback.onFailure(failureMessage, httpStatusCode);
    }

    @Override
    public void onServerResponseError(int responseCode, String failureMessage) {
        // The response code and message arrive in the opposite order to onFailure's parameters, so
        // they are swapped here.
        callback.onFailure(failureMessage, responseCode);
    }
}
