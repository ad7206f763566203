package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Status block of the newer responses. statusCode 1 means success; on failure messageKey names
 * the string resource to show and extraParams carries its arguments in order.
 */
public class StatusInfo implements Serializable {

    @Expose
    @SerializedName("statusCode")
    private int statusCode;

    @Expose
    @SerializedName("messageKey")
    private String messageKey;

    @Expose
    @SerializedName("extraParams")
    private List<String> extraParams;

    public StatusInfo() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public List<String> getExtraParams() {
        return extraParams;
    }

    @Override
    public String toString() {
        return "StatusInfo{" +
                "statusCode=" + statusCode +
                ", messageKey='" + messageKey + '\'' +
                ", extraParams=" + extraParams +
                '}';
    }
}
