// Stand-in for QuickBlox's QBChatMessage: one chat message. Like the real one, it gets its id when
// it is built, so a sender can match the delivery receipt to the message it shows.
package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QBChatMessage implements Serializable {

    private String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    private String body;
    private String dialogId;
    private Integer senderId;
    private long dateSent;
    private boolean markable;
    private final HashMap<String, String> properties = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    /**
     * In seconds.
     */
    public long getDateSent() {
        return dateSent;
    }

    public void setDateSent(long dateSent) {
        this.dateSent = dateSent;
    }

    public boolean isMarkable() {
        return markable;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "QBChatMessage{id=" + id + ", dialogId=" + dialogId + ", senderId=" + senderId
                + ", dateSent=" + dateSent + ", body=" + body + "}";
    }
}
