/*
 * Holds one of the user's published drives as Gson reads it from the trips listing: ids, status,
 * time, both endpoints by address and coordinates, seat count, the riders who joined and the route
 * polyline. It has only getters, so an instance stays as parsed. It is Serializable so a whole
 * drive can be put into an Intent. That works only because its nested RiderDetail list and
 * RouteDetail both implement Serializable as well.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A drive the user published, as listed in the trips screen. enableStartBtn is "1" when the drive
 * may be started now, "0" otherwise.
 */
public class UpcomingDrive implements Serializable {

    /**
     * An absent numeric id reads as 0, not null.
     */
    @Expose
    @SerializedName("driveId")
    private int driveId;

    @Expose
    @SerializedName("driverId")
    private int driverId;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Kept as a string, so callers compare it against "1" instead of testing a boolean.
     */
    @Expose
    @SerializedName("enableStartBtn")
    private String enableStartBtn;

    /**
     * Sent under "tripTime", as in UpcomingRide.
     */
    @Expose
    @SerializedName("tripTime")
    private String departureTime;

    @Expose
    @SerializedName("srcAddress")
    private String srcAddress;

    @Expose
    @SerializedName("destAddress")
    private String destAddress;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Each coordinate defaults to 0.0 when it is missing from the JSON.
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
    @SerializedName("numOfSeats")
    private int numOfSeats;

    /**
     * Null when the JSON has no rideDetailList, so callers must check it before iterating.
     */
    @Expose
    @SerializedName("rideDetailList")
    private List<RiderDetail> rideDetailList;

    @Expose
    @SerializedName("routeDetail")
    private RouteDetail routeDetail;

    public UpcomingDrive() {
    }

    public int getDriveId() {
        return driveId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getStatus() {
        return status;
    }

    public String getEnableStartBtn() {
        return enableStartBtn;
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

    public String getCity() {
        return city;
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

    public int getNumOfSeats() {
        return numOfSeats;
    }

    public List<RiderDetail> getRideDetailList() {
        return rideDetailList;
    }

    public RouteDetail getRouteDetail() {
        return routeDetail;
    }
}
