/*
 * The clashing drive comes from the server through Gson, and the class has no setters. What a
 * replace sends back is therefore exactly what was parsed. It is Serializable, so Java
 * serialization can write the whole object.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The drive being published when one already published clashes with it; a replace sends it back.
 */
public class DupDrive implements Serializable {

    @Expose
    @SerializedName("routeId")
    private String routeId;

    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    /**
     * The seat count is a primitive int, so a missing key gives 0.
     */
    @Expose
    @SerializedName("numOfSeats")
    private int numOfSeats;

    @Expose
    @SerializedName("srcAdd")
    private String srcAdd;

    @Expose
    @SerializedName("destAdd")
    private String destAdd;

    /**
     * Leaves the strings null and numOfSeats at 0 until Gson fills them.
     */
    public DupDrive() {
    }

    public String getRouteId() {
        return routeId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public int getNumOfSeats() {
        return numOfSeats;
    }

    public String getSrcAdd() {
        return srcAdd;
    }

    public String getDestAdd() {
        return destAdd;
    }
}
