package com.braraNia.backend.model;

/**
 * The jabber user lookup result. No value of it is read.
 */
public class JabberUserDetail {

    public JabberUserDetail() {
    }
}
