// Stand-in for QuickBlox's QBResponseException: a request the local QuickBlox store refused. It is
// an IOException, as the callers catch it where only I/O errors can occur.
package com.quickblox.core.exception;

import java.io.IOException;

public class QBResponseException extends IOException {

    public QBResponseException(String message) {
        super(message);
    }
}
