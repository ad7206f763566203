/*
 * Holds a user's wallet balances and trip statistics, which Gson fills from JSON by matching each
 * field to the key in its @SerializedName. The numbers use several boxed types: Integer for
 * points, counts and zifyCash, Double for distances, and Float for zifyCredits and zifyMoney.
 * Every getter returns the stored box as it is, so a key missing from the JSON yields null, and
 * unboxing that null throws. Each label string is stored independently of its numeric value, so
 * nothing keeps a label in step with its number.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wallet implements Serializable
{

    @SerializedName("availablePoints")
    @Expose
    private Integer availablePoints;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * totalRides and totalDrives hold the counts, while totalRidesLabel and totalDrivesLabel are
     * separate strings that setters do not derive from them.
     */
    @SerializedName("totalRides")
    @Expose
    private Integer totalRides;
    @SerializedName("totalDrives")
    @Expose
    private Integer totalDrives;
    /**
     * Double, so Gson accepts both integral and fractional JSON numbers for this key.
     */
    @SerializedName("distanceTravelled")
    @Expose
    private Double distanceTravelled;
    /**
     * An Integer, so a fractional JSON value such as 1.5 under this key makes Gson fail to parse
     * rather than round.
     */
    @SerializedName("zifyCash")
    @Expose
    private Integer zifyCash;
    @SerializedName("distanceOffered")
    @Expose
    private Double distanceOffered;
    @SerializedName("offeredDistanceLabel")
    @Expose
    private String offeredDistanceLabel;
    @SerializedName("sharedDistanceLabel")
    @Expose
    private String sharedDistanceLabel;
    @SerializedName("totalDrivesLabel")
    @Expose
    private String totalDrivesLabel;
    @SerializedName("totalRidesLabel")
    @Expose
    private String totalRidesLabel;
    /**
     * Float keeps only about seven significant digits, so amounts here carry less precision than
     * the Double distance fields.
     */
    @SerializedName("zifyCredits")
    @Expose
    private Float zifyCredits;
    @SerializedName("zifyMoney")
    @Expose
    private Float zifyMoney;

    public Integer getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(Integer availablePoints) {
        this.availablePoints = availablePoints;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getTotalRides() {
        return totalRides;
    }

    public void setTotalRides(Integer totalRides) {
        this.totalRides = totalRides;
    }

    public Integer getTotalDrives() {
        return totalDrives;
    }

    public void setTotalDrives(Integer totalDrives) {
        this.totalDrives = totalDrives;
    }

    public Double getDistanceTravelled() {
        return distanceTravelled;
    }

    public void setDistanceTravelled(Double distanceTravelled) {
        this.distanceTravelled = distanceTravelled;
    }

    public Double getDistanceOffered() {
        return distanceOffered;
    }

    public void setDistanceOffered(Double distanceOffered) {
        this.distanceOffered = distanceOffered;
    }

    public String getOfferedDistanceLabel() {
        return this.offeredDistanceLabel;
    }

    public void setOfferedDistanceLabel(String offeredDistanceLabel) {
        this.offeredDistanceLabel = offeredDistanceLabel;
    }

    public String getSharedDistanceLabel() {
        return sharedDistanceLabel;
    }

    public void setSharedDistanceLabel(String sharedDistanceLabel) {
        this.sharedDistanceLabel = sharedDistanceLabel;
    }

    public String getTotalDrivesLabel() {
        return totalDrivesLabel;
    }

    public void setTotalDrivesLabel(String totalDrivesLabel) {
        this.totalDrivesLabel = totalDrivesLabel;
    }

    public String getTotalRidesLabel() {
        return totalRidesLabel;
    }

    public void setTotalRidesLabel(String totalRidesLabel) {
        this.totalRidesLabel = totalRidesLabel;
    }

    public Integer getZifyCash() {
        return zifyCash;
    }

    public void setZifyCash(Integer zifyCash) {
        this.zifyCash = zifyCash;
    }

    public Float getZifyCredits() {
        return zifyCredits;
    }

    public void setZifyCredits(Float zifyCredits) {
        this.zifyCredits = zifyCredits;
    }

    public Float getZifyMoney() {
        return zifyMoney;
    }

    public void setZifyMoney(Float zifyMoney) {
        this.zifyMoney = zifyMoney;
    }

}
