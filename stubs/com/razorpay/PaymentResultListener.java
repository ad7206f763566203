// Stand-in for Razorpay's PaymentResultListener: the outcome of a checkout, told to the activity
// that opened it.
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
