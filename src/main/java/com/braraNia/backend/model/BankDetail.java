/*
 * Holds one bank account that Gson parses from the backend; the object is read only through its
 * getters. It implements Serializable, so Java serialization can write the whole object.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved bank account. bankDetailId is numeric text; callers parse it.
 */
public class BankDetail implements Serializable {

    @Expose
    @SerializedName("bankDetailId")
    private String bankDetailId;

    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;

    @Expose
    @SerializedName("bankName")
    private String bankName;

    @Expose
    @SerializedName("ifscCode")
    private String ifscCode;

    /**
     * Leaves every field null until Gson fills it, and any key missing from the JSON stays null.
     */
    public BankDetail() {
    }

    public String getBankDetailId() {
        return bankDetailId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}
