/*
 * Pairs a device token with the user it is linked to, through plain getters and setters over
 * package-visible fields that have no serialization annotations.
 */
package com.braraNia.backend.model;

/**
 * Model class for notif db
 */
public class PushNotifDBModel {

    String deviceToken;
    String userLinkedWithToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getUserLinkedWithToken() {
        return userLinkedWithToken;
    }

    public void setUserLinkedWithToken(String userLinkedWithToken) {
        this.userLinkedWithToken = userLinkedWithToken;
    }
}
