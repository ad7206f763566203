/*
 * Holds one user's totals as Gson reads them from JSON keys of the same names, and lets that
 * object pass between Android components as a Parcelable. Gson fills the fields through the
 * no-argument constructor. writeToParcel and the Parcel constructor, reached through CREATOR, copy
 * the same nine values out and back in one fixed order. No value is validated, so zero or negative
 * numbers pass through as received.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LrDetails implements Parcelable {


    @Expose
    @SerializedName("userid")
    private int userid;

    @Expose
    @SerializedName("zifyCoins")
    private int zifyCoins;

    @Expose
    @SerializedName("redeemableAmt")
    private int redeemableAmt;

    /**
     * The distances are doubles while the counters are ints, so a fractional JSON value for an int
     * field makes Gson fail instead of rounding.
     */
    @Expose
    @SerializedName("currentRunningKm")
    private double currentRunningKm;

    @Expose
    @SerializedName("totalKMs")
    private double totalKMs;

    @Expose
    @SerializedName("kmsShared")
    private double kmsShared;

    @Expose
    @SerializedName("kmsOffered")
    private double kmsOffered;

    @Expose
    @SerializedName("drivesCompleted")
    private int drivesCompleted;

    @Expose
    @SerializedName("ridesCompleted")
    private int ridesCompleted;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getZifyCoins() {
        return zifyCoins;
    }

    public void setZifyCoins(int zifyCoins) {
        this.zifyCoins = zifyCoins;
    }

    public int getRedeemableAmt() {
        return redeemableAmt;
    }

    public void setRedeemableAmt(int redeemableAmt) {
        this.redeemableAmt = redeemableAmt;
    }

    public double getCurrentRunningKm() {
        return currentRunningKm;
    }

    public void setCurrentRunningKm(double currentRunningKm) {
        this.currentRunningKm = currentRunningKm;
    }

    public double getTotalKMs() {
        return totalKMs;
    }

    public void setTotalKMs(double totalKMs) {
        this.totalKMs = totalKMs;
    }

    public double getKmsShared() {
        return kmsShared;
    }

    public void setKmsShared(double kmsShared) {
        this.kmsShared = kmsShared;
    }

    public double getKmsOffered() {
        return kmsOffered;
    }

    public void setKmsOffered(double kmsOffered) {
        this.kmsOffered = kmsOffered;
    }

    public int getDrivesCompleted() {
        return drivesCompleted;
    }

    public void setDrivesCompleted(int drivesCompleted) {
        this.drivesCompleted = drivesCompleted;
    }

    public int getRidesCompleted() {
        return ridesCompleted;
    }

    public void setRidesCompleted(int ridesCompleted) {
        this.ridesCompleted = ridesCompleted;
    }

    @Override
    public String toString() {
        return "LrDetails{" +
                "userid=" + userid +
                ", zifyCoins=" + zifyCoins +
                ", redeemableAmt=" + redeemableAmt +
                ", currentRunningKm=" + currentRunningKm +
                ", totalKMs=" + totalKMs +
                ", kmsShared=" + kmsShared +
                ", kmsOffered=" + kmsOffered +
                ", drivesCompleted=" + drivesCompleted +
                ", ridesCompleted=" + ridesCompleted +
                '}';
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<LrDetails> CREATOR = new Creator<LrDetails>() {
        @Override
        public LrDetails createFromParcel(Parcel in) {
            return new LrDetails(in);
        }

        @Override
        public LrDetails[] newArray(int size) {
            return new LrDetails[size];
        }
    };

    /**
     * Used by Gson and by hand-built instances; every field starts at 0 or 0.0.
     */
    public LrDetails() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three ints, four doubles, then two ints. A parcel stores no field names, so the
     * Parcel constructor must read in exactly this sequence. The flags argument goes unused
     * because nothing nested is written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(userid);
        parcel.writeInt(zifyCoins);
        parcel.writeInt(redeemableAmt);
        parcel.writeDouble(currentRunningKm);
        parcel.writeDouble(totalKMs);
        parcel.writeDouble(kmsShared);
        parcel.writeDouble(kmsOffered);
        parcel.writeInt(drivesCompleted);
        parcel.writeInt(ridesCompleted);
    }

    /**
     * Reads back in write order; swapping two reads of the same type, such as the two trailing
     * ints, silently exchanges their values, and swapping types misaligns every later read.
     */
    protected LrDetails(Parcel parcel) {
        this.userid = parcel.readInt();
        this.zifyCoins = parcel.readInt();
        this.redeemableAmt = parcel.readInt();
        this.currentRunningKm = parcel.readDouble();
        this.totalKMs = parcel.readDouble();
        this.kmsShared = parcel.readDouble();
        this.kmsOffered = parcel.readDouble();
        this.drivesCompleted = parcel.readInt();
        this.ridesCompleted = parcel.readInt();
    }

}
