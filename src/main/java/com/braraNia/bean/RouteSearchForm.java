/*
 * Holds the publish-a-drive choices as a mutable Parcelable, so the form can travel between
 * screens in an Intent or a Bundle. writeToParcel writes the twelve fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. Android uses CREATOR to call that
 * constructor when it rebuilds the object. Fields are set one by one through the setters; nothing
 * here checks them or makes them consistent, for example a city against its coordinates.
 */
package com.braraNia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the user picked for publishing a drive: both ends, departure time and free seats.
 */
public class RouteSearchForm implements Parcelable {

    private String srcAdd;

    private String srcCity;

    private String srcCountry;

    private double srcLat;

    private double srcLong;

    private String destAdd;

    private String destCity;

    private String destCountry;

    private double destLat;

    private double destLong;

    private String departureTime;

    private int numOfSeats;

    /**
     * A new form has null strings, 0.0 coordinates and numOfSeats 0 until the setters fill it.
     */
    public RouteSearchForm() {
    }

    public String getSrcAdd() {
        return srcAdd;
    }

    public void setSrcAdd(String srcAdd) {
        this.srcAdd = srcAdd;
    }

    public String getSrcCity() {
        return srcCity;
    }

    public void setSrcCity(String srcCity) {
        this.srcCity = srcCity;
    }

    public String getSrcCountry() {
        return srcCountry;
    }

    public void setSrcCountry(String srcCountry) {
        this.srcCountry = srcCountry;
    }

    public double getSrcLat() {
        return srcLat;
    }

    public void setSrcLat(double srcLat) {
        this.srcLat = srcLat;
    }

    public double getSrcLong() {
        return srcLong;
    }

    public void setSrcLong(double srcLong) {
        this.srcLong = srcLong;
    }

    public String getDestAdd() {
        return destAdd;
    }

    public void setDestAdd(String destAdd) {
        this.destAdd = destAdd;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public void setDestCountry(String destCountry) {
        this.destCountry = destCountry;
    }

    public double getDestLat() {
        return destLat;
    }

    public void setDestLat(double destLat) {
        this.destLat = destLat;
    }

    public double getDestLong() {
        return destLong;
    }

    public void setDestLong(double destLong) {
        this.destLong = destLong;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public int getNumOfSeats() {
        return numOfSeats;
    }

    /**
     * No range check is made: 0 or a negative count is stored and parcelled as given.
     */
    public void setNumOfSeats(int numOfSeats) {
        this.numOfSeats = numOfSeats;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an address, city or country that was never set comes back
        // as null.
        dest.writeString(this.srcAdd);
        dest.writeString(this.srcCity);
        dest.writeString(this.srcCountry);
        dest.writeDouble(this.srcLat);
        dest.writeDouble(this.srcLong);
        dest.writeString(this.destAdd);
        dest.writeString(this.destCity);
        dest.writeString(this.destCountry);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLong);
        dest.writeString(this.departureTime);
        dest.writeInt(this.numOfSeats);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. It is protected, so outside code builds
     * instances from a Parcel through CREATOR.
     */
    protected RouteSearchForm(Parcel in) {
        this.srcAdd = in.readString();
        this.srcCity = in.readString();
        this.srcCountry = in.readString();
        this.srcLat = in.readDouble();
        this.srcLong = in.readDouble();
        this.destAdd = in.readString();
        this.destCity = in.readString();
        this.destCountry = in.readString();
        this.destLat = in.readDouble();
        this.destLong = in.readDouble();
        this.departureTime = in.readString();
        this.numOfSeats = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<RouteSearchForm> CREATOR = new Parcelable.Creator<RouteSearchForm>() {
        @Override
        public RouteSearchForm createFromParcel(Parcel source) {
            return new RouteSearchForm(source);
        }

        @Override
        public RouteSearchForm[] newArray(int size) {
            return new RouteSearchForm[size];
        }
    };
}
