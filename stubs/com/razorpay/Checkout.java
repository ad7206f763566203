// Stand-in for Razorpay's Checkout. No payment service is reached: open() ends in the failure
// answer (code 2, "payment not available on this device"), unless a test called
// setAnswerPaid(true); then it ends in success with a payment id made here. The answer goes, on
// the main looper, to the activity when it is a PaymentResultListener, else to onSuccess/onError.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONObject;

public class Checkout {

    /** Not 0, which the app reads as a cancellation by the user. */
    private static final int NOT_AVAILABLE = 2;

    private static volatile boolean answerPaid;

    private int imageResId;

    /**
     * For tests only: true makes checkouts succeed.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void setImage(int imageResId) {
        this.imageResId = imageResId;
    }

    public void open(final Activity activity, JSONObject options) {
        final boolean paid = answerPaid;
        final String paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        final String error = "payment not available on this device";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity instanceof PaymentResultListener) {
                PaymentResultListener listener = (PaymentResultListener) activity;
                if (paid) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(NOT_AVAILABLE, error);
                }
            } else if (paid) {
                onSuccess(paymentId);
            } else {
                onError(NOT_AVAILABLE, error);
            }
        });
    }

    public void onSuccess(String razorpayPaymentId) {
    }

    public void onError(int code, String response) {
    }
}
