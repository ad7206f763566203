/*
 * Calls the redeem web API and reports the outcome to the caller's OnRedeemCallback. Each request
 * reads the cached user, sends a global flag as "1" or "0", and queues a handler. The details
 * handler passes the redemption details on, while the withdraw handler reports success without
 * reading the response. Both handlers turn HTTP and server errors into onRequestFailed with the
 * message. One callback field is shared by both handlers, so each new request replaces the
 * callback used for any response still to arrive.
 */
package com.braraNia.ui.redeem;

import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.RedeemResponse;
import com.braraNia.backend.model.RedemptionDetails;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;

public class RedeemInteractor implements IRedeemInteractor{

    /**
     * Static, so every interactor instance shares one API manager.
     */
    private static final AccountApiManager accountApiManager = new AccountApiManager();
    private OnRedeemCallback callback;

    @Override
    public void redeem(String token,String bankDetailsID, String moneyAmountToBeRedeemed,
                       OnRedeemCallback redeemCallback) {
        this.callback = redeemCallback;
        User user =  ZifyApplication.getInstance().getUserFromCache();
        accountApiManager.getRedeemApi()
                .initiateRedeem(token, bankDetailsID, moneyAmountToBeRedeemed,
                        String.valueOf(user.isGlobal() ? 1 : 0))
                .enqueue(new RedeemWithdrawHandler());

    }

    @Override
    public void fetchRedeemDetails(OnRedeemCallback callback) {
        User user =  ZifyApplication.getInstance().getUserFromCache();
        accountApiManager.getRedeemApi().getRedeemDetails(
                user.getUserToken(), String.valueOf(ZifyApplication.getInstance().getUserFromCache().isGlobal() ? 1 : 0))
                .enqueue(new RedeemDetailsHandler());
        this.callback = callback;
    }

    /**
     * Handles the details request by unwrapping the response into its redemption details for the
     * callback.
     */
    class RedeemDetailsHandler extends AbsResponseHandler {

        @Override
        public void onResponseSuccess(BaseResponse response) {
            handleRedeemDetails((RedeemResponse) response);
        }

        public void handleRedeemDetails(RedeemResponse response) {
            callback.onRedeemDetails(response.getRedemptionDetails());
        }

        @Override
        public void onHttpError(String message, int statusCode) {
            callback.onRequestFailed(message);
        }

        @Override
        public void onServerResponseError(int serverResponseCode, String message) {
            callback.onRequestFailed(message);
        }
    }

    class RedeemWithdrawHandler extends AbsResponseHandler {

        @Override
        public void onResponseSuccess(BaseResponse response) {
            handleWithdrawResult((RedeemResponse) response);
        }

        /**
         * The response body is not read; any successful reply counts as an accepted withdrawal.
         */
        public void handleWithdrawResult(RedeemResponse response) {
            callback.onWithDrawSuccessfull();
        }

        @Override
        public void onHttpError(String message, int statusCode) {
            callback.onRequestFailed(message);
        }

        @Override
        public void onServerResponseError(int serverResponseCode,
                String message) {
            callback.onRequestFailed(message);

        }

    }

    /**
     * Extends the base listener, which supplies the onRequestFailed method that both handlers
     * call.
     */
    public interface OnRedeemCallback extends AbsResponseHandler.BaseListener {
        void onRedeemDetails(RedemptionDetails redeemDetails);
        void onWithDrawSuccessfull();
    }
}
