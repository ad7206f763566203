/*
 * Describes one drive as the backend returns it, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the twelve
 * fields in the same order, which is the only thing that lets a parcel be read back correctly. The
 * two ids are boxed Integers written with writeValue, so a missing id survives a parcel round trip
 * as null. Distance is a primitive and becomes 0.0 when absent. CurrentRide embeds this class and
 * parcels it through writeParcelable.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriveDetail implements Parcelable {

    @SerializedName("driveId")
    @Expose
    private Integer driveId;
    @SerializedName("driverId")
    @Expose
    private Integer driverId;
    @SerializedName("routeId")
    @Expose
    private String routeId;
    /**
     * A single String rather than a list; this class never splits or parses it.
     */
    @SerializedName("rideIds")
    @Expose
    private String rideIds;
    @SerializedName("distance")
    @Expose
    private double distance;
    @SerializedName("srcAdd")
    @Expose
    private String srcAdd;
    @SerializedName("destAdd")
    @Expose
    private String destAdd;
    @SerializedName("srcCity")
    @Expose
    private String srcCity;
    @SerializedName("destCity")
    @Expose
    private String destCity;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The ETA arrives as two strings, a value and a unit, which are kept apart and never combined
     * or converted here.
     */
    @SerializedName("etaVal")
    @Expose
    private String etaVal;
    @SerializedName("etaUnit")
    @Expose
    private String etaUnit;

    /**
     * @return The driveId
     */
    public Integer getDriveId() {
        return driveId;
    }

    /**
     * @param driveId The driveId
     */
    public void setDriveId(Integer driveId) {
        this.driveId = driveId;
    }

    /**
     * @return The driverId
     */
    public Integer getDriverId() {
        return driverId;
    }

    /**
     * @param driverId The driverId
     */
    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    /**
     * @return The routeId
     */
    public String getRouteId() {
        return routeId;
    }

    /**
     * @param routeId The routeId
     */
    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /**
     * @return The rideIds
     */
    public String getRideIds() {
        return rideIds;
    }

    /**
     * @param rideIds The rideIds
     */
    public void setRideIds(String rideIds) {
        this.rideIds = rideIds;
    }

    /**
     * @return The distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * @param distance The distance
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * @return The srcAdd
     */
    public String getSrcAdd() {
        return srcAdd;
    }

    /**
     * @param srcAdd The srcAdd
     */
    public void setSrcAdd(String srcAdd) {
        this.srcAdd = srcAdd;
    }

    /**
     * @return The destAdd
     */
    public String getDestAdd() {
        return destAdd;
    }

    /**
     * @param destAdd The destAdd
     */
    public void setDestAdd(String destAdd) {
        this.destAdd = destAdd;
    }

    /**
     * @return The srcCity
     */
    public String getSrcCity() {
        return srcCity;
    }

    /**
     * @param srcCity The srcCity
     */
    public void setSrcCity(String srcCity) {
        this.srcCity = srcCity;
    }

    /**
     * @return The destCity
     */
    public String getDestCity() {
        return destCity;
    }

    /**
     * @param destCity The destCity
     */
    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getEtaVal() {
        return etaVal;
    }

    public void setEtaVal(String etaVal) {
        this.etaVal = etaVal;
    }

    public String getEtaUnit() {
        return etaUnit;
    }

    public void setEtaUnit(String etaUnit) {
        this.etaUnit = etaUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each id with its type or with a null marker, so an id of 0 and a missing id
     * stay distinct after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.driveId);
        dest.writeValue(this.driverId);
        dest.writeString(this.routeId);
        dest.writeString(this.rideIds);
        dest.writeDouble(this.distance);
        dest.writeString(this.srcAdd);
        dest.writeString(this.destAdd);
        dest.writeString(this.srcCity);
        dest.writeString(this.destCity);
        dest.writeString(this.status);
        dest.writeString(this.etaVal);
        dest.writeString(this.etaUnit);
    }

    /**
     * Declared explicitly because the Parcel constructor removes Java's implicit no-arg
     * constructor, which Gson and callers need.
     */
    public DriveDetail() {
    }

    /**
     * Reads back in the exact order writeToParcel wrote; changing either side alone shifts every
     * later field.
     */
    protected DriveDetail(Parcel in) {
        // readValue takes the Integer class loader, and the cast restores either the boxed id or
        // null.
        this.driveId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.routeId = in.readString();
        this.rideIds = in.readString();
        this.distance = in.readDouble();
        this.srcAdd = in.readString();
        this.destAdd = in.readString();
        this.srcCity = in.readString();
        this.destCity = in.readString();
        this.status = in.readString();
        this.etaVal = in.readString();
        this.etaUnit = in.readString();
    }

    /**
     * The static field Android uses to rebuild a DriveDetail, including when CurrentRide reads its
     * nested detail.
     */
    public static final Parcelable.Creator<DriveDetail> CREATOR = new Parcelable.Creator<DriveDetail>() {
        @Override
        public DriveDetail createFromParcel(Parcel source) {
            return new DriveDetail(source);
        }

        @Override
        public DriveDetail[] newArray(int size) {
            return new DriveDetail[size];
        }
    };
}
