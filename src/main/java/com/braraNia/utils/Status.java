/*
 * Holds three status names as plain string constants for text comparison.
 */
package com.braraNia.utils;

public class Status {

    public static final String CONFIRMED = "CONFIRMED";
    public static final String RUNNING = "RUNNING";
    public static final String PENDING = "PENDING";

}
