package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a ride request. rechargeAmount is the amount the rider is asked to add when the wallet
 * is short.
 */
public class RideRequestResponse extends BaseResponse {

    @Expose
    @SerializedName("rechargeAmount")
    private String rechargeAmount;

    public String getRechargeAmount() {
        return rechargeAmount;
    }
}
