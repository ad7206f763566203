/*
 * Holds one route from a polyline reply; Gson populates it from the JSON keys in its
 * SerializedName annotations, and plain accessors expose it. Every field is boxed, so missing keys
 * stay null. Inheriting java.util.Observable adds no notifications, because no setter calls
 * setChanged or notifyObservers.
 */
package com.braraNia.phase1.model.ridematch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Observable;

public class UserRoute extends Observable {
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Stored as sent with no conversion; read it together with unit, which the code keeps as a
     * separate string.
     */
    @Expose
    @SerializedName("distance")
    private Double distance;
    /**
     * Kept as the raw string from the reply; nothing here decodes it into points.
     */
    @Expose
    @SerializedName("polyline")
    private String polyline;
    @Expose
    @SerializedName("routeId")
    private Integer routeId;
    @Expose
    @SerializedName("externalRouteId")
    private Integer externalRouteId;
    @Expose
    @SerializedName("unit")
    private String unit;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public Integer getRouteId() {
        return routeId;
    }

    public void setRouteId(Integer routeId) {
        this.routeId = routeId;
    }

    public Integer getExternalRouteId() {
        return externalRouteId;
    }

    public void setExternalRouteId(Integer externalRouteId) {
        this.externalRouteId = externalRouteId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Prints the whole polyline string, which can make log lines long.
     */
    @Override
    public String toString() {
        return "UserRoute{" +
                "country='" + country + '\'' +
                ", distance=" + distance +
                ", polyline='" + polyline + '\'' +
                ", routeId=" + routeId +
                ", externalRouteId=" + externalRouteId +
                ", unit='" + unit + '\'' +
                '}';
    }
}
