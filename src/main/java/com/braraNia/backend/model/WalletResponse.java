/*
 * Wraps the wallet object of a server reply alongside the fields it inherits from BaseResponse.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletResponse extends BaseResponse {

    @Expose
    @SerializedName("wallet")
    private Wallet wallet;

    public Wallet getWallet() {
        return wallet;
    }
}
