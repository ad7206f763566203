/*
 * Holds a driver's ratings, rating counts, status and trip totals as Gson reads them from the JSON
 * keys named in @SerializedName, and supports Java serialization. equals and hashCode both use all
 * nine fields with null-safe checks, so two profiles with the same values compare equal and hash
 * alike, and can serve as HashMap keys or HashSet members. The setters change those same fields,
 * so a profile changed after it goes into a hash-based collection stays filed under its old hash.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable requires every field type to be serializable too; Integer, Double and String are,
 * so the whole object can be written with ObjectOutputStream.
 */
public class DriverProfile implements Serializable {

    @SerializedName("driverId")
    @Expose
    private Integer driverId;
    @SerializedName("driverRatingMale")
    @Expose
    private Integer driverRatingMale;
    @SerializedName("driverRatingFemale")
    @Expose
    private Integer driverRatingFemale;
    @SerializedName("numOfMalesRated")
    @Expose
    private Integer numOfMalesRated;
    @SerializedName("numOfFemalesRated")
    @Expose
    private Integer numOfFemalesRated;
    @SerializedName("driverStatus")
    @Expose
    private String driverStatus;
    @SerializedName("driverStatusReason")
    @Expose
    private String driverStatusReason;
    @SerializedName("totalDrives")
    @Expose
    private Integer totalDrives;
    /**
     * Unlike the counts above, this field is a Double, so equals compares it with Double.equals,
     * where 0.0 and -0.0 differ and NaN equals NaN.
     */
    @SerializedName("totalDistance")
    @Expose
    private Double totalDistance;

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getDriverRatingMale() {
        return driverRatingMale;
    }

    public void setDriverRatingMale(Integer driverRatingMale) {
        this.driverRatingMale = driverRatingMale;
    }

    public Integer getDriverRatingFemale() {
        return driverRatingFemale;
    }

    public void setDriverRatingFemale(Integer driverRatingFemale) {
        this.driverRatingFemale = driverRatingFemale;
    }

    public Integer getNumOfMalesRated() {
        return numOfMalesRated;
    }

    public void setNumOfMalesRated(Integer numOfMalesRated) {
        this.numOfMalesRated = numOfMalesRated;
    }

    public Integer getNumOfFemalesRated() {
        return numOfFemalesRated;
    }

    public void setNumOfFemalesRated(Integer numOfFemalesRated) {
        this.numOfFemalesRated = numOfFemalesRated;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public String getDriverStatusReason() {
        return driverStatusReason;
    }

    public void setDriverStatusReason(String driverStatusReason) {
        this.driverStatusReason = driverStatusReason;
    }

    public Integer getTotalDrives() {
        return totalDrives;
    }

    public void setTotalDrives(Integer totalDrives) {
        this.totalDrives = totalDrives;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * Comparing getClass, not using instanceof, means a subclass instance never equals a
     * DriverProfile, which keeps equals symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DriverProfile that = (DriverProfile) o;

        // Each check treats two nulls as equal and a null against a value as different, and
        // returns false at the first field that differs.
        if (driverId != null ? !driverId.equals(that.driverId) : that.driverId != null)
            return false;

        if (driverRatingMale != null ? !driverRatingMale.equals(that.driverRatingMale) : that.driverRatingMale != null)
            return false;
        if (driverRatingFemale != null ? !driverRatingFemale.equals(that.driverRatingFemale) : that.driverRatingFemale != null)
            return false;
        if (numOfMalesRated != null ? !numOfMalesRated.equals(that.numOfMalesRated) : that.numOfMalesRated != null)
            return false;
        if (numOfFemalesRated != null ? !numOfFemalesRated.equals(that.numOfFemalesRated) : that.numOfFemalesRated != null)
            return false;
        if (driverStatus != null ? !driverStatus.equals(that.driverStatus) : that.driverStatus != null)
            return false;
        if (driverStatusReason != null ? !driverStatusReason.equals(that.driverStatusReason) : that.driverStatusReason != null)
            return false;
        if (totalDrives != null ? !totalDrives.equals(that.totalDrives) : that.totalDrives != null)
            return false;
        // The last field decides the result directly, so no final return true is needed.
        return totalDistance != null ? totalDistance.equals(that.totalDistance) : that.totalDistance == null;

    }

    /**
     * Folds each field's hash into result by multiplying by 31 and adding, using 0 for null; int
     * overflow simply wraps. For example, if totalDrives is 3 and every other field is null,
     * result stays 0 through driverStatusReason. It becomes 3 at totalDrives and 93 after the null
     * totalDistance step.
     */
    @Override
    public int hashCode() {
        int result = driverId != null ? driverId.hashCode() : 0;
        result = 31 * result + (driverRatingMale != null ? driverRatingMale.hashCode() : 0);
        result = 31 * result + (driverRatingFemale != null ? driverRatingFemale.hashCode() : 0);
        result = 31 * result + (numOfMalesRated != null ? numOfMalesRated.hashCode() : 0);
        result = 31 * result + (numOfFemalesRated != null ? numOfFemalesRated.hashCode() : 0);
        result = 31 * result + (driverStatus != null ? driverStatus.hashCode() : 0);
        result = 31 * result + (driverStatusReason != null ? driverStatusReason.hashCode() : 0);
        result = 31 * result + (totalDrives != null ? totalDrives.hashCode() : 0);
        result = 31 * result + (totalDistance != null ? totalDistance.hashCode() : 0);
        return result;
    }
}
