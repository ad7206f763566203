/*
 * Holds one route option as Gson reads it: its id, encoded overview polyline, length with its
 * unit, and both endpoints by address, city and coordinates. It has only getters, so the values
 * stay as parsed, and it is Serializable so routes can be passed in an Intent or Bundle.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A candidate route between two places as the route service returns it; GoogleRoute.fromZifyRoute
 * copies it for the publish screen.
 */
public class ZifyRoute implements Serializable {

    /**
     * Kept as text, so route ids are compared as strings.
     */
    @Expose
    @SerializedName("routeId")
    private String routeId;

    @Expose
    @SerializedName("overviewPolylinePoints")
    private String overviewPolylinePoints;

    /**
     * A bare number that must be read together with distanceUnit, since this class does not fix
     * the unit.
     */
    @Expose
    @SerializedName("distance")
    private double distance;

    @Expose
    @SerializedName("distanceUnit")
    private String distanceUnit;

    @Expose
    @SerializedName("srcAdd")
    private String srcAdd;

    @Expose
    @SerializedName("destAdd")
    private String destAdd;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("destCity")
    private String destCity;

    /**
     * All four coordinates default to 0.0 when the JSON omits them.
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

    public ZifyRoute() {
    }

    public String getRouteId() {
        return routeId;
    }

    public String getOverviewPolylinePoints() {
        return overviewPolylinePoints;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getSrcAdd() {
        return srcAdd;
    }

    public String getDestAdd() {
        return destAdd;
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
}
