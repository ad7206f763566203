/*
 * Talks to the server for the Stripe flow through WalletInteractor and reports results to
 * PaymentView. fetchReferenceId asks for a payment reference id for an amount and country and
 * passes it to the view through onRefIdReceived. sendPaymentConfirmation then posts that id with
 * either the token or the failure details. Each request shows progress first and hides it on
 * success or failure, and failures reach the view's onError with the server's code and message.
 */
package com.braraNia.ui.payment;

import android.text.TextUtils;

import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.model.RechargeRefIdResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

import javax.inject.Inject;

public class StripePaymentPresenterImpl extends BasePresenter implements PaymentPresenter {

  private final PaymentView view;
  private final WalletInteractor interactor;

  @Inject public StripePaymentPresenterImpl(PaymentView view, WalletInteractor walletInteractor) {
    this.view = view;
    this.interactor = walletInteractor;
  }

  @Override public void fetchReferenceId(final String paymentAmount, final String countryCode) {
    view.showProgress();
    // The user token comes from the cached user, which must be present.
    final String token = ZifyApplication.getInstance().getUserFromCache().getUserToken();
    // A fixed session id is sent with every reference id request.
    final String SESSION_ID = "4461108";
    HashMap<String, String> params = new HashMap<>(4);
    params.put("userToken", token);
    params.put("sessionId", SESSION_ID);
    params.put("amount", paymentAmount);
    params.put("countryCode", countryCode);
    interactor.fetchReferenceIdNumber(params, PAYMENT_TYPES.STRIPE, new Request<RechargeRefIdResponse>() {
      @Override public void onSuccess() {
        // On success the response's payment reference id is handed on to the view.
        String refId = getData().getZifyPaymentRefId();
        onRefIdReceived(refId);
      }

      @Override public void onFailure(String errorMessage, int failureCode) {
        view.hideProgress();
        view.onError(failureCode, errorMessage);
      }
    });
  }

  @Override public void fetchWallet() {

  }

  /**
   * Package-private; the fragment reaches it by casting its PaymentPresenter. An empty stripeToken
   * with a nonzero failureCode reports a token failure, while a real token goes with code 0.
   */
  void sendPaymentConfirmation(final String zifyPaymentRefId, final String stripeToken, int failureCode, String failedDescription) {
    view.showProgress();
    final String token = ZifyApplication.getInstance().getUserFromCache().getUserToken();
    final String countryCode = ZifyApplication.getInstance().getUserFromCache().getCountry();

    HashMap<String, String> params = new HashMap<>();
    params.put("userToken", token);
    params.put("zifyPaymentRefId", zifyPaymentRefId);
    params.put("stripeToken", stripeToken);
    params.put("countryCode", countryCode);
    params.put("failureCode", failureCode+"");
    // Null or empty descriptions become an empty string.
    params.put("failureDescription", TextUtils.isEmpty(failedDescription) ? "" : failedDescription);
    interactor.confirmPaymentWithServer(params, PAYMENT_TYPES.STRIPE, new Request<SuccessFailureResponse>() {
      @Override public void onSuccess() {
        view.hideProgress();
        view.onPaymentProcessComplete();
        // A sync starts only after a confirmed payment, once the view has been told.
        SyncUtils.syncNow(ZifyApplication.getInstance());
      }

      @Override public void onFailure(String errorMessage, int failureErrorCode) {
        view.hideProgress();
        view.onError(failureErrorCode, errorMessage);
      }
    });
  }

  @Override public void confirmPayment(String zifyRefId, String refundRefId, String signature, String description) {

  }

  /**
   * Progress is hidden before the view continues the flow with the id.
   */
  public void onRefIdReceived(String zifyRefId) {
    view.hideProgress();
    view.onReferenceIdFetched(zifyRefId);
  }
}
