/*
 * Collects card details for a payment of a fixed amount, turns them into a Stripe token and passes
 * the outcome to the hosting PaymentActivity. onCreate reads and checks the amount, and
 * onPostCreateView opens the card entry activity. Its result goes to processCardDetails, which
 * validates the card and asks the presenter for a reference id. onReferenceIdFetched then creates
 * the token and, once the user confirms, sends it through the presenter, which answers through
 * onPaymentProcessComplete or onError. The card, its parts and the reference id (saved in shared
 * preferences) are kept between these callbacks, so an edit can create a new token without
 * fetching a new reference id.
 */
package com.braraNia.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.exception.CardException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerPaymentComponent;
import com.braraNia.mvp.dimodules.WalletModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import javax.inject.Named;

/**
 * Fragment which handles the Stripe payments
 */
public class StripePaymentFragment extends BaseFragment implements PaymentView {

  /**
   * Tag for logging
   */
  private static final String TAG = StripePaymentFragment.class.getSimpleName();

  /**
   * Returns the logging tag
   */
  static String getLogTag() {
    return TAG;
  }

  /**
   * Assigned in setupComponent; makePayment casts it to StripePaymentPresenterImpl, so the
   * component must return that type.
   */
  @Named(value = "stripe") private PaymentPresenter presenter;
  /**
   * Built from the entry activity's result; onReferenceIdFetched tokenises it, and the edit path
   * passes it back to the entry activity to prefill the fields.
   */
  private Card card;
  private String amountText;
  /**
   * Read from the fragment arguments; zero or less ends the activity in onCreate. It is sent as a
   * decimal string, e.g. 250 becomes "250".
   */
  private long amount;
  private String cvv = "";
  private String cardHolderName;
  private int expMonth;
  private int expYear;
  private String cardNumber = "";
  private PaymentActivity activity;
  private String currency;

  @BindView(R.id.payment_cover) View cover;

  @BindView(R.id.payment_amount) TextView paymentAmountTv;

  @BindView(R.id.stripe_container) CoordinatorLayout mContainer;

  @BindView(R.id.payment_cc_expdate) TextView mCardExpDateTv;

  @BindView(R.id.payment_cc_cvv) TextView mCardCvvTv;

  @BindView(R.id.payment_cc_number) TextView mCardNumberTv;

  @BindView(R.id.payment_cc_holdername) TextView mHolderNameTv;

  @BindView(R.id.payment_loading_layout) LoadingLayout mLoadingLayout;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host is not a PaymentActivity; every completion path
    // reports through this reference.
    activity = (PaymentActivity) context;
  }

  /**
   * Creates a new instance of the Stripe payment fragment
   */
  public static StripePaymentFragment newInstance(long amount) {
    StripePaymentFragment fragment = new StripePaymentFragment();
    Bundle _args = new Bundle();
    // The key "amount" must match the one read in onCreate.
    _args.putLong("amount", amount);
    fragment.setArguments(_args);
    return fragment;
  }

  @Override protected void setupComponent(AppComponent appComponent) {
    // The component is built with this fragment as the view, so the presenter's callbacks land
    // here.
    presenter = DaggerPaymentComponent.builder()
        .appComponent(appComponent)
        .walletModule(new WalletModule(this))
        .build()
        .getStripePaymentPresenter();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {super.onCreate(savedInstanceState);
    if(getArguments() != null){
      // Without arguments the amount stays 0, and the check below ends the activity.
      amount = getArguments().getLong("amount");
    }
    // finish() does not return from this method, so it returns explicitly for a zero or
    // negative amount.
    if(amount <= 0){
      UiUtils.showToastShort(activity, getString(R.string.payment_invalid_amt, amount));
      activity.finish();
      return;
    }
    // The display text is the cached currency symbol followed by the raw amount, e.g. "$" and 250
    // give "$250", with no decimal formatting.
    amountText = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol() + amount;
    currency = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrency();
  }

  @Override
  protected void onPostCreateView(View rootView, View toolbar, Bundle savedInstanceState) {
    ButterKnife.bind(this, rootView);
    paymentAmountTv.setText(amountText);
    // A restored instance does not reopen the entry screen. The amount is checked again for the
    // case where onCreate has already asked the activity to finish.
    if (amount <= 0 || savedInstanceState != null) {
      return;
    }
    // Request code 12 marks the first entry; onActivityResult validates the card and starts the
    // flow for it.
    openCardActivity(null, 12);
  }

  private void openCardActivity(Card cardFetched, int requestCode) {
    Intent _intent = new Intent(getActivity(), ZifyCreditCardActivity.class);
    // With a card the entry screen is prefilled; the expiry is written as month/year, the same
    // form onActivityResult splits on "/".
    if (cardFetched != null) {
      Bundle bundle = new Bundle();
      bundle.putString("card_holder_name", cardFetched.getName());
      bundle.putString("card_cvv", cardFetched.getCVC());
      bundle.putString("card_expiry", cardFetched.getExpMonth() + "/" +cardFetched.getExpYear());
      bundle.putString("card_number", cardFetched.getNumber());
      _intent.putExtras(bundle);
    }
    startActivityForResult(_intent, requestCode);
  }

  @Override public void onReferenceIdFetched(final String refId) {
    // The id is saved so the edit path (request 13) can reuse it without fetching another.
    SharedprefClass.setTransacRefID(getApplicationContext(), refId);
    createToken(card, new TokenCallback() {
      @Override public void onError(Exception error) {
        LogUtils.LOGE(getLogTag(), "Stripe exception while generating token", error);
        String message = error.getMessage();
        // -2 is sent when the failure is not a CardException; otherwise the card error's status
        // code and message are used.
        int code = -2;
        if (error instanceof CardException) {
          CardException ce = (CardException) error;
          code = ce.getStatusCode();
          message = ce.getMessage();
        }
        // A token failure is still reported to the server, with an empty token and the error code.
        makePayment(amount + "", refId, "", code, message);
      }

      @Override public void onSuccess(Token token) {
        UiUtils.showConfirmDialog(getActivity(), getString(R.string.default_are_you_sure),
          getString(R.string.payment_confirm, amountText),
          getString(R.string.yes), getString(R.string.no), getString(R.string.edit_card_dialog),
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                // Yes: shows the loading layout and sends the token for confirmation with code 0.
                case DialogInterface.BUTTON_POSITIVE:
                  mLoadingLayout.setVisibility(View.VISIBLE);
                  mLoadingLayout.setLoadingMessge(getString(R.string.payment_please_wait));
                  makePayment(amount+"", refId, token.getId(), 0, "");
                  break;
                // No: completes with code 124 and an empty message, without contacting the server.
                case DialogInterface.BUTTON_NEGATIVE:
                  PaymentActivity.PaymentStatus status = buildPaymentStatus("", 124);
                  activity.onPaymentComplete(status);
                  activity.finish();
                  break;
                // Edit: reopens the entry screen, prefilled with the current card, under request
                // 13.
                case DialogInterface.BUTTON_NEUTRAL:
                  openCardActivity(card, 13);
                  break;
              }
            }
          });// Token is created for card
      }
    });
  }

  @Override protected int getResId() {
    return R.layout.fragment_stripe_payment;
  }

  public void getReferenceId(String value, String countryCode) {
    User user = ZifyApplication.getInstance().getUserFromCache();
    // The reference id is requested only when the cached user has a country; otherwise a toast is
    // shown and nothing more is requested.
    if (Utils.isNullOrEmpty(user.getCountry())) {
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();
    }
    else {
      presenter.fetchReferenceId(amount+"", user.getCountry());
    }
  }

  public void confirmPayment(String zifyRefId, @Nullable String paymentId, String signature, String error) {

  }

  @Override public void showProgress() {

  }

  @Override public void hideProgress() {

  }

  @Override public PaymentPresenter[] getPresenter() {
    return new PaymentPresenter[] {
        presenter
    };
  }

  @Override public void onPaymentProcessComplete() {
    // Code 0 makes the status successful.
    PaymentActivity.PaymentStatus status = buildPaymentStatus(null, 0);
    if(activity != null){
      activity.onPaymentComplete(status);
    }
  }

  @Override public void onError(int code, String message) {
    Log.e("StripePayError", code +":"+message);
    // The presenter's failure code and message reach the activity as a failed status, and the
    // activity is then closed.
    PaymentActivity.PaymentStatus status = buildPaymentStatus(message, code);
    if(activity != null){
      activity.onPaymentComplete(status);
    }
    activity.finish();
  }

  @Override public PaymentView getMvpView() {
    return this;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // First entry: the expiry must be "month/year" with numeric parts. A missing extra or a bad
      // format throws, and the payment ends with code 126.
      if (data != null && requestCode == 12) {
        try {
          cvv = data.getStringExtra("card_cvv");
          cardHolderName = data.getStringExtra("card_holder_name");
          String expiryDate = data.getStringExtra("card_expiry");
          // e.g. "08/2025" splits into "08" and "2025", which parse as 8 and 2025; a string with
          // no "/" fails on monthYear[1].
          String[] monthYear = expiryDate.split("/");
          expMonth = Integer.parseInt(monthYear[0]);
          expYear = Integer.parseInt(monthYear[1]);
          cardNumber = data.getStringExtra("card_number");
          processCardDetails();
        }
        catch (Throwable ex) {
          LogUtils.LOGE(TAG, "Exception while fetching card details.");
          PaymentActivity.PaymentStatus status = buildPaymentStatus(getString(R.string.stripe_token_gen_error), 126);
          activity.onPaymentComplete(status);
          activity.finish();
        }
      }
      else if (requestCode == 13) {
        if (data != null) {
          try {
            cvv = data.getStringExtra("card_cvv");
            cardHolderName = data.getStringExtra("card_holder_name");
            String[] monthYear = data.getStringExtra("card_expiry").split("/");
            expMonth = Integer.parseInt(monthYear[0]);
            expYear = Integer.parseInt(monthYear[1]);
            cardNumber = data.getStringExtra("card_number");
            card = new Card(cardNumber, expMonth, expYear, cvv);
          }
          catch (Throwable ex) {
            LogUtils.LOGE(TAG, "Exception while fetching card details.");
            PaymentActivity.PaymentStatus status = buildPaymentStatus(getString(R.string.stripe_token_gen_error), 126);
            activity.onPaymentComplete(status);
            activity.finish();
            // Returns so that a failed parse does not go on to tokenisation.
            return;
          }
          final String refId = SharedprefClass.getTransacRefID(getApplicationContext());
          StripePaymentFragment.this.onReferenceIdFetched(refId);
        }
      }
    }
    else if (resultCode == Activity.RESULT_CANCELED) {
      PaymentActivity.PaymentStatus status = buildPaymentStatus(getString(R.string.user_payment_cancelled), 124);
      activity.onPaymentComplete(status);
      activity.finish();
    }
  }

  private void processCardDetails() {
    card = new Card(cardNumber, expMonth, expYear, cvv);
    mCardNumberTv.setText(cardNumber);
    mCardCvvTv.setText(cvv);
    mCardExpDateTv.setText(expMonth + "/" + expYear);
    mHolderNameTv.setText(cardHolderName);
    // Valid card: requests the reference id and hides the cover. Invalid card: the positive button
    // reopens an empty entry screen, and any other button closes with code 124.
    if (card.validateCard()) {
      getReferenceId(amount+"", currency);
      cover.setVisibility(View.GONE);
      mLoadingLayout.setLoadingMessge(getString(R.string.payment_cc_validating));
    }
    else {
      //unvalidated card
      UiUtils.showConfirmDialog(getActivity(),
          getString(R.string.alert_title_error),
          getString(R.string.ivalid_card),
          new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            openCardActivity(null, 12);
          }
          else {
            PaymentActivity.PaymentStatus status = buildPaymentStatus(getString(R.string.user_payment_cancelled), 124);
            activity.onPaymentComplete(status);
            activity.finish();
          }
        }
      });
    }
  }

  @NonNull private PaymentActivity.PaymentStatus buildPaymentStatus(String message, int statusCode) {
    PaymentActivity.PaymentStatus status = new PaymentActivity.PaymentStatus();
    // Only code 0 counts as success; every other code, including 124 and 126, is a failure.
    status.success = statusCode == 0;
    status.code = statusCode;
    status.message = message;
    return status;
  }

  private void createToken(Card card,  TokenCallback tokenCallback) {
    try{
      // An exception while creating the client or starting tokenisation ends the payment with code
      // 126; errors reported later arrive through the callback's onError.
      Stripe stripe = new Stripe(getContext());
      stripe.setDefaultPublishableKey(getString(R.string.publishable_key));
      stripe.createToken(card, tokenCallback);
    }
    catch (Throwable th){
      LogUtils.LOGE(TAG, "Stripe token obtain failed.", th);
      PaymentActivity.PaymentStatus status = buildPaymentStatus((getResources().getString(R.string.oops_unknown_error)), 126);
      activity.onPaymentComplete(status);
      activity.finish();
    }
  }

  /**
   * Only the reference id, token and error details are forwarded; the cast needs the presenter set
   * in setupComponent.
   */
  public void makePayment(String paymentAmount, String wzRefId, String token, int error, String errorDescription) {
    ((StripePaymentPresenterImpl)presenter).sendPaymentConfirmation(wzRefId, token, error, errorDescription);
  }
}
