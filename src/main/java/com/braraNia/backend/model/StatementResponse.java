package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each statement call fills one of the two lists; the other stays null.
 */
public class StatementResponse extends BaseResponse {

    @Expose
    @SerializedName("paymentHistory")
    private List<PaymentHistory> paymentHistory;

    @Expose
    @SerializedName("transactionHistory")
    private List<TransactionHistory> transactionHistory;

    public List<PaymentHistory> getPaymentHistory() {
        return paymentHistory;
    }

    public List<TransactionHistory> getTransactionHistory() {
        return transactionHistory;
    }
}
