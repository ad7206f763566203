/*
 * Holds the XMPP connection settings parsed from the chat registration answer. The setters let
 * callers replace the host, ID, password, port and service name after parsing. userId has no
 * setter, so it keeps whatever value Gson gave it.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * XMPP account of the user as the chat registration returns it.
 */
public class ChatDetail {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("hostName")
    private String hostName;

    @Expose
    @SerializedName("jabberId")
    private String jabberId;

    /**
     * The password is stored and returned as plain text, exactly as it was parsed or set.
     */
    @Expose
    @SerializedName("jabberPswd")
    private String jabberPswd;

    /**
     * The port is text, so code that opens a connection must parse it into a number, and a missing
     * key leaves it null.
     */
    @Expose
    @SerializedName("port")
    private String port;

    @Expose
    @SerializedName("serviceName")
    private String serviceName;

    /**
     * Every field is null until Gson or the setters fill it.
     */
    public ChatDetail() {
    }

    public String getUserId() {
        return userId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getJabberId() {
        return jabberId;
    }

    public void setJabberId(String jabberId) {
        this.jabberId = jabberId;
    }

    public String getJabberPswd() {
        return jabberPswd;
    }

    public void setJabberPswd(String jabberPswd) {
        this.jabberPswd = jabberPswd;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
