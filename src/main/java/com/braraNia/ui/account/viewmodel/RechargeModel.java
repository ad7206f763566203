/*
 * Statement entry for a recharge, adding an amount that stays -1 and a success flag that stays
 * false until their setters are called.
 */
package com.braraNia.ui.account.viewmodel;

public class RechargeModel extends StatementModel {
    private double amount = -1;
    private boolean success = false;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
    public boolean isSuccess() {
        return success;
    }

    public void setIsSuccess(boolean success) {
        this.success = success;
    }
}
