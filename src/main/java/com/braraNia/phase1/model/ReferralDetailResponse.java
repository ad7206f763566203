/*
 * Gson model for a referral-details reply. It extends BaseResponse with the list of referred users
 * and a coin total, and its Expose and SerializedName annotations map both fields to their JSON
 * keys.
 */
package com.braraNia.phase1.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.backend.model.BaseResponse;
import com.braraNia.backend.model.ReferredUser;

import java.util.List;

public class ReferralDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("referredUserList")
    public List<ReferredUser> referredUserList;


    /**
     * The total is held as a String rather than a number, so any arithmetic needs parsing first.
     */
    @Expose
    @SerializedName("total_referral_coins")
    public String total_referral_coins;

    public List<ReferredUser> getReferredUserList() {
        return referredUserList;
    }

    public void setReferredUserList(List<ReferredUser> referredUserList) {
        this.referredUserList = referredUserList;
    }

    public String getTotal_referral_coins() {
        return total_referral_coins;
    }

    public void setTotal_referral_coins(String total_referral_coins) {
        this.total_referral_coins = total_referral_coins;
    }

    @Override
    public String toString() {
        // statusInfo comes from BaseResponse. The list is printed with its own toString, or as
        // null when it is absent.
        return "ReferralDetailResponse{" +
                "referredUserList=" + referredUserList +
                ", total_referral_coins='" + total_referral_coins + '\'' +
                ", statusInfo=" + statusInfo +
                '}';
    }
}
