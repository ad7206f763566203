// Stand-in for QuickBlox's QBMessageStatusListener: delivery and read receipts of the messages the
// user who registered it sent.
package com.quickblox.chat.listeners;

public interface QBMessageStatusListener {

    void processMessageDelivered(String messageId, String dialogId, Integer userId);

    void processMessageRead(String messageId, String dialogId, Integer userId);
}
