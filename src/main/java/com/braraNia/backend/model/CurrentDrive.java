/*
 * Holds the driver's active drive as Gson parses it and lets it cross Android component boundaries
 * as a Parcel. writeToParcel and the Parcel constructor must handle the same nine values in the
 * same order. The riders go in and out through RideDetail's Parcelable code, so changing
 * RideDetail's layout changes what this parcel contains. Parcels are for passing objects within a
 * running app, not for storing them.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The driver's drive that is about to start or running. status is "PENDING" or "RUNNING".
 * Parcelable only: it is put into Bundles with putParcelable and into Intents with putExtra.
 */
public class CurrentDrive implements Parcelable {

    /**
     * Both IDs are primitive ints, so a missing key gives 0.
     */
    @Expose
    @SerializedName("driveId")
    private int driveId;

    @Expose
    @SerializedName("driverId")
    private int driverId;

    /**
     * Because status is text, callers must compare it with equals against the values named above,
     * and it can be null when the key is absent.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    @Expose
    @SerializedName("srcAddress")
    private String srcAddress;

    @Expose
    @SerializedName("destAddress")
    private String destAddress;

    /**
     * The seat count defaults to 0 if the key is missing.
     */
    @Expose
    @SerializedName("numOfSeats")
    private int numOfSeats;

    /**
     * The route polyline is kept encoded exactly as the server sent it, and nothing in this class
     * decodes it.
     */
    @Expose
    @SerializedName("overviewPolylinePoints")
    private String overviewPolylinePoints;

    /**
     * The rider list of this drive, parsed from the key rideDetailList; it can be null.
     */
    @Expose
    @SerializedName("rideDetailList")
    private List<RideDetail> rideDetailList;

    public CurrentDrive() {
    }

    public int getDriveId() {
        return driveId;
    }

    public void setDriveId(int driveId) {
        this.driveId = driveId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public int getNumOfSeats() {
        return numOfSeats;
    }

    public String getOverviewPolylinePoints() {
        return overviewPolylinePoints;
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
     * The write order is driveId, driverId, four strings, numOfSeats, the polyline and the rider
     * list, and the constructor must follow the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.driveId);
        dest.writeInt(this.driverId);
        dest.writeString(this.status);
        dest.writeString(this.departureTime);
        dest.writeString(this.srcAddress);
        dest.writeString(this.destAddress);
        dest.writeInt(this.numOfSeats);
        dest.writeString(this.overviewPolylinePoints);
        // writes the count (-1 when null) and then each rider's own parcel data.
        dest.writeTypedList(this.rideDetailList);
    }

    /**
     * Protected, so objects are built from a Parcel only through CREATOR or a subclass. It reads
     * back in the same order that writeToParcel wrote.
     */
    protected CurrentDrive(Parcel in) {
        this.driveId = in.readInt();
        this.driverId = in.readInt();
        this.status = in.readString();
        this.departureTime = in.readString();
        this.srcAddress = in.readString();
        this.destAddress = in.readString();
        this.numOfSeats = in.readInt();
        this.overviewPolylinePoints = in.readString();
        // A null list is written as -1 and comes back as null; otherwise this builds a new
        // ArrayList through RideDetail.CREATOR.
        this.rideDetailList = in.createTypedArrayList(RideDetail.CREATOR);
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR when it rebuilds
     * objects from a Parcel.
     */
    public static final Parcelable.Creator<CurrentDrive> CREATOR = new Parcelable.Creator<CurrentDrive>() {
        @Override
        public CurrentDrive createFromParcel(Parcel source) {
            return new CurrentDrive(source);
        }

        @Override
        public CurrentDrive[] newArray(int size) {
            return new CurrentDrive[size];
        }
    };
}
