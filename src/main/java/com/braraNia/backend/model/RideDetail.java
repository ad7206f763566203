/*
 * Gson data holder for one rider's ride. It sits in the rider lists of CompletedDrive,
 * CurrentDrive and PendingDriveRating, which write and rebuild it through this class's CREATOR.
 * Its parcel layout is 21 values in a fixed order: four ints, five strings, six doubles, then
 * amount, hasBoarded, three driver strings and the nested RiderProfile. writeToParcel and the
 * Parcel constructor must share that order exactly. The parent classes write rider lists through
 * this class, so a change here alters every parcel that contains riders.
 */
package com.braraNia.backend.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rider's ride within a drive; also the "tripDetails" of a push. In a push the addresses and the
 * driver's names arrive Base64-encoded and are decoded by the push handler.
 */
public class RideDetail implements Parcelable {

    /**
     * The ride belongs to the drive with this driveId, and the setter lets a caller attach it to a
     * drive after parsing.
     */
    @Expose
    @SerializedName("driveId")
    private int driveId;

    @Expose
    @SerializedName("rideId")
    private int rideId;

    /**
     * The ID of the rider, not the driver; it is 0 when the key is missing.
     */
    @Expose
    @SerializedName("userId")
    private int userId;

    /**
     * The number of seats this ride takes, with a setter so callers can change it after parsing.
     */
    @Expose
    @SerializedName("numOfSeats")
    private int numOfSeats;

    /**
     * The departure time is raw text from the server and can be replaced through its setter.
     */
    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    /**
     * Once the push handler has decoded the text, the addresses hold plain text again, and the
     * setters are how decoded values are put back.
     */
    @Expose
    @SerializedName("srcAddress")
    private String srcAddress;

    @Expose
    @SerializedName("destAddress")
    private String destAddress;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("destCity")
    private String destCity;

    /**
     * The rider's own start and end coordinates, each reading 0.0 when its key is absent.
     */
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

    @Expose
    @SerializedName("distance")
    private double distance;

    /**
     * points is a number, but amount below is text, so a caller must parse amount before doing any
     * arithmetic with it.
     */
    @Expose
    @SerializedName("points")
    private double points;

    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * Kept as an int to match the JSON number, so it is 0 when the key is absent.
     */
    @Expose
    @SerializedName("hasBoarded")
    private int hasBoarded;

    /**
     * The driver's name fields have setters so that decoded text can replace the encoded text
     * after parsing.
     */
    @Expose
    @SerializedName("driverFirstName")
    private String driverFirstName;

    @Expose
    @SerializedName("driverLastName")
    private String driverLastName;

    @Expose
    @SerializedName("driverProfileImg")
    private String driverProfileImg;

    /**
     * A nested object parsed by Gson from the same JSON; it is null when the key is absent, and it
     * is parcelled along with this ride.
     */
    @Expose
    @SerializedName("riderProfile")
    private RiderProfile riderProfile;

    /**
     * Every field is null or zero until Gson or the setters fill it.
     */
    public RideDetail() {
    }

    public int getDriveId() {
        return driveId;
    }

    public void setDriveId(int driveId) {
        this.driveId = driveId;
    }

    public int getRideId() {
        return rideId;
    }

    public int getUserId() {
        return userId;
    }

    public int getNumOfSeats() {
        return numOfSeats;
    }

    public void setNumOfSeats(int numOfSeats) {
        this.numOfSeats = numOfSeats;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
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

    public String getCity() {
        return city;
    }

    public String getDestCity() {
        return destCity;
    }

    public double getSrcLat() {
        return srcLat;
    }

    public double getSrcLong() {
        return srcLong;
    }

    public double getDestLat() {
        return destLat;
    }

    public double getDestLong() {
        return destLong;
    }

    public double getDistance() {
        return distance;
    }

    public double getPoints() {
        return points;
    }

    public String getAmount() {
        return amount;
    }

    public int getHasBoarded() {
        return hasBoarded;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getDriverProfileImg() {
        return driverProfileImg;
    }

    public RiderProfile getRiderProfile() {
        return riderProfile;
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints first (driveId, rideId, userId, numOfSeats), then five strings, six doubles,
        // amount, hasBoarded, the three driver strings and finally the profile.
        dest.writeInt(this.driveId);
        dest.writeInt(this.rideId);
        dest.writeInt(this.userId);
        dest.writeInt(this.numOfSeats);
        dest.writeString(this.departureTime);
        dest.writeString(this.srcAddress);
        dest.writeString(this.destAddress);
        dest.writeString(this.city);
        dest.writeString(this.destCity);
        dest.writeDouble(this.srcLat);
        dest.writeDouble(this.srcLong);
        dest.writeDouble(this.destLat);
        dest.writeDouble(this.destLong);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.points);
        dest.writeString(this.amount);
        dest.writeInt(this.hasBoarded);
        dest.writeString(this.driverFirstName);
        dest.writeString(this.driverLastName);
        dest.writeString(this.driverProfileImg);
        // writeParcelable writes the profile's class name and then its own data, or a null marker,
        // so a null riderProfile can be written.
        dest.writeParcelable(this.riderProfile, flags);
    }

    /**
     * Protected, so only CREATOR or subclasses build objects from a Parcel. Reading follows the
     * same 21-step order as writeToParcel; moving one line, for example reading city before
     * destAddress, would swap those two values.
     */
    protected RideDetail(Parcel in) {
        this.driveId = in.readInt();
        this.rideId = in.readInt();
        this.userId = in.readInt();
        this.numOfSeats = in.readInt();
        this.departureTime = in.readString();
        this.srcAddress = in.readString();
        this.destAddress = in.readString();
        this.city = in.readString();
        this.destCity = in.readString();
        this.srcLat = in.readDouble();
        this.srcLong = in.readDouble();
        this.destLat = in.readDouble();
        this.destLong = in.readDouble();
        this.distance = in.readDouble();
        this.points = in.readDouble();
        this.amount = in.readString();
        this.hasBoarded = in.readInt();
        this.driverFirstName = in.readString();
        this.driverLastName = in.readString();
        this.driverProfileImg = in.readString();
        // The class loader must be able to find RiderProfile, and readParcelable returns null when
        // a null was written.
        this.riderProfile = in.readParcelable(RiderProfile.class.getClassLoader());
    }

    /**
     * The three parent classes pass this CREATOR to createTypedArrayList, and the framework also
     * finds it by name for any RideDetail parcelled on its own.
     */
    public static final Parcelable.Creator<RideDetail> CREATOR = new Parcelable.Creator<RideDetail>() {
        @Override
        public RideDetail createFromParcel(Parcel source) {
            return new RideDetail(source);
        }

        @Override
        public RideDetail[] newArray(int size) {
            return new RideDetail[size];
        }
    };
}
