/*
 * Carries a drive's departure time, id and seat count between Android components as a Parcelable.
 * writeToParcel writes the string and then the two ints, and the Parcel constructor reads them
 * back in the same order.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DriveNotifierModel implements Parcelable {

    /**
     * The fields are public as well as having accessors, so code can change them directly without
     * going through the setters.
     */
    public String departureTime;
    public int driveId;
    public int noOfSeats;

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public int getDriveId() {
        return driveId;
    }

    public void setDriveId(int driveId) {
        this.driveId = driveId;
    }

    public int getNoOfSeats() {
        return noOfSeats;
    }

    public void setNoOfSeats(int noOfSeats) {
        this.noOfSeats = noOfSeats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departureTime);
        dest.writeInt(this.driveId);
        dest.writeInt(this.noOfSeats);
    }

    public DriveNotifierModel() {
    }

    /**
     * Must read departureTime, driveId and noOfSeats in this order, matching writeToParcel, or the
     * two ints swap or misalign.
     */
    protected DriveNotifierModel(Parcel in) {
        this.departureTime = in.readString();
        this.driveId = in.readInt();
        this.noOfSeats = in.readInt();
    }

    /**
     * Android rebuilds instances through this field; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DriveNotifierModel> CREATOR = new Parcelable.Creator<DriveNotifierModel>() {
        @Override
        public DriveNotifierModel createFromParcel(Parcel source) {
            return new DriveNotifierModel(source);
        }

        @Override
        public DriveNotifierModel[] newArray(int size) {
            return new DriveNotifierModel[size];
        }
    };
}
