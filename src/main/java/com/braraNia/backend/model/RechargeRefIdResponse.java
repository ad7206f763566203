/*
 * Reads the payment reference id of a wallet recharge from the response's responseText key,
 * alongside what BaseResponse holds.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Used to parse ref-id regarding wallet recharge.
 */
public class RechargeRefIdResponse extends BaseResponse {

    /**
     * The id comes from the generic responseText key, not from a dedicated key, so editing the
     * annotation changes where the id is read from.
     */
    @Expose
    @SerializedName("responseText")
    private String zifyPaymentRefId;

    public String getZifyPaymentRefId() {
        return zifyPaymentRefId;
    }

    public void setZifyPaymentRefId(String zifyPaymentRefId) {
        this.zifyPaymentRefId = zifyPaymentRefId;
    }

}
