/*
 * Mutable holder for one account statement entry, filled through setters and read back through
 * getters. Until they are set, taxId is empty, date and points are -1, driveId and the two type
 * strings are null, and statementType is 0.
 */
package com.braraNia.ui.account.viewmodel;

public class StatementModel {
    private String taxId = "";
    private long date = -1;
    private double points = -1;
    private String transactType;
    private String driveType;
    private int statementType;
    private String driveId = null;

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public double getPoints() {
        return points;
    }

    /**
     * Takes a boxed Double that is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setPoints(Double points) {
        this.points = points;
    }

    public String getTransactType() {
        return transactType;
    }

    public void setTransactType(String transactType) {
        this.transactType = transactType;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public int getStatementType() {
        return statementType;
    }

    public void setStatementType(int statementType) {
        this.statementType = statementType;
    }

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }
}
