/*
 * Holds one pending ride rating: ids, addresses, coordinates, timing, seats, amounts and nested
 * drive and driver details, as Gson reads them from JSON keys of the same names. It moves between
 * Android components as a Parcelable. writeToParcel emits all 25 fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in exactly that order.
 * Getters and setters only store and return, so coordinates, distances and counts pass through
 * unchecked.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingRideRating implements Parcelable {

    @Expose
    @SerializedName("userId")
    private int userId;

    @Expose
    @SerializedName("rideId")
    private int rideId;

    /**
     * Ids, addresses and times stay raw strings from the JSON with no parsing or format check; a
     * missing key leaves them null.
     */
    @Expose
    @SerializedName("routeId")
    private String routeId;
    @Expose
    @SerializedName("srcAddress")
    private String srcAddress;
    @Expose
    @SerializedName("destAddress")
    private String destAddress;
    @Expose
    @SerializedName("departureTime")
    private String departureTime;
    @Expose
    @SerializedName("distance")
    private double distance;
    /**
     * duration is an int while distance and the points value are doubles, so a fractional duration
     * in the JSON makes Gson fail instead of rounding.
     */
    @Expose
    @SerializedName("duration")
    private int duration;
    @Expose
    @SerializedName("zifyPoints")
    private double zifyPoints;
    @Expose
    @SerializedName("numOfSeats")
    private int numOfSeats;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("destCity")
    private String destCity;
    @Expose
    @SerializedName("driveId")
    private int driveId;
    @Expose
    @SerializedName("driverId")
    private int driverId;
    /**
     * Gson builds both nested objects from their own JSON sub-objects; both types must be
     * Parcelable because writeToParcel passes them to writeParcelable.
     */
    @Expose
    @SerializedName("driveDetail")
    private DriveDetail driveDetail;
    @Expose
    @SerializedName("driverDetail")
    private DriverDetail driverDetail;
    @Expose
    @SerializedName("srcLat")
    private double srcLat;
    @Expose
    @SerializedName("srcLong")
    private double srcLong;
    @Expose
    @SerializedName("destLat")
    private double destLat;
    @Expose
    @SerializedName("destLong")
    private double destLong;
    /**
     * Being an int, a JSON true or false here makes Gson fail; no meaning is attached to
     * particular values in this class.
     */
    @Expose
    @SerializedName("hasBoarded")
    private int hasBoarded;

    /**
     * Gson keeps a numeric JSON amount as its literal text, for example 12.50 stays "12.50", so
     * arithmetic needs explicit parsing.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * The only boxed number here: an absent or null key stays null instead of becoming 0.0, and
     * the parcel code uses writeValue and readValue to keep that null.
     */
    @Expose
    @SerializedName("zifyCoinsEarned")
    private Double zifyCoinsEarned;

    @Expose
    @SerializedName("rideStartTime")
    private String rideStartTime;

    @Expose
    @SerializedName("rideEndTime")
    private String rideEndTime;

    public String getRideStartTime() {
        return rideStartTime;
    }

    public void setRideStartTime(String rideStartTime) {
        this.rideStartTime = rideStartTime;
    }

    public String getRideEndTime() {
        return rideEndTime;
    }

    public void setRideEndTime(String rideEndTime) {
        this.rideEndTime = rideEndTime;
    }

    public Double getZifyCoinsEarned() {
        return zifyCoinsEarned;
    }

    public void setZifyCoinsEarned(Double zifyCoinsEarned) {
        this.zifyCoinsEarned = zifyCoinsEarned;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRideId() {
        return rideId;
    }

    public void setRideId(int rideId) {
        this.rideId = rideId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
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

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getZifyPoints() {
        return zifyPoints;
    }

    public void setZifyPoints(double zifyPoints) {
        this.zifyPoints = zifyPoints;
    }

    public int getNumOfSeats() {
        return numOfSeats;
    }

    public void setNumOfSeats(int numOfSeats) {
        this.numOfSeats = numOfSeats;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDestCity() {
        return destCity;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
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

    public DriveDetail getDriveDetail() {
        return driveDetail;
    }

    public void setDriveDetail(DriveDetail driveDetail) {
        this.driveDetail = driveDetail;
    }

    public DriverDetail getDriverDetail() {
        return driverDetail;
    }

    public void setDriverDetail(DriverDetail driverDetail) {
        this.driverDetail = driverDetail;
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

    public int getHasBoarded() {
        return hasBoarded;
    }

    public void setHasBoarded(int hasBoarded) {
        this.hasBoarded = hasBoarded;
    }

    /**
     * Primitive numbers start at 0 or 0.0, and every object field, the boxed Double included,
     * starts null.
     */
    public PendingRideRating() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A parcel holds only values, so a field added to this method without the matching read at the
     * same position shifts every later read. The flags go only to the two nested writeParcelable
     * calls.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(userId);
        parcel.writeInt(rideId);
        parcel.writeString(routeId);
        parcel.writeString(srcAddress);
        parcel.writeString(destAddress);
        parcel.writeString(departureTime);
        parcel.writeDouble(distance);
        parcel.writeInt(duration);
        parcel.writeDouble(zifyPoints);
        parcel.writeInt(numOfSeats);
        parcel.writeString(city);
        parcel.writeString(destCity);
        parcel.writeInt(driveId);
        parcel.writeInt(driverId);
        parcel.writeParcelable(driveDetail, i);
        parcel.writeParcelable(driverDetail, i);
        parcel.writeDouble(srcLat);
        parcel.writeDouble(srcLong);
        parcel.writeDouble(destLat);
        parcel.writeDouble(destLong);
        parcel.writeInt(hasBoarded);
        parcel.writeString(amount);
        // writeValue prefixes a type tag and accepts null; writeDouble would throw
        // NullPointerException when unboxing a null Double.
        parcel.writeValue(zifyCoinsEarned);
        parcel.writeString(rideStartTime);
        parcel.writeString(rideEndTime);
    }

    /**
     * Mirrors writeToParcel line for line. For example, the two nested objects sit between
     * driverId and srcLat, so reading srcLat before them would decode parcelable bytes as a
     * double.
     */
    protected PendingRideRating(Parcel parcel) {
        userId = parcel.readInt();
        rideId = parcel.readInt();
        routeId = parcel.readString();
        srcAddress = parcel.readString();
        destAddress = parcel.readString();
        departureTime = parcel.readString();
        distance = parcel.readDouble();
        duration = parcel.readInt();
        zifyPoints = parcel.readDouble();
        numOfSeats = parcel.readInt();
        city = parcel.readString();
        destCity = parcel.readString();
        driveId = parcel.readInt();
        driverId = parcel.readInt();
        // Each nested object is loaded with its own class's loader so the stored class name
        // resolves, and a null written earlier comes back as null.
        driveDetail = parcel.readParcelable(DriveDetail.class.getClassLoader());
        driverDetail = parcel.readParcelable(DriverDetail.class.getClassLoader());
        srcLat = parcel.readDouble();
        srcLong = parcel.readDouble();
        destLat = parcel.readDouble();
        destLong = parcel.readDouble();
        hasBoarded = parcel.readInt();
        amount = parcel.readString();
        // readValue returns null or the boxed value; the cast holds because writeValue tagged it
        // as a Double.
        zifyCoinsEarned = (Double) parcel.readValue(Double.class.getClassLoader());
        rideStartTime = parcel.readString();
        rideEndTime = parcel.readString();
    }

    public static final Creator<PendingRideRating> CREATOR = new Creator<PendingRideRating>() {
        @Override
        public PendingRideRating createFromParcel(Parcel in) {
            return new PendingRideRating(in);
        }

        @Override
        public PendingRideRating[] newArray(int size) {
            return new PendingRideRating[size];
        }
    };
}
