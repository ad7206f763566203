/*
 * Maps the currency symbol, compared case-insensitively, to a payment fragment. The first escaped
 * symbol selects RazorPayPaymentFragment, and the other escaped symbol, KR and CHF select
 * StripePaymentFragment. Any other symbol is logged and returns null.
 */
package com.braraNia.ui.payment;

import android.support.v4.app.Fragment;

import com.braraNia.utils.LogUtils;

public final class PaymentFactory {

  private static final String TAG = "PaymentFactory";

  public static Fragment getFragmentForPayment(long amount, String currencySymbol) {
    if (currencySymbol.equalsIgnoreCase("\u20B9")) {
      // get razor pay fragment
      return RazorPayPaymentFragment.newInstance(amount);
    } else if (currencySymbol.equalsIgnoreCase("\u20AC")) {
      return StripePaymentFragment.newInstance(amount);
    } else if (currencySymbol.equalsIgnoreCase("KR")) {
      return StripePaymentFragment.newInstance(amount);
    } else if (currencySymbol.equalsIgnoreCase("CHF")) {
      return StripePaymentFragment.newInstance(amount);
    } else {
      LogUtils.LOGW(TAG, "Invalid currency type received: " + currencySymbol);
      return null;
    }
  }
}
