/*
 * Carries one incoming ride request from the server's JSON into the app and between Android
 * components. Gson fills the seven exposed fields by their serialized names, and the getters only
 * read them, so nothing here changes a value after parsing. To pass the request in an Intent or
 * Bundle, writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rider's pending request to join one of the user's drives.
 */
public class RideRequest implements Parcelable {

    @Expose
    @SerializedName("driveId")
    private int driveId;

    @Expose
    @SerializedName("rideId")
    private int rideId;

    @Expose
    @SerializedName("numOfSeats")
    private int numOfSeats;

    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    @Expose
    @SerializedName("srcAddress")
    private String srcAddress;

    @Expose
    @SerializedName("destAddress")
    private String destAddress;

    @Expose
    @SerializedName("riderProfile")
    private RiderProfile riderProfile;

    public RideRequest() {
    }

    public int getDriveId() {
        return driveId;
    }

    public int getRideId() {
        return rideId;
    }

    public int getNumOfSeats() {
        return numOfSeats;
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

    public RiderProfile getRiderProfile() {
        return riderProfile;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.driveId);
        dest.writeInt(this.rideId);
        dest.writeInt(this.numOfSeats);
        dest.writeString(this.departureTime);
        dest.writeString(this.srcAddress);
        dest.writeString(this.destAddress);
        dest.writeParcelable(this.riderProfile, flags);
    }

    /**
     * Must read in exactly the order writeToParcel writes: three ints, then three strings, then
     * the profile. Reordering either side shifts every later value into the wrong field.
     */
    protected RideRequest(Parcel in) {
        this.driveId = in.readInt();
        this.rideId = in.readInt();
        this.numOfSeats = in.readInt();
        this.departureTime = in.readString();
        this.srcAddress = in.readString();
        this.destAddress = in.readString();
        // Uses RiderProfile's class loader so the nested parcelable can be rebuilt. A null profile
        // written by writeParcelable comes back as null.
        this.riderProfile = in.readParcelable(RiderProfile.class.getClassLoader());
    }

    public static final Parcelable.Creator<RideRequest> CREATOR = new Parcelable.Creator<RideRequest>() {
        @Override
        public RideRequest createFromParcel(Parcel source) {
            return new RideRequest(source);
        }

        @Override
        public RideRequest[] newArray(int size) {
            return new RideRequest[size];
        }
    };
}
