/*
 * Holds the amount that can be redeemed and a list of BankDetail entries, as parsed by Gson, and
 * is Serializable so it can be passed on as a whole.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedemptionDetails implements Serializable {

    /**
     * A boxed Integer, so a missing key leaves null rather than 0.
     */
    @Expose
    @SerializedName("redeemableAmount")
    private Integer redeemableAmount;


    /**
     * Starts as an empty list, so callers get an empty list instead of null when the key is
     * absent. setBankDetails replaces the list reference.
     */
    @Expose
    @SerializedName("bankDetails")
    private List<BankDetail> bankDetails = new ArrayList<>();

    public Integer getRedeemableAmount() {
        return redeemableAmount;
    }

    public void setRedeemableAmount(Integer redeemableAmount) {
        this.redeemableAmount = redeemableAmount;
    }

    public List<BankDetail> getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(List<BankDetail> bankDetails) {
        this.bankDetails = bankDetails;
    }

}
