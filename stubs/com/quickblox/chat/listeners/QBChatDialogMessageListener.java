// Stand-in for QuickBlox's QBChatDialogMessageListener: receives messages sent to the user who was
// logged in to chat when it was registered.
package com.quickblox.chat.listeners;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

public interface QBChatDialogMessageListener {

    void processMessage(String dialogId, QBChatMessage message, Integer senderId);

    void processError(String dialogId, QBChatException exception, QBChatMessage message,
                      Integer senderId);
}
