/*
 * Holds three amounts and their three labels as strings, with a getter and a setter for each.
 */
package com.braraNia.ui.fairmeter;

public class FairmeterBean {

    /**
     * The fields are package-private, so code in this package can read or write them directly
     * without the accessors.
     */
    String driverEarning;
    String riderExpenditure;
    String zifyServiceCharge;
    String driverEarningLabel;
    String riderExpenditureLabel;
    String zifyServiceChargeLabel;

    public String getDriverEarning() {
        return driverEarning;
    }

    public void setDriverEarning(String driverEarning) {
        this.driverEarning = driverEarning;
    }

    public String getRiderExpenditure() {
        return riderExpenditure;
    }

    public void setRiderExpenditure(String riderExpenditure) {
        this.riderExpenditure = riderExpenditure;
    }

    public String getZifyServiceCharge() {
        return zifyServiceCharge;
    }

    public void setZifyServiceCharge(String zifyServiceCharge) {
        this.zifyServiceCharge = zifyServiceCharge;
    }

    public String getDriverEarningLabel() {
        return driverEarningLabel;
    }

    public void setDriverEarningLabel(String driverEarningLabel) {
        this.driverEarningLabel = driverEarningLabel;
    }

    public String getRiderExpenditureLabel() {
        return riderExpenditureLabel;
    }

    public void setRiderExpenditureLabel(String riderExpenditureLabel) {
        this.riderExpenditureLabel = riderExpenditureLabel;
    }

    /**
     * The accessor names spell the word differently from the field zifyServiceChargeLabel, so
     * callers and binding expressions must use getZifySErviceChargeLabel and
     * setZifySErviceChargeLabel exactly.
     */
    public String getZifySErviceChargeLabel() {
        return zifyServiceChargeLabel;
    }

    public void setZifySErviceChargeLabel(String zifySErviceChargeLabel) {
        this.zifyServiceChargeLabel = zifySErviceChargeLabel;
    }
}
