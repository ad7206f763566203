/*
 * Holds one upcoming ride as exchanged in JSON. Gson maps each field to the key named in its
 * SerializedName annotation, and plain getters and setters expose every value. Besides ids,
 * addresses, seat count and status, it carries nested route, drive and driver objects and three
 * coordinate pairs for each end: plain, "near" and "actual". Boxed fields stay null when their key
 * is missing from the JSON. The four actual-coordinate fields are primitive doubles and read 0.0
 * instead.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because the class implements Serializable, Java serialization also writes the nested
 * RouteDetail, DriveDetail and DriverDetail objects. Each non-null one must itself be
 * Serializable, or writing throws NotSerializableException.
 */
public class UpcomingRide implements Serializable {
    /**
     * Every field carries Expose, so each one is still read and written by a Gson instance that
     * excludes fields without that annotation.
     */
    @SerializedName("routeDetail")
    @Expose
    private RouteDetail routeDetail;
    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("rideId")
    @Expose
    private Integer rideId;

    /**
     * Unlike the other ids, routeId is held as a String rather than an Integer.
     */
    @SerializedName("routeId")
    @Expose
    private String routeId;
    @SerializedName("srcAddress")
    @Expose
    private String srcAddress;
    @SerializedName("destAddress")
    @Expose
    private String destAddress;
    /**
     * The JSON key is tripTime, not departureTime. Renaming the field is harmless, but changing
     * the annotation value stops that key from filling it. The value is kept as the raw string,
     * and nothing here parses it.
     */
    @SerializedName("tripTime")
    @Expose
    private String departureTime;
    @SerializedName("distance")
    @Expose
    private Double distance;
    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("zifyPoints")
    @Expose
    private Double zifyPoints;
    @SerializedName("numOfSeats")
    @Expose
    private Integer numOfSeats;

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("driverId")
    @Expose
    private Integer driverId;

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("driveDetail")
    @Expose
    private DriveDetail driveDetail;
    @SerializedName("driverDetail")
    @Expose
    private DriverDetail driverDetail;
    /**
     * driveId is a separate key and field from rideId and driverId. The three are set
     * independently, and nothing here keeps them in step with the nested detail objects.
     */
    @SerializedName("driveId")
    @Expose
    private Integer driveId;

    @SerializedName("srcLat")
    @Expose
    private Double srcLat;
    @SerializedName("srcLong")
    @Expose
    private Double srcLong;
    @SerializedName("destLat")
    @Expose
    private Double destLat;
    @SerializedName("destLong")
    @Expose
    private Double destLong;
    /**
     * hasBoarded is a nullable Integer, so a missing key gives null rather than 0. Callers that
     * unbox it need a null check.
     */
    @SerializedName("hasBoarded")
    @Expose
    private Integer hasBoarded;

    public RouteDetail getRouteDetail() {
        return routeDetail;
    }

    public void setRouteDetail(RouteDetail routeDetail) {
        this.routeDetail = routeDetail;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getRideId() {
        return rideId;
    }

    public void setRideId(Integer rideId) {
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

    public Double getDistance() {
        return distance;
    }

    /**
     * The parameter is named mileage, but the value is stored in distance and read back unchanged
     * by getDistance.
     */
    public void setDistance(Double mileage) {
        this.distance = mileage;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public Double getZifyPoints() {
        return zifyPoints;
    }

    public void setZifyPoints(Double zifyPoints) {
        this.zifyPoints = zifyPoints;
    }

    public Integer getNumOfSeats() {
        return numOfSeats;
    }

    public void setNumOfSeats(Integer numOfSeats) {
        this.numOfSeats = numOfSeats;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getDriveId() {
        return driveId;
    }

    public void setDriveId(Integer driveId) {
        this.driveId = driveId;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public Double getSrcLat() {
        return srcLat;
    }

    public void setSrcLat(Double srcLat) {
        this.srcLat = srcLat;
    }

    public Double getSrcLong() {
        return srcLong;
    }

    public void setSrcLong(Double srcLong) {
        this.srcLong = srcLong;
    }

    public Double getDestLat() {
        return destLat;
    }

    public void setDestLat(Double destLat) {
        this.destLat = destLat;
    }

    public Double getDestLong() {
        return destLong;
    }

    public void setDestLong(Double destLong) {
        this.destLong = destLong;
    }

    public Integer getHasBoarded() {
        return hasBoarded;
    }

    public void setHasBoarded(Integer hasBoarded) {
        this.hasBoarded = hasBoarded;
    }

    /**
     * The JSON keys for the near and actual pairs end in Lng, while the plain pair uses srcLong
     * and destLong. The exact spelling of each key must be kept when editing or copying these
     * annotations.
     */
    @SerializedName("srcNearLat")
    @Expose
    private Double srcNearLat;
    @SerializedName("srcNearLng")
    @Expose
    private Double srcNearLng;

    @SerializedName("destNearLat")
    @Expose
    private Double destNearLat;
    @SerializedName("destNearLng")
    @Expose
    private Double destNearLng;

    public Double getSrcNearLat() {
        return srcNearLat;
    }

    public void setSrcNearLat(Double srcNearLat) {
        this.srcNearLat = srcNearLat;
    }

    public Double getSrcNearLng() {
        return srcNearLng;
    }

    public void setSrcNearLng(Double srcNearLng) {
        this.srcNearLng = srcNearLng;
    }

    public Double getDestNearLat() {
        return destNearLat;
    }

    public void setDestNearLat(Double destNearLat) {
        this.destNearLat = destNearLat;
    }

    public Double getDestNearLng() {
        return destNearLng;
    }

    public void setDestNearLng(Double destNearLng) {
        this.destNearLng = destNearLng;
    }

    /**
     * These four fields are primitive doubles, so an instance whose JSON lacks the key keeps the
     * default 0.0. That value cannot be told apart from a real coordinate of zero.
     */
    @SerializedName("srcActualLat")
    @Expose
    private double srcActualLat;
    @SerializedName("srcActualLng")
    @Expose
    private double srcActualLng;

    @SerializedName("destActualLat")
    @Expose
    private double destActualLat;
    @SerializedName("destActualLng")
    @Expose
    private double destActualLng;

    /**
     * Returns 0.0 rather than null when the JSON had no srcActualLat. A caller cannot detect a
     * missing value here the way it can with getSrcNearLat.
     */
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

    /**
     * Sets the last of the actual-coordinate fields. Like the other three, it takes a primitive,
     * so a null cannot be stored here.
     */
    public void setDestActualLng(double destActualLng) {
        this.destActualLng = destActualLng;
    }
}
