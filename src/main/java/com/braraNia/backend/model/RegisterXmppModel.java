/*
 * Parses the server's reply to a chat registration, holding the chatDetail object alongside what
 * BaseResponse holds; the getter returns null when the reply lacks that key.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response parsing class for register xmpp server side.
 */
public class RegisterXmppModel extends BaseResponse {
    @Expose
    @SerializedName("chatDetail")
    private ChatDetail chatDetail;

    public ChatDetail getChatDetail() {
        return chatDetail;
    }

    public void setChatDetail(ChatDetail chatDetail) {
        this.chatDetail = chatDetail;
    }
}
