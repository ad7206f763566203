/*
 * Holds a rate card as read by Gson: rider costs and driver earnings, each split into local and
 * intercity amounts, plus a currency string. currencySymbol has no annotation, so it is set
 * through its setter rather than taken from server JSON under @Expose-only parsing. The class has
 * no logic beyond getters and setters, so any conversion between these amounts happens in the
 * callers.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Used to store rate card information.
 * </p>
 */
public class RateCard {


    /**
     * The amounts are primitive doubles, so a JSON key that is absent leaves a value at 0.0, which
     * the model cannot tell apart from a real zero.
     */
    @Expose
    @SerializedName("riderCostingLocal")
    private double riderCostingLocal;


    @Expose
    @SerializedName("riderCostingIntercity")
    private double riderCostingIntercity;


    @Expose
    @SerializedName("driverEarningLocal")
    private double driverEarningLocal;

    @Expose
    @SerializedName("driverEarningIntercity")
    private double driverEarningIntercity;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     unit of currency
     */
    private String currencySymbol;


    public double getRiderCostingLocal() {
        return riderCostingLocal;
    }

    public void setRiderCostingLocal(double riderCostingLocal) {
        this.riderCostingLocal = riderCostingLocal;
    }

    public double getRiderCostingIntercity() {
        return riderCostingIntercity;
    }

    public void setRiderCostingIntercity(double riderCostingIntercity) {
        this.riderCostingIntercity = riderCostingIntercity;
    }

    public double getDriverEarningLocal() {
        return driverEarningLocal;
    }

    public void setDriverEarningLocal(double driverEarningLocal) {
        this.driverEarningLocal = driverEarningLocal;
    }

    public double getDriverEarningIntercity() {
        return driverEarningIntercity;
    }

    public void setDriverEarningIntercity(double driverEarningIntercity) {
        this.driverEarningIntercity = driverEarningIntercity;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
