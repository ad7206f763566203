// Stand-in for the sign-in SDK's TrueException: a failed verification step.
package com.truecaller.android.sdk;

public class TrueException extends Exception {

    private final int exceptionType;

    public TrueException(int exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }
}
