/*
 * Holds a drive awaiting rating, which Gson fills from JSON and Android passes between components
 * as a Parcel. writeToParcel and the protected Parcel constructor must handle the same ten values
 * in the same order. The riders to be rated travel as nested RideDetail objects through
 * RideDetail.CREATOR. Unlike CompletedDrive, it has no departure time, it reads its riders from
 * the key rideDetailList, and it has getters only.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A completed drive whose riders the driver has not rated yet.
 */
public class PendingDriveRating implements Parcelable {

    /**
     * A primitive int, so it is 0 if the key is missing.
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
     * The field is boxed, so null (key absent) stays distinct from 0.0, and the parcel code has to
     * keep that null.
     */
    @Expose
    @SerializedName("zifyCoinsEarned")
    private Double zifyCoinsEarned;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * The riders still to be rated; the list is null when the key is absent.
     */
    @Expose
    @SerializedName("rideDetailList")
    private List<RideDetail> rideDetailList;

    /**
     * Every field stays null or zero until Gson fills it.
     */
    public PendingDriveRating() {
    }

    public int getDriveId() {
        return driveId;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public double getDistance() {
        return distance;
    }

    public String getDriveStartTime() {
        return driveStartTime;
    }

    public String getDriveEndTime() {
        return driveEndTime;
    }

    public double getZifyPoints() {
        return zifyPoints;
    }

    public Double getZifyCoinsEarned() {
        return zifyCoinsEarned;
    }

    public String getCurrency() {
        return currency;
    }

    public List<RideDetail> getRideDetailList() {
        return rideDetailList;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is driveId, two addresses, distance, start and end times, zifyPoints, the
     * coin value, currency and the rider list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.driveId);
        dest.writeString(this.srcAddress);
        dest.writeString(this.destAddress);
        dest.writeDouble(this.distance);
        dest.writeString(this.driveStartTime);
        dest.writeString(this.driveEndTime);
        dest.writeDouble(this.zifyPoints);
        // writeValue writes a type tag first, so a null Double can be written and read back as
        // null.
        dest.writeValue(this.zifyCoinsEarned);
        dest.writeString(this.currency);
        // writes the count (-1 for a null list) and then each rider's own parcel data.
        dest.writeTypedList(this.rideDetailList);
    }

    /**
     * Protected, so only CREATOR or subclasses use it. The read order must match writeToParcel
     * exactly, or every later value comes back shifted.
     */
    protected PendingDriveRating(Parcel in) {
        this.driveId = in.readInt();
        this.srcAddress = in.readString();
        this.destAddress = in.readString();
        this.distance = in.readDouble();
        this.driveStartTime = in.readString();
        this.driveEndTime = in.readString();
        this.zifyPoints = in.readDouble();
        // readValue returns the Double or null that was stored, and the cast holds because only
        // those were written.
        this.zifyCoinsEarned = (Double) in.readValue(Double.class.getClassLoader());
        this.currency = in.readString();
        // A null list comes back as null; otherwise this builds a new ArrayList through
        // RideDetail.CREATOR.
        this.rideDetailList = in.createTypedArrayList(RideDetail.CREATOR);
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR when it rebuilds
     * objects and arrays.
     */
    public static final Parcelable.Creator<PendingDriveRating> CREATOR = new Parcelable.Creator<PendingDriveRating>() {
        @Override
        public PendingDriveRating createFromParcel(Parcel source) {
            return new PendingDriveRating(source);
        }

        @Override
        public PendingDriveRating[] newArray(int size) {
            return new PendingDriveRating[size];
        }
    };
}
