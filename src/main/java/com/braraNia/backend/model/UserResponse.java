package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user returned by sign-up, login and profile updates. user is public because callers read the
 * field directly.
 */
public class UserResponse extends BaseResponse {

    @Expose
    @SerializedName("user")
    public User user;

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "UserResponse{" +
                "user=" + user +
                ", messageCode=" + getMessageCode() +
                ", statusInfo=" + statusInfo +
                '}';
    }
}
