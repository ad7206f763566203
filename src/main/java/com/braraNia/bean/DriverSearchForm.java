/*
 * Collects a rider's search criteria: both endpoints by coordinates, address and city, a departure
 * time and a start/end time window, the seat count and an offset, plus the guest-only fields.
 * Values go in through setters and come out through getters. It implements Parcelable so the form
 * can move between activities. writeToParcel and the Parcel constructor walk all sixteen fields in
 * one fixed order, including isGlobal, so its value survives a round trip.
 */
package com.braraNia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a rider searches drives with. merchantId, channelId and isGlobal are sent only by the guest
 * search.
 */
public class DriverSearchForm implements Parcelable {

    private double srcLat;

    private double srcLong;

    private String srcAddress;

    private String city;

    private double destLat;

    private double destLong;

    private String destAddress;

    private String destCity;

    private String departureTime;

    private String startTime;

    private String endTime;

    /**
     * Defaults to 0 until set, and nothing here checks for a positive count.
     */
    private int numOfSeats;

    private int offset;

    private String merchantId;

    private String channelId;

    /**
     * Nothing sets it; the guest search sends it as given here, so a guest counts as not global.
     */
    private String isGlobal = "0";

    /**
     * Leaves coordinates at 0.0, counts at 0 and every string null except isGlobal until the
     * setters fill them.
     */
    public DriverSearchForm() {
    }

    public double getSrcLat() {
        return srcLat;
    }

    /**
     * Coordinates are doubles here, unlike the text coordinates in SubFavBean.
     */
    public void setSrcLat(double srcLat) {
        this.srcLat = srcLat;
    }

    public double getSrcLong() {
        return srcLong;
    }

    public void setSrcLong(double srcLong) {
        this.srcLong = srcLong;
    }

    public String getSrcAddress() {
        return srcAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getNumOfSeats() {
        return numOfSeats;
    }

    public void setNumOfSeats(int numOfSeats) {
        this.numOfSeats = numOfSeats;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIsGlobal() {
        return isGlobal;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The order here is the contract with the Parcel constructor: two doubles then two strings for
     * each endpoint, three time strings, two ints, then the three guest strings. A new field must
     * be added at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.srcLat);
        dest.writeDouble(this.srcLong);
        dest.writeString(this.srcAddress);
        dest.writeString(this.city);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLong);
        dest.writeString(this.destAddress);
        dest.writeString(this.destCity);
        dest.writeString(this.departureTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.numOfSeats);
        dest.writeInt(this.offset);
        dest.writeString(this.merchantId);
        dest.writeString(this.channelId);
        dest.writeString(this.isGlobal);
    }

    /**
     * Reads each value with the same type and at the same position it was written with. One
     * mismatch misreads every field after it; for example, swapping the reads of srcAddress and
     * city would silently exchange the two strings.
     */
    protected DriverSearchForm(Parcel in) {
        this.srcLat = in.readDouble();
        this.srcLong = in.readDouble();
        this.srcAddress = in.readString();
        this.city = in.readString();
        this.destLat = in.readDouble();
        this.destLong = in.readDouble();
        this.destAddress = in.readString();
        this.destCity = in.readString();
        this.departureTime = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.numOfSeats = in.readInt();
        this.offset = in.readInt();
        this.merchantId = in.readString();
        this.channelId = in.readString();
        // Restores isGlobal from the parcel, the only place besides its initializer where the
        // field is assigned.
        this.isGlobal = in.readString();
    }

    /**
     * The framework finds this static field by name to rebuild forms, and arrays of forms, from a
     * Parcel.
     */
    public static final Parcelable.Creator<DriverSearchForm> CREATOR = new Parcelable.Creator<DriverSearchForm>() {
        @Override
        public DriverSearchForm createFromParcel(Parcel source) {
            return new DriverSearchForm(source);
        }

        @Override
        public DriverSearchForm[] newArray(int size) {
            return new DriverSearchForm[size];
        }
    };
}
