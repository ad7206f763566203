/*
 * Holds a bank's name and account number as two mutable string fields with plain getters and
 * setters, and nothing checks or formats the values.
 */
package com.braraNia.ui.redeem.viewmodel;

public class Bank {
    private String name;
    private String accountNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
