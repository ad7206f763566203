/*
 * One row of a bank list: either a bank account with name, account number, IFSC code and id, or an
 * empty placeholder, told apart by the type value.
 */
package com.braraNia.ui.settings.viewmodel;

/**
 * List item model for a bank account or an empty placeholder.
 */
public class BankItem {

    public static final int BANK_ITEM_TYPE = 1;
    public static final int EMPTY_ITEM_TYPE = 2;

    private String bankName;
    private String accountNumber;
    private String ifscCode;
    private int bankId;
    /**
     * Meant to hold BANK_ITEM_TYPE or EMPTY_ITEM_TYPE; until setType is called it is 0, which
     * matches neither.
     */
    private int type;



    public int getBankId() {
        return bankId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getType() {
        return type;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
