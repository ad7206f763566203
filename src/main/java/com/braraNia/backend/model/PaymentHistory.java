/*
 * Plain holder for one recharge that Gson fills from JSON, while other code can also build one
 * field by field through the setters. Its identity rests only on zifyPaymentRefId: equals and
 * hashCode both ignore the amount, date, status and mode. So in a HashSet or as a HashMap key, two
 * recharges with the same reference but different amounts count as one entry.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One recharge. createdOn is UTC text from the server and epoch milliseconds when read back from
 * the Statements table.
 */
public class PaymentHistory {

    @Expose
    @SerializedName("zifyPaymentRefId")
    private String zifyPaymentRefId;

    /**
     * The amount is boxed, so it is null rather than 0.0 when the key is missing.
     */
    @Expose
    @SerializedName("amountPaid")
    private Double amountPaid;

    @Expose
    @SerializedName("createdOn")
    private String createdOn;

    @Expose
    @SerializedName("pgTransactionStatus")
    private String pgTransactionStatus;

    @Expose
    @SerializedName("paymentMode")
    private String paymentMode;

    public PaymentHistory() {
    }

    public String getZifyPaymentRefId() {
        return zifyPaymentRefId;
    }

    public void setZifyPaymentRefId(String zifyPaymentRefId) {
        this.zifyPaymentRefId = zifyPaymentRefId;
    }

    public Double getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(Double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getPgTransactionStatus() {
        return pgTransactionStatus;
    }

    public void setPgTransactionStatus(String pgTransactionStatus) {
        this.pgTransactionStatus = pgTransactionStatus;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Two recharges are the same when their payment reference matches; it is the key the
     * Statements table is updated by.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass instead of instanceof means an object of a subclass is never
        // equal to a PaymentHistory.
        if (o == null || getClass() != o.getClass()) return false;
        PaymentHistory that = (PaymentHistory) o;
        // Objects.equals treats two null references as equal, so two recharges that both have no
        // reference compare as the same.
        return Objects.equals(zifyPaymentRefId, that.zifyPaymentRefId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same reference gives the same hash, and a null reference maps to
        // 0, just as two nulls are equal above.
        return zifyPaymentRefId != null ? zifyPaymentRefId.hashCode() : 0;
    }
}
