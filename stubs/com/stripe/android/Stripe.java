// Stand-in for Stripe's Stripe client. No payment service is reached: a token request ends in
// onError ("payment not available on this device"), unless a test called setAnswerPaid(true);
// then a valid card gets a token made here. A card that fails the local checks always ends in
// onError with a CardException (402). Answers come on the main looper.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.exception.CardException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    private static volatile boolean answerPaid;

    private String publishableKey;

    public Stripe(Context context) {
    }

    /**
     * For tests only: true makes token requests for valid cards succeed.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void setDefaultPublishableKey(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void createToken(final Card card, final TokenCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!card.validateCard()) {
            main.post(() -> callback.onError(new CardException("Your card's details are invalid.", 402)));
        } else if (!answerPaid) {
            main.post(() -> callback.onError(new Exception("payment not available on this device")));
        } else {
            final Token token = new Token("tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            main.post(() -> callback.onSuccess(token));
        }
    }
}
