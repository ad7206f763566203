/*
 * Pairs a ride request with a notification type string and a departure time, read from JSON by
 * Gson and passed between Android components as a Parcelable. writeToParcel writes the nested
 * request first and then both strings, and the Parcel constructor reads them back in that order.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification implements Parcelable {

    /**
     * Each value equals its own name; this class stores notificationType as any string without
     * checking it against these.
     */
    public static final String RIDE_REQUEST = "RIDE_REQUEST";
    public static final String RIDE_NOTIFICATION = "RIDE_NOTIFICATION";

    @Expose
    @SerializedName("rideRequest")
    private RideRequest rideRequest;

    @Expose
    @SerializedName("notificationType")
    private String notificationType;

    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    public RideRequest getRideRequest() {
        return rideRequest;
    }

    public void setRideRequest(RideRequest rideRequest) {
        this.rideRequest = rideRequest;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the object's class name before its content, or a null marker, so
        // a null request round-trips as null; RideRequest must be Parcelable for this to compile.
        parcel.writeParcelable(rideRequest, i);
        parcel.writeString(notificationType);
        parcel.writeString(departureTime);
    }

    public Notification() {

    }

    protected Notification(Parcel parcel) {
        // Passing RideRequest's class loader lets the platform resolve the class name stored by
        // writeParcelable.
        this.rideRequest = parcel.readParcelable(RideRequest.class.getClassLoader());
        this.notificationType = parcel.readString();
        this.departureTime = parcel.readString();
    }

}
