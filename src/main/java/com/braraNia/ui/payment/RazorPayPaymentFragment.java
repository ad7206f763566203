/*
 * Runs a wallet recharge through Razorpay Checkout. On first creation it asks the presenter for a
 * payment reference id for the stored amount and the user's country, saves that id in shared
 * preferences, then opens Checkout with JSON built by the presenter. onPaymentSuccess and
 * onPaymentFailure record a PaymentStatus, send a confirmation with the saved reference id, and
 * log an analytics event. The result reaches the host activity as a PaymentCompleteListener,
 * through onPaymentProcessComplete after the server accepts the confirmation or through onError,
 * and paymentStatus is the state these paths share.
 */
package com.braraNia.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.facebook.login.widget.ProfilePictureView;
import com.moe.pushlibrary.PayloadBuilder;
import com.razorpay.Checkout;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerPaymentComponent;
import com.braraNia.mvp.dimodules.WalletModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.ZifyConstants;
import com.braraNia.utils.Utils;

import java.util.Date;

import javax.inject.Named;

import org.json.JSONObject;

public class RazorPayPaymentFragment extends BaseFragment implements PaymentView {
  /**
   * Assigned in setupComponent from the DaggerPaymentComponent; it is used for every server call
   * and for the checkout JSON.
   */
  @Named("razor") private PaymentPresenter presenter;
  /**
   * Recharge amount in whole units from newInstance, or 0 if the fragment has no arguments;
   * getJsonForRazor multiplies it by 100 for Checkout.
   */
  private long amount;
  private String currency;
  private Activity hostActivity;
  private JSONObject razorJson;
  private Checkout checkout;
  /**
   * Null until onPaymentSuccess, onPaymentFailure or onError sets it; whatever it holds is what
   * the host receives.
   */
  private PaymentActivity.PaymentStatus paymentStatus;

  @BindView(R.id.loading_layout) LoadingLayout mLoadingLayout;

  public static RazorPayPaymentFragment newInstance(long rechargeAmount) {
    RazorPayPaymentFragment fragment = new RazorPayPaymentFragment();
    Bundle args = new Bundle();
    // The amount goes into the arguments bundle under "amount", so it survives recreation;
    // onCreate reads it back.
    args.putLong("amount", rechargeAmount);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      amount = getArguments().getLong("amount");
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Kept as an Activity for Checkout.open and dialogs; the casts to PaymentCompleteListener
    // throw ClassCastException if the host does not implement it.
    hostActivity = (Activity)context;
  }

  @Override protected int getResId() {
    return R.layout.fragment_razor_pay_payment;
  }

  @Override protected void setupComponent(AppComponent appComponent) {
    // WalletModule gets this fragment, so the presenter's progress, result and error callbacks
    // come back to this view.
    presenter = DaggerPaymentComponent.builder()
        .appComponent(appComponent)
        .walletModule(new WalletModule(this))
        .build()
        .getRazorPaymentPresenter();
  }

  @Override protected void onPostCreateView(View view, View parentView, Bundle savedInstanceState) {
    // Used only for the analytics attributes; the checkout JSON sets its own currency.
    currency = ZifyApplication.getInstance().getUserFromCache().getCurrency();

    // Starts the flow. A successful reference id request comes back through onReferenceIdFetched.
    // A fragment restored with its activity keeps the flow it had started.
    if (savedInstanceState == null) {
      getReferenceId(amount + "", currency);
    }
  }

  @Override public void onReferenceIdFetched(String zifyPaymentRefId) {
    // Stored in shared preferences rather than a field; onPaymentSuccess and onPaymentFailure read
    // it back for confirmation and analytics.
    SharedprefClass.setTransacRefID(getApplicationContext(), zifyPaymentRefId);
    String currency = null;
    String paymentId = "";
    // The local null currency shadows the field, but makePayment ignores all its arguments and
    // opens checkout using the amount field.
    makePayment(amount + "", zifyPaymentRefId, currency, 0, paymentId);
  }

  /**
   * Called by the presenter once the server accepts the confirmation, and passes on paymentStatus
   * as it is.
   */
  @Override public void onPaymentProcessComplete() {
    ((PaymentCompleteListener)hostActivity).onPaymentComplete(paymentStatus);
  }

  @Override public void onError(int responseCode, String responseString) {
    LogUtils.LOGW(ProfilePictureView.TAG, "onError payment response:" + responseCode + " " + responseString);
    // Codes of 400 or more show a generic message instead of the server text: a 500 shows
    // oops_unknown_error, while a code below 400 shows responseString.
    String errorString = responseCode >= 400 ? getString(R.string.oops_unknown_error) : responseString;
    // A recorded failure is kept unless the code is above 400. A recorded success is always
    // replaced.
    if (paymentStatus == null || paymentStatus.success || responseCode > 400) {
      // For example, after a cancellation recorded by onPaymentFailure(0, ...), a 400 error keeps
      // the cancellation status, while a 500 replaces it.
      paymentStatus = new PaymentActivity.PaymentStatus();
      paymentStatus.success = false;
      paymentStatus.code = responseCode;
      paymentStatus.message = errorString;
    }
    ((PaymentCompleteListener)hostActivity).onPaymentComplete(paymentStatus);
  }

  @Override public void showProgress() {
    showProgressDialog(getString(R.string.please_wait_progress));
  }

  @Override public void hideProgress() {
    hideProgressDialog();
  }

  @Override public PaymentPresenter[] getPresenter() {
    // A one-element array holding the single presenter.
    return new PaymentPresenter[] { presenter };
  }

  @Override public PaymentView getMvpView() {
    return this;
  }

  /**
   * Both parameters are ignored. Without a country on the cached user only a toast appears and no
   * payment starts, because the country is sent as countryCode.
   */
  public void getReferenceId(String amount, String currency) {
    User user = ZifyApplication.getInstance().getUserFromCache();
    if (Utils.isNullOrEmpty(user.getCountry())) {
      Toast.makeText(getApplicationContext(),
          getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();
    } else {
      // the stored amount is sent, not the argument
      presenter.fetchReferenceId(this.amount + "", user.getCountry());
    }
  }

  /**
   * None of the five parameters is read; the payment starts from the amount field.
   */
  public void makePayment(String amount, String zifyPaymentRefID, String currency, int failureCode,
      String failureDescription) {
    openCheckout();
  }

  /**
   * paymentId is the checkout payment id on success and "" on failure; failureCode is "0" on
   * success.
   */
  public void confirmPayment(String zifyPaymentRefID, @Nullable String paymentId, String failureCode,
      String failureDescription) {
    // When offline nothing is sent. An error dialog appears, and its OK reports the network
    // failure to the host.
    if (NetworkAvailablity.isConnectedToNetwork(getApplicationContext())) {
      presenter.confirmPayment(zifyPaymentRefID, paymentId, failureCode, failureDescription);
    } else {
      String message = getString(R.string.network_error_connectivity);
      UiUtils.showOkDialog(hostActivity, null, message,
          (dialog, which) -> onError(ZifyConstants.NETWORK_FAILURE, message));
    }
  }

  private void openCheckout() {
    // A new Checkout is created on each call and shows the launcher icon as its image.
    checkout = new Checkout();
    checkout.setImage(R.mipmap.ic_launcher);
    try {
      // Any exception from the cast, from building the JSON or from opening Checkout is caught
      // below. It is then reported as failure 126 through the same confirmation path as a declined
      // payment.
      razorJson = ((RazorPaymentPresenterImpl)presenter).getJsonForRazor(amount);
      checkout.open(hostActivity, razorJson);
    } catch (Exception e) {
      LogUtils.LOGE(ProfilePictureView.TAG, "Exception ", e);
      onPaymentFailure(126, "Android - Unable to generate Razor Pay JSON");
    }
  }

  /**
   * Confirmation is requested before paymentStatus is set. The status reads as success before the
   * server answers, and a later onError replaces it.
   */
  void onPaymentSuccess(String paymentId) {
    // The presenter sends the null description as an empty string.
    String failureCode = "0", failureDescription = null;
    confirmPayment(SharedprefClass.getTransacRefID(getApplicationContext()), paymentId, failureCode,
        failureDescription);

    paymentStatus = new PaymentActivity.PaymentStatus();
    paymentStatus.success = true;
    // Analytics errors are swallowed so that they cannot change the payment result.
    try {
      PayloadBuilder builder = new PayloadBuilder();
      builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
      builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CURRENCY, currency);
      builder.putAttrLong(AnalyticsHelper.MoengageEventsAttribute.AMOUNT, amount);
      builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.REFERENCE_ID,
          SharedprefClass.getTransacRefID(getApplicationContext()));
      builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRANSACTION_ID, paymentId);

      AnalyticsHelper.logMoengageEvent(getActivity(), AnalyticsHelper.MoengageCustomEvents.RECHARGE_SUCCESS,
          builder);
    } catch (Exception ignore) { }
  }

  /**
   * Unlike onPaymentSuccess, the status is set before confirmation is requested.
   */
  void onPaymentFailure(int code, String errorMessage) {
    paymentStatus = new PaymentActivity.PaymentStatus();
    paymentStatus.success = false;
    paymentStatus.code = code;
    // Code 0 is shown to the user as a cancellation, but the server still receives the raw
    // errorMessage.
    paymentStatus.message = code == 0 ? getString(R.string.user_payment_cancelled) : errorMessage;

    try {
      // Any Throwable from confirmation is sent to Crashlytics, so the analytics event below is
      // still logged.
      confirmPayment(SharedprefClass.getTransacRefID(getApplicationContext()), "", Integer.toString(code), errorMessage);
    } catch (Throwable t) {
      Crashlytics.logException(t);
    }

    try {
      PayloadBuilder builder = new PayloadBuilder();
      builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
      builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CURRENCY, currency);
      builder.putAttrLong(AnalyticsHelper.MoengageEventsAttribute.AMOUNT, amount);
      builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.REFERENCE_ID,
          SharedprefClass.getTransacRefID(getApplicationContext()));
      // A failed payment has no transaction id, so an empty one is logged.
      builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRANSACTION_ID, "");

      AnalyticsHelper.logMoengageEvent(getActivity(), AnalyticsHelper.MoengageCustomEvents.RECHARGE_FAILED,
          builder);
    } catch (Exception ignore) {
    }
  }

  /**
   * Implemented by the host activity; onPaymentProcessComplete and onError cast hostActivity to
   * it.
   */
  interface PaymentCompleteListener {
    void onPaymentComplete(PaymentActivity.PaymentStatus status);
  }
}
