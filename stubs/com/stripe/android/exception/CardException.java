// Stand-in for Stripe's CardException: a card that was refused, with its HTTP status code.
package com.stripe.android.exception;

public class CardException extends Exception {

    private final Integer statusCode;

    public CardException(String message, Integer statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
