// Stand-in for QuickBlox's QBChatException: an error reported for an incoming chat message.
package com.quickblox.chat.exception;

public class QBChatException extends Exception {

    public QBChatException(String message) {
        super(message);
    }
}
