package com.braraNia.backend.model;

/**
 * The "GCM" block of a push payload. No value of it is read.
 */
public class GCM {

    public GCM() {
    }
}
