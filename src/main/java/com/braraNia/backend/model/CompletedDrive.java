/*
 * Holds a finished drive that Gson fills from JSON and that Android can pass between components as
 * a Parcel. writeToParcel and the protected Parcel constructor must write and read the same eleven
 * values in the same order, or every value after the first mismatch comes back wrong. The riders
 * are nested RideDetail objects, written and rebuilt through RideDetail's own Parcelable code and
 * CREATOR. The static CREATOR is the entry point the framework uses to rebuild single objects and
 * arrays.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A finished drive with what the driver earned and the riders to rate. zifyPoints is the money
 * earned, zifyCoinsEarned the reward coins (null when not sent).
 */
public class CompletedDrive implements Parcelable {

    /**
     * This is the first value in the parcel, written with writeInt and read back first with
     * readInt.
     */
    @Expose
    @SerializedName("driveId")
    private int driveId;

    @Expose
    @SerializedName("srcAddress")
    private String srcAddress;

    @Expose
    @SerializedName("destAddress")
    private String destAddress;

    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    /**
     * A primitive double, so a missing key gives 0.0 and cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("driveStartTime")
    private String driveStartTime;

    @Expose
    @SerializedName("driveEndTime")
    private String driveEndTime;

    @Expose
    @SerializedName("zifyPoints")
    private double zifyPoints;

    /**
     * The field is boxed so that null (key absent) stays distinct from 0.0, and the parcel code
     * has to keep that null.
     */
    @Expose
    @SerializedName("zifyCoinsEarned")
    private Double zifyCoinsEarned;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * This list holds the riders of this drive, and it can be null when the key is missing.
     */
    @Expose
    @SerializedName("rideDetail")
    private List<RideDetail> rideDetail;

    public CompletedDrive() {
    }

    public int getDriveId() {
        return driveId;
    }

    public void setDriveId(int driveId) {
        this.driveId = driveId;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDriveStartTime() {
        return driveStartTime;
    }

    public void setDriveStartTime(String driveStartTime) {
        this.driveStartTime = driveStartTime;
    }

    public String getDriveEndTime() {
        return driveEndTime;
    }

    public void setDriveEndTime(String driveEndTime) {
        this.driveEndTime = driveEndTime;
    }

    public double getZifyPoints() {
        return zifyPoints;
    }

    public void setZifyPoints(double zifyPoints) {
        this.zifyPoints = zifyPoints;
    }

    public Double getZifyCoinsEarned() {
        return zifyCoinsEarned;
    }

    public void setZifyCoinsEarned(Double zifyCoinsEarned) {
        this.zifyCoinsEarned = zifyCoinsEarned;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<RideDetail> getRideDetail() {
        return rideDetail;
    }

    public void setRideDetail(List<RideDetail> rideDetail) {
        this.rideDetail = rideDetail;
    }

    /**
     * Zero means no special objects such as file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract: driveId, then three strings, distance, two strings,
     * zifyPoints, the coin value, currency and finally the rider list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.driveId);
        dest.writeString(this.srcAddress);
        dest.writeString(this.destAddress);
        dest.writeString(this.departureTime);
        dest.writeDouble(this.distance);
        dest.writeString(this.driveStartTime);
        dest.writeString(this.driveEndTime);
        dest.writeDouble(this.zifyPoints);
        // writeValue writes a type tag before the value, so a null Double survives the round trip,
        // which writeDouble could not do.
        dest.writeValue(this.zifyCoinsEarned);
        dest.writeString(this.currency);
        // writeTypedList writes the count, or -1 for a null list, and then each RideDetail through
        // its own writeToParcel; two riders give 2 followed by both riders' data.
        dest.writeTypedList(this.rideDetail);
    }

    /**
     * This constructor is protected, so only CREATOR and subclasses build objects from a Parcel.
     * It must read in exactly the order writeToParcel wrote; reading distance before
     * departureTime, for example, would shift every later value.
     */
    protected CompletedDrive(Parcel in) {
        this.driveId = in.readInt();
        this.srcAddress = in.readString();
        this.destAddress = in.readString();
        this.departureTime = in.readString();
        this.distance = in.readDouble();
        this.driveStartTime = in.readString();
        this.driveEndTime = in.readString();
        this.zifyPoints = in.readDouble();
        // readValue gives back the Double or the null that writeValue stored, and the cast holds
        // because only a Double or null was written.
        this.zifyCoinsEarned = (Double) in.readValue(Double.class.getClassLoader());
        this.currency = in.readString();
        // Returns null when -1 was written, so a null list stays null; otherwise it builds a new
        // ArrayList through RideDetail.CREATOR.
        this.rideDetail = in.createTypedArrayList(RideDetail.CREATOR);
    }

    /**
     * The field must be a public static named CREATOR, because the Parcelable contract looks it up
     * by that name when unparcelling.
     */
    public static final Parcelable.Creator<CompletedDrive> CREATOR = new Parcelable.Creator<CompletedDrive>() {
        @Override
        public CompletedDrive createFromParcel(Parcel source) {
            return new CompletedDrive(source);
        }

        @Override
        public CompletedDrive[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CompletedDrive[size];
        }
    };
}
