/*
 * Gson fills this drive from search results, favourites and ride-with-me answers, and most of its
 * values are then read only through getters. Setters for the addresses, cities, source and
 * destination points, actual points and polyline let callers overwrite those values after parsing.
 * Java serialization of a Drive also serializes its carOwnerDetails object, so that class must be
 * Serializable as well, or writing the object fails with NotSerializableException.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A published drive as search, favourites and ride-with-me return it. The near points are where
 * the rider is picked up and dropped on the driver's route (0 when not sent); the actual points are
 * where the rider asked to start and end.
 * Serializable, not Parcelable: lists of drives travel as Serializable extras, and one class that
 * is both would make Intent.putExtra ambiguous.
 */
public class Drive implements Serializable {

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
     * Both route IDs are kept as text, as the server sends them.
     */
    @Expose
    @SerializedName("routeId")
    private String routeId;

    @Expose
    @SerializedName("driverRouteId")
    private String driverRouteId;

    /**
     * The departure time is raw text from the server, and callers parse or format it.
     */
    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    @Expose
    @SerializedName("srcAdd")
    private String srcAdd;

    @Expose
    @SerializedName("destAdd")
    private String destAdd;

    /**
     * Two city fields: the source city and the destination city.
     */
    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("destCity")
    private String destCity;

    /**
     * Each coordinate is a primitive double, so any coordinate missing from the JSON reads as 0.0.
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
    @SerializedName("srcNearLat")
    private double srcNearLat;

    /**
     * Gson matches the key in SerializedName, not the field name, so the JSON key srcNearLng fills
     * srcNearLong; renaming the field would not change parsing.
     */
    @Expose
    @SerializedName("srcNearLng")
    private double srcNearLong;

    @Expose
    @SerializedName("destNearLat")
    private double destNearLat;

    @Expose
    @SerializedName("destNearLng")
    private double destNearLong;

    /**
     * Unlike the near points, the actual points have setters, so a caller can put in the rider's
     * own start and end after parsing.
     */
    @Expose
    @SerializedName("srcActualLat")
    private double srcActualLat;

    @Expose
    @SerializedName("srcActualLng")
    private double srcActualLng;

    @Expose
    @SerializedName("destActualLat")
    private double destActualLat;

    @Expose
    @SerializedName("destActualLng")
    private double destActualLng;

    /**
     * The route polyline is kept encoded as received, and it can be replaced through its setter.
     */
    @Expose
    @SerializedName("overviewPolylinePoints")
    private String overviewPolylinePoints;

    @Expose
    @SerializedName("distance")
    private double distance;

    /**
     * The amount per seat is a float, while the other numbers here are doubles, and it is 0 when
     * the key is absent.
     */
    @Expose
    @SerializedName("amountPerSeat")
    private float amountPerSeat;

    /**
     * Gson fills this boolean by the key isExpiredDrive; it reads false when the key is missing,
     * and the getter is getIsExpiredDrive.
     */
    @Expose
    @SerializedName("isExpiredDrive")
    private boolean isExpiredDrive;

    /**
     * A nested object that Gson parses from the same JSON; it is null when the key is absent.
     */
    @Expose
    @SerializedName("carOwnerDetails")
    private CarOwnerDetails carOwnerDetails;

    /**
     * Every field is null, zero or false until Gson fills it.
     */
    public Drive() {
    }

    public int getDriveId() {
        return driveId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getDriverRouteId() {
        return driverRouteId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getSrcAdd() {
        return srcAdd;
    }

    public void setSrcAdd(String srcAdd) {
        this.srcAdd = srcAdd;
    }

    public String getDestAdd() {
        return destAdd;
    }

    public void setDestAdd(String destAdd) {
        this.destAdd = destAdd;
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

    public double getSrcNearLat() {
        return srcNearLat;
    }

    public double getSrcNearLong() {
        return srcNearLong;
    }

    public double getDestNearLat() {
        return destNearLat;
    }

    public double getDestNearLong() {
        return destNearLong;
    }

    public double getSrcActualLat() {
        return srcActualLat;
    }

    public void setSrcActualLat(double srcActualLat) {
        this.srcActualLat = srcActualLat;
    }

    public double getSrcActualLng() {
        return srcActualLng;
    }

    public void setSrcActualLng(double srcActualLng) {
        this.srcActualLng = srcActualLng;
    }

    public double getDestActualLat() {
        return destActualLat;
    }

    public void setDestActualLat(double destActualLat) {
        this.destActualLat = destActualLat;
    }

    public double getDestActualLng() {
        return destActualLng;
    }

    public void setDestActualLng(double destActualLng) {
        this.destActualLng = destActualLng;
    }

    public String getOverviewPolylinePoints() {
        return overviewPolylinePoints;
    }

    public void setOverviewPolylinePoints(String overviewPolylinePoints) {
        this.overviewPolylinePoints = overviewPolylinePoints;
    }

    public double getDistance() {
        return distance;
    }

    public float getAmountPerSeat() {
        return amountPerSeat;
    }

    /**
     * Returns the raw flag, so a drive whose answer has no isExpiredDrive key counts as not
     * expired.
     */
    public boolean getIsExpiredDrive() {
        return isExpiredDrive;
    }

    public CarOwnerDetails getCarOwnerDetails() {
        return carOwnerDetails;
    }
}
