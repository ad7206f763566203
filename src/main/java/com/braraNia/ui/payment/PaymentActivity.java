/*
 * Hosts the currency-specific payment fragment for the amount passed in the amount extra and
 * returns a PaymentStatus to the caller. onCreate rejects a negative amount, asks PaymentFactory
 * for a fragment that matches the cached currency symbol, and places it in the container. Each
 * failure path in onCreate, and completion through onPaymentComplete, finishes with RESULT_OK and
 * a status extra. Results from PaymentResultListener arrive on this activity and are forwarded to
 * the hosted fragment, which reports back through onPaymentComplete.
 */
package com.braraNia.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.razorpay.PaymentResultListener;
import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.LogUtils;

public class PaymentActivity extends BaseActivity implements PaymentResultListener, RazorPayPaymentFragment.PaymentCompleteListener {

  private static final String TAG = "PaymentActivity";

  /**
   * Extra key under which the PaymentStatus is returned; AddMoneyActivity reads it with
   * getParcelableExtra.
   */
  public static final String PAYMENT_RESULT = "com.braraNia.payment_status";

  private Fragment paymentFragment;

  private long amount;

  public PaymentActivity() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);
    ButterKnife.bind(this);
    if (getIntent().getExtras() != null) {
      // A missing amount extra yields -1, which the check below rejects.
      amount = getIntent().getLongExtra("amount", -1);
    }
    if (amount < 0) {
      PaymentStatus status = new PaymentStatus();
      status.success = false;
      // The string resource is formatted with the rejected amount, for example -1.
      status.message = getString(R.string.payment_invalid_amt, amount);
      setResult(RESULT_OK, createResultIntent(status));
      finish();
      return;
    }
    ZifyApplication.getInstance().getUserFromCache();
    String currencySymbol = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol();

    // After recreation the FragmentManager restores the earlier fragment, so it is reused instead
    // of a second one being created and added.
    if (savedInstanceState != null) {
      paymentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
      if (paymentFragment != null) {
        return;
      }
    }

    // This is null for an unsupported currency; in that case a toast is shown and a failure
    // status is returned.
    paymentFragment = PaymentFactory.getFragmentForPayment(amount, currencySymbol);

    if (paymentFragment != null) {
      // A failed commit is logged and reported as a failure status. commitAllowingStateLoss avoids
      // the exception a plain commit throws once state has been saved.
      try {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, paymentFragment);
        // Commit
        ft.commitAllowingStateLoss();
      } catch (Exception e) {
        LogUtils.LOGE(TAG, "Exception in commiting fragment. Abort.", e, false);
        PaymentStatus status = new PaymentStatus();
        status.success = false;
        status.message = getString(R.string.oops_unknown_error);
        setResult(RESULT_OK, createResultIntent(status));
        finish();
      }
    } else {
      Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();
      PaymentStatus status = new PaymentStatus();
      status.success = false;
      status.message = getString(R.string.oops_unknown_error);
      setResult(RESULT_OK, createResultIntent(status));
      finish();
    }
  }

  /**
   * Wraps the status in an otherwise empty Intent under PAYMENT_RESULT.
   */
  private Intent createResultIntent(PaymentStatus status) {
    Intent intent = new Intent();
    intent.putExtra(PAYMENT_RESULT, status);
    return intent;
  }

  @Override
  protected int getToolbarId() {
    return R.id.header;
  }

  @Override
  protected String getToolbarTitle() {
    return null;
  }

  /**
   * Forwards the result to the hosted fragment, which this cast requires to be a
   * RazorPayPaymentFragment.
   */
  @Override public void onPaymentSuccess(String s) {
    ((RazorPayPaymentFragment) paymentFragment).onPaymentSuccess(s);
  }

  @Override public void onPaymentError(int i, String s) {
    ((RazorPayPaymentFragment) paymentFragment).onPaymentFailure(i, s);
  }

  /**
   * Called by the fragment with its final status. It is the normal way out of this screen, since
   * back presses do nothing.
   */
  @Override public void onPaymentComplete(PaymentStatus status) {
    setResult(RESULT_OK, createResultIntent(status));
    finish();
  }

  @Override public void onBackPressed() {
    // Back press is ignored on this screen.
  }

  /**
   * Carried between the two activities as a Parcelable. success is written as an int, because the
   * parcel is read back field by field.
   */
  static class PaymentStatus implements Parcelable {

    int code;

    String message;

    boolean success;

    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(code);
      dest.writeString(message);
      dest.writeInt(success ? 1 : 0);
    }

    PaymentStatus() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: code, then message, then success as 1
     * or 0.
     */
    PaymentStatus(Parcel in) {
      code = in.readInt();
      message = in.readString();
      success = in.readInt() != 0;
    }

    public static final Parcelable.Creator<PaymentStatus> CREATOR =
        new Parcelable.Creator<PaymentStatus>() {
          public PaymentStatus createFromParcel(Parcel in) {
            return new PaymentStatus(in);
          }

          public PaymentStatus[] newArray(int size) {
            return new PaymentStatus[size];
          }
        };
  }
}
