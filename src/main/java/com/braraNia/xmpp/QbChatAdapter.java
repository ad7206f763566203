/*
 * Converts one wrapped object into a T through a single adapt call.
 */
package com.braraNia.xmpp;

public interface QbChatAdapter<T> {
    T adapt();
}
