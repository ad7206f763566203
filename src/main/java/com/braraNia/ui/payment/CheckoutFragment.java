package com.braraNia.ui.payment;

import com.razorpay.Checkout;

/**
 * Razorpay checkout with no-op result callbacks.
 */
public class CheckoutFragment extends Checkout {

  /**
   * Results are not handled here; PaymentActivity receives them as a PaymentResultListener.
   */
  @Override
  public void onSuccess(String razorpayPaymentID) {
  }

  @Override
  public void onError(int code, String response) {
  }
}
