/*
 * Wraps the redemptionDetails object of a server response alongside what BaseResponse holds; the
 * getter returns null when that key is absent.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemResponse extends BaseResponse {

    @Expose
    @SerializedName("redemptionDetails")
    private RedemptionDetails redemptionDetails;

    public RedemptionDetails getRedemptionDetails() {
        return redemptionDetails;
    }

    public void setRedemptionDetails(RedemptionDetails redemptionDetails) {
        this.redemptionDetails = redemptionDetails;
    }
}
