// Stand-in for MoEngage's APIFailedException.
package com.moe.pushlibrary.exceptions;

public class APIFailedException extends Exception {

    public APIFailedException(String message) {
        super(message);
    }
}
