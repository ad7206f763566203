/*
 * Adds the list of saved bank accounts to the common status fields of BaseResponse. The list is
 * null when the bankDetails key is absent.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListOfBanksResponse extends BaseResponse {

    @Expose
    @SerializedName("bankDetails")
    private List<BankDetail> bankDetails;

    public List<BankDetail> getBankDetails() {
        return bankDetails;
    }
}
