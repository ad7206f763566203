/*
 * Holds the user's saved commute: a city, a source and a destination each given as an address with
 * latitude and longitude, outbound and return times, and the chosen route of each leg by id and
 * encoded polyline. Gson fills it from JSON through the serialized names, and the setters let a
 * caller change any value afterwards. It also implements Parcelable so it can be handed between
 * activities. writeToParcel and the Parcel constructor walk all fourteen fields in one shared
 * order.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's home (source) and work (destination) places, commute times and chosen routes.
 * userMode is "DRIVER" or "RIDER".
 */
public class TravelPreferences implements Parcelable {

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("sourceAddress")
    private String sourceAddress;

    /**
     * A primitive double defaults to 0.0 when the JSON has no sourceLatitude, so a missing
     * coordinate reads the same as a point at latitude zero.
     */
    @Expose
    @SerializedName("sourceLatitude")
    private double sourceLatitude;

    @Expose
    @SerializedName("sourceLongitude")
    private double sourceLongitude;

    @Expose
    @SerializedName("destinationAddress")
    private String destinationAddress;

    /**
     * As with the source pair, an absent destination coordinate reads as 0.0 rather than null.
     */
    @Expose
    @SerializedName("destinationLatitude")
    private double destinationLatitude;

    @Expose
    @SerializedName("destinationLongitude")
    private double destinationLongitude;

    @Expose
    @SerializedName("startTime")
    private String startTime;

    @Expose
    @SerializedName("returnTime")
    private String returnTime;

    @Expose
    @SerializedName("onwardRouteId")
    private String onwardRouteId;

    @Expose
    @SerializedName("returnRouteId")
    private String returnRouteId;

    @Expose
    @SerializedName("onwardPolyline")
    private String onwardPolyline;

    @Expose
    @SerializedName("returnPolyline")
    private String returnPolyline;

    /**
     * Kept as free text, so the setter accepts any string and does not reject values other than
     * the two named in the class comment.
     */
    @Expose
    @SerializedName("userMode")
    private String userMode;

    /**
     * Leaves every string null and every coordinate at 0.0 until Gson or the setters fill them.
     */
    public TravelPreferences() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public double getSourceLatitude() {
        return sourceLatitude;
    }

    public void setSourceLatitude(double sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public double getSourceLongitude() {
        return sourceLongitude;
    }

    public void setSourceLongitude(double sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getOnwardRouteId() {
        return onwardRouteId;
    }

    public void setOnwardRouteId(String onwardRouteId) {
        this.onwardRouteId = onwardRouteId;
    }

    public String getReturnRouteId() {
        return returnRouteId;
    }

    public void setReturnRouteId(String returnRouteId) {
        this.returnRouteId = returnRouteId;
    }

    public String getOnwardPolyline() {
        return onwardPolyline;
    }

    public void setOnwardPolyline(String onwardPolyline) {
        this.onwardPolyline = onwardPolyline;
    }

    public String getReturnPolyline() {
        return returnPolyline;
    }

    public void setReturnPolyline(String returnPolyline) {
        this.returnPolyline = returnPolyline;
    }

    public String getUserMode() {
        return userMode;
    }

    public void setUserMode(String userMode) {
        this.userMode = userMode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes strings and doubles interleaved in field order. The Parcel constructor must read the
     * same types in the same order; otherwise a string slot is read as a double and every later
     * field comes back wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.sourceAddress);
        dest.writeDouble(this.sourceLatitude);
        dest.writeDouble(this.sourceLongitude);
        dest.writeString(this.destinationAddress);
        dest.writeDouble(this.destinationLatitude);
        dest.writeDouble(this.destinationLongitude);
        dest.writeString(this.startTime);
        dest.writeString(this.returnTime);
        dest.writeString(this.onwardRouteId);
        dest.writeString(this.returnRouteId);
        dest.writeString(this.onwardPolyline);
        dest.writeString(this.returnPolyline);
        dest.writeString(this.userMode);
    }

    /**
     * Reads back the fourteen values in writeToParcel's order. A null string written there comes
     * back as null here.
     */
    protected TravelPreferences(Parcel in) {
        this.city = in.readString();
        this.sourceAddress = in.readString();
        this.sourceLatitude = in.readDouble();
        this.sourceLongitude = in.readDouble();
        this.destinationAddress = in.readString();
        this.destinationLatitude = in.readDouble();
        this.destinationLongitude = in.readDouble();
        this.startTime = in.readString();
        this.returnTime = in.readString();
        this.onwardRouteId = in.readString();
        this.returnRouteId = in.readString();
        this.onwardPolyline = in.readString();
        this.returnPolyline = in.readString();
        this.userMode = in.readString();
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<TravelPreferences> CREATOR = new Parcelable.Creator<TravelPreferences>() {
        @Override
        public TravelPreferences createFromParcel(Parcel source) {
            return new TravelPreferences(source);
        }

        @Override
        public TravelPreferences[] newArray(int size) {
            return new TravelPreferences[size];
        }
    };
}
