// Stand-in for Freshchat's FreshchatUser: the support-chat profile, kept in memory only.
package com.freshchat.consumer.sdk;

/**
 * Only toString reads the fields, for the log line in Freshchat.setUser; unset ones print as null.
 */
public class FreshchatUser {

    private String firstName;
    private String lastName;
    private String email;
    private String phoneCountryCode;
    private String phone;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
    }

    @Override
    public String toString() {
        return firstName + " " + lastName + " <" + email + "> " + phoneCountryCode + " " + phone;
    }
}
