/*
 * Adds one maskedNumber string, read from the JSON key of the same name, to whatever BaseResponse
 * already carries.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZifyCallResponse extends BaseResponse {

    @SerializedName("maskedNumber")
    @Expose
    private String maskedNumber;

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

}
