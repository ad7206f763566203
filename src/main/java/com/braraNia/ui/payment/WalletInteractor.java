/*
 * Declares the asynchronous wallet calls the payment screens make: loading wallet details, getting
 * a recharge reference id and confirming a payment, each reporting back through the given Request
 * callback.
 */
package com.braraNia.ui.payment;

import com.braraNia.backend.model.RechargeRefIdResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.WalletResponse;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

public interface WalletInteractor {
    void fetchWalletDetails(String userToken, String sessionId, Request<WalletResponse> request);
    void fetchReferenceIdNumber(HashMap<String, String> queryMap, PaymentPresenter.PAYMENT_TYPES paymentType, Request<RechargeRefIdResponse> request);
    void confirmPaymentWithServer(HashMap<String, String> queryMap, PaymentPresenter.PAYMENT_TYPES paymentType, Request<SuccessFailureResponse> request);
}
