/*
 * Calls the wallet backend for Razorpay payments on behalf of a PaymentView. fetchReferenceId
 * requests a payment reference id and confirmPayment reports a checkout outcome; both go through
 * WalletInteractor with PAYMENT_TYPES.RAZOR and the cached user's token. Each call shows progress
 * first. On success it hides progress and calls onReferenceIdFetched or onPaymentProcessComplete,
 * and on failure it passes the code and message to view.onError. getJsonForRazor builds the
 * options object that the fragment hands to Razorpay Checkout.
 */
package com.braraNia.ui.payment;

import android.text.TextUtils;

import com.braraNia.R;
import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.model.RechargeRefIdResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RazorPaymentPresenterImpl extends BasePresenter implements PaymentPresenter {
  private final PaymentView view;
  private final WalletInteractor interactor;

  @Inject
  public RazorPaymentPresenterImpl(PaymentView view, WalletInteractor interactor) {
    this.view = view;
    this.interactor = interactor;
  }

  @Override public void fetchReferenceId(String amount, String countryCode) {
    view.showProgress();
    final String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
    // The capacity matches the four parameters put below.
    HashMap<String, String> params = new HashMap<>(4);
    params.put("userToken", userToken);
    params.put("sessionId", "4461108");
    params.put("amount", amount);
    params.put("countryCode", countryCode);
    interactor.fetchReferenceIdNumber(params, PAYMENT_TYPES.RAZOR, new Request<RechargeRefIdResponse>() {
      @Override public void onSuccess() {
        // getData() holds the parsed RechargeRefIdResponse once the request succeeds.
        onRefIdReceived(getData().getZifyPaymentRefId());
      }

      @Override public void onFailure(String errorMessage, int errorCode) {
        view.hideProgress();
        view.onError(errorCode, errorMessage);
      }
    });
  }

  @Override
  public void confirmPayment(String zifyPaymentRefID, String paymentId, String failureCode, String failureDescription) {
    view.showProgress();
    final String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();
    final String countryCode = ZifyApplication.getInstance().getUserFromCache().getCountry();
    HashMap<String, String> params = new HashMap<>();
    params.put("userToken", userToken);
    params.put("zifyPaymentRefId", zifyPaymentRefID);
    params.put("paymentId", paymentId);
    params.put("countryCode", countryCode);
    // A null or empty failure code or description is sent as "", so the null description from a
    // successful payment goes out as an empty string.
    params.put("failureCode", TextUtils.isEmpty(failureCode) ? "" : failureCode);
    params.put("failureDescription", TextUtils.isEmpty(failureDescription) ? "" : failureDescription);
    interactor.confirmPaymentWithServer(params, PAYMENT_TYPES.RAZOR, new Request<SuccessFailureResponse>() {
      @Override public void onSuccess() {
        onConfirmTransactionSuccessful();
      }

      @Override public void onFailure(String errorMessage, int errorCode) {
        view.onError(errorCode, errorMessage);
      }
    });
  }

  @Override
  public void fetchWallet() {
  }

  public JSONObject getJsonForRazor(long rechargeAmount) throws JSONException {
    JSONObject options = new JSONObject();
    options.put("description", "Recharge Wallet");
    // The currency is always INR and the amount is given in the smallest currency unit, so a
    // recharge of 250 is sent as 25000.
    options.put("currency", "INR");
    options.put("amount", rechargeAmount * 100);
    options.put("name", ZifyApplication.getInstance().getString(R.string.razor_merchant_name));

    JSONObject data = new JSONObject();
    data.put("color", "#2662ff");
    options.put("theme", data);

    JSONObject prefill = new JSONObject();
    User user = ZifyApplication.getInstance().getUserFromCache();
    // The first and last names are joined with a space; a null part appears as "null" through
    // string concatenation.
    prefill.put("name", user.getFirstName() + " " + user.getLastName());
    prefill.put("email", user.getEmailId());
    prefill.put("contact", user.getMobile());
    options.put("prefill", prefill);
    return options;
  }

  public void onConfirmTransactionSuccessful() {
    view.hideProgress();
    view.onPaymentProcessComplete();
    // A background sync is requested only after the view has been told the payment is complete.
    SyncUtils.syncNow(ZifyApplication.getInstance());
  }

  public void onRefIdReceived(String zifyPaymentRefId) {
    view.hideProgress();
    view.onReferenceIdFetched(zifyPaymentRefId);
  }
}
