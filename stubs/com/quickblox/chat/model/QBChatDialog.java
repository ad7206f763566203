// Stand-in for QuickBlox's QBChatDialog: a conversation kept by the local QuickBlox store. Messages
// are sent through the chat service it was initialised with.
package com.quickblox.chat.model;

import com.quickblox.chat.QBChatService;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;

public class QBChatDialog {

    private String dialogId;
    private String name;
    private String photo;
    private QBDialogType type;
    private ArrayList<Integer> occupants = new ArrayList<>();
    private Integer userId;
    private String lastMessage;
    private long lastMessageDateSent;
    private Integer unreadMessageCount = 0;
    private QBChatService chatService;

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public QBDialogType getType() {
        return type;
    }

    public void setType(QBDialogType type) {
        this.type = type;
    }

    public List<Integer> getOccupants() {
        return occupants;
    }

    public void setOccupantsIds(List<Integer> occupants) {
        this.occupants = new ArrayList<>(occupants);
    }

    /**
     * The id of the user who created the dialog.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * In seconds.
     */
    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public void setLastMessageDateSent(long lastMessageDateSent) {
        this.lastMessageDateSent = lastMessageDateSent;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public void initForChat(QBChatService chatService) {
        this.chatService = chatService;
    }

    /**
     * Sends as the user logged in to chat. Throws IllegalStateException before initForChat, and
     * NotConnectedException when nobody is logged in to chat.
     */
    public void sendMessage(QBChatMessage message) throws SmackException.NotConnectedException {
        if (chatService == null) {
            throw new IllegalStateException("Dialog is not initialised for chat");
        }
        chatService.deliver(this, message);
    }
}
