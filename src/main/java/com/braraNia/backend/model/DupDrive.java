package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The already published drive that clashes with a new one.
 */
public class DupDrive implements Serializable {

    @Expose
    @SerializedName("routeId")
    private String routeId;

    @Expose
    @SerializedName("departureTime")
    private String departureTime;

    @Expose
    @SerializedName("numOfSeats")
    private int numOfSeats;

    @Expose
    @SerializedName("srcAdd")
    private String srcAdd;

    @Expose
    @SerializedName("destAdd")
    private String destAdd;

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
