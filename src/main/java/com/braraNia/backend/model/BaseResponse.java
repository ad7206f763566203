package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of the backend's answers. Older endpoints report through messageCode (1 = success)
 * and message; newer ones through statusInfo (statusCode 1 = success). statusInfo is public
 * because subclasses in other packages and some screens read the field directly.
 */
public class BaseResponse {

    @Expose
    @SerializedName("messageCode")
    private int messageCode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("statusInfo")
    public StatusInfo statusInfo;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }
}
