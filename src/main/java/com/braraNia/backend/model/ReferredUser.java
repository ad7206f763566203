package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user who joined with the current user's referral. The keys are snake_case like the rest of
 * the referral answer.
 */
public class ReferredUser {

    @Expose
    @SerializedName("user_name")
    private String user_name;

    @Expose
    @SerializedName("profile_img_url")
    private String profile_img_url;

    @Expose
    @SerializedName("created_on")
    private String created_on;

    @Expose
    @SerializedName("referral_amt_from_child_to_parent")
    private String referral_amt_from_child_to_parent;

    public ReferredUser() {
    }

    public String getUser_name() {
        return user_name;
    }

    public String getProfile_img_url() {
        return profile_img_url;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getReferral_amt_from_child_to_parent() {
        return referral_amt_from_child_to_parent;
    }
}
