/*
 * Turns wallet requests into asynchronous Retrofit calls and routes each reply back into the
 * caller's Request. Each method builds or receives a query map, takes a call from the shared
 * AccountApiManager and enqueues it with a handler. The handler stores the parsed body with
 * setData before calling onSuccess, so callers can read getData inside onSuccess. The payment type
 * chooses between the Razor and Stripe endpoints.
 */
package com.braraNia.ui.payment;

import android.content.Context;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.RechargeRefIdResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.WalletResponse;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.AbsResponseHandler_NewAPI;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;

public class WalletInteractorImpl implements WalletInteractor {

    /**
     * Static, so one manager is shared by every instance of this class.
     */
    private static final AccountApiManager apiManager = new AccountApiManager();

    private final Context context;

    @Inject
    public WalletInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void fetchWalletDetails(String userToken, String sessionId, Request<WalletResponse> request) {
        // Reads the cached user, and the flag is sent as 1 or 0, e.g. a global user yields
        // isGlobal=1.
        boolean isGlobal = ZifyApplication.getInstance().getUserFromCache().isGlobal();
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("userToken",   userToken);
        queryMap.put("sessionId",   sessionId);
        queryMap.put("localeStr",   ZifyConstants.USER_LOCAL);
        queryMap.put("isGlobal",    String.valueOf((isGlobal ? 1 : 0)));

        Call<WalletResponse> call = apiManager.getWalletApi().getUserWallet(queryMap);
        call.enqueue(new WalletDetailsHandler(request));
    }

    @Override
    public void fetchReferenceIdNumber(HashMap<String, String> queryMap, PaymentPresenter.PAYMENT_TYPES paymentType, Request<RechargeRefIdResponse> request) {
        Call<RechargeRefIdResponse> call = null;

        // A null payment type throws NullPointerException at the switch, and any other constant
        // leaves call null.
        switch (paymentType) {
            case RAZOR:
                call = apiManager.getWalletTransactionApi().fetchRazorReferenceId(queryMap);
                break;
            case STRIPE:
                call = apiManager.getWalletTransactionApi().fetchStripeReferenceId(queryMap);
                break;
        }

        // When no call was chosen, nothing is enqueued and the request gets neither onSuccess nor
        // onFailure.
        if (null != call) call.enqueue(new ReferenceIdHandler(request));
    }

    @Override
    public void confirmPaymentWithServer(HashMap<String, String> queryMap, PaymentPresenter.PAYMENT_TYPES paymentType, Request<SuccessFailureResponse> request) {
        Call<SuccessFailureResponse> call = null;

        switch (paymentType) {
            case RAZOR:
                call = apiManager.getWalletTransactionApi().confirmRazorPayment(queryMap);
                break;
            case STRIPE:
                call = apiManager.getWalletTransactionApi().makeStripeChargeAndConfirm(queryMap);
                break;
        }

        if (null != call) call.enqueue(new ConfirmPaymentHandler(request));
    }


    /**
     * Extends AbsResponseHandler, while the other two handlers extend AbsResponseHandler_NewAPI.
     * Each handler casts the BaseResponse to its own type, and a body of another type fails there
     * with ClassCastException.
     */
    static class WalletDetailsHandler extends AbsResponseHandler {
        Request<WalletResponse> request;

        WalletDetailsHandler(Request<WalletResponse> request) {
            this.request = request;
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            handleSuccess((WalletResponse) response);
        }

        public void handleSuccess(WalletResponse responseBody) {
            // setData must come before onSuccess, because the callback reads the result through
            // getData.
            request.setData(responseBody);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String error, int failureType) {
            // Drops the given failure type and reports the PID_WALLET constant instead, so callers
            // cannot tell kinds of HTTP failure apart.
            request.onFailure(error, ZifyConstants.PID_WALLET);
        }

        @Override
        public void onServerResponseError(int responseCode, String errorMsg) {
            // Server errors pass the server's response code through as the failure type.
            request.onFailure(errorMsg, responseCode);
        }
    }

    static class ReferenceIdHandler extends AbsResponseHandler_NewAPI {
        Request<RechargeRefIdResponse> request;

        public ReferenceIdHandler(Request<RechargeRefIdResponse> request) {
            this.request = request;
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            handleSuccess((RechargeRefIdResponse) response);
        }

        public void handleSuccess(RechargeRefIdResponse responseBody) {
            request.setData(responseBody);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String error, int failureType) {
            // Unlike the other two handlers, HTTP errors keep the failure type they arrived with.
            request.onFailure(error, failureType);
        }

        @Override
        public void onServerResponseError(int responseCode, String errorMsg) {
            request.onFailure(errorMsg, responseCode);
        }
    }

    static class ConfirmPaymentHandler extends AbsResponseHandler_NewAPI {
        Request<SuccessFailureResponse> request;

        public ConfirmPaymentHandler(Request<SuccessFailureResponse> request) {
            this.request = request;
        }

        @Override
        public void onResponseSuccess(BaseResponse response) {
            handleSuccess((SuccessFailureResponse) response);
        }

        public void handleSuccess(SuccessFailureResponse responseBody) {
            request.setData(responseBody);
            request.onSuccess();
        }

        @Override
        public void onHttpError(String error, int failureType) {
            // HTTP failures are reported with the PID_WALLET_PERSIST_PAYMENT constant in place of
            // failureType.
            request.onFailure(error, ZifyConstants.PID_WALLET_PERSIST_PAYMENT);
        }

        @Override
        public void onServerResponseError(int responseCode, String errorMsg) {
            request.onFailure(errorMsg, responseCode);
        }
    }
}
