/*
 * Adds one RateCard, read by Gson from the key rateCard, to BaseResponse; the field stays null
 * when that key is absent.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaremeterResponse extends BaseResponse {

    @SerializedName("rateCard")
    @Expose
    private RateCard rateCard;

    public RateCard getRateCard() {
        return rateCard;
    }

    public void setRateCard(RateCard rateCard) {
        this.rateCard = rateCard;
    }
}
