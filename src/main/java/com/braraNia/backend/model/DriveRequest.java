/*
 * Collects what a drive request sends to the backend for Gson to write as JSON under each field's
 * @SerializedName key. The points and route are held as UserGeoData and UserRoute objects,
 * alongside plain strings and a seat count. The class extends java.util.Observable, yet none of
 * its setters call setChanged or notifyObservers, so changing a field here does not notify
 * registered observers. Nothing validates the values, so an unset field stays null and, under
 * Gson's default settings, is left out of the JSON.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.phase1.model.ridematch.UserGeoData;
import com.braraNia.phase1.model.ridematch.UserRoute;

import java.util.Observable;

public class DriveRequest extends Observable {

    /**
     * The token is part of the serialized body, so it appears in the JSON that Gson produces from
     * this object.
     */
    @SerializedName("userToken")
    @Expose
    private String userToken;
    @SerializedName("startPoint")
    @Expose
    private UserGeoData startPoint;
    @SerializedName("endPoint")
    @Expose
    private UserGeoData endPoint;
    @SerializedName("departureTime")
    @Expose
    private String departureTime;
    /**
     * Held as a free string; no set of allowed values is checked here.
     */
    @SerializedName("travelMode")
    @Expose
    private String travelMode;
    @SerializedName("route")
    @Expose
    private UserRoute route;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * A boxed Integer, so leaving it unset sends no seat count at all rather than 0.
     */
    @SerializedName("numOfSeats")
    @Expose
    private Integer numOfSeats;

    /**
     *
     * @return
     * The userToken
     */
    public String getUserToken() {
        return userToken;
    }

    /**
     *
     * @param userToken
     * The userToken
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     *
     * @return
     * The startPoint
     */
    public UserGeoData getStartPoint() {
        return startPoint;
    }

    /**
     *
     * @param startPoint
     * The startPoint
     */
    public void setStartPoint(UserGeoData startPoint) {
        this.startPoint = startPoint;
    }

    /**
     *
     * @return
     * The endPoint
     */
    public UserGeoData getEndPoint() {
        return endPoint;
    }

    /**
     *
     * @param endPoint
     * The endPoint
     */
    public void setEndPoint(UserGeoData endPoint) {
        this.endPoint = endPoint;
    }

    /**
     *
     * @return
     * The departureTime
     */
    public String getDepartureTime() {
        return departureTime;
    }

    /**
     *
     * @param departureTime
     * The departureTime
     */
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    /**
     *
     * @return
     * The travelMode
     */
    public String getTravelMode() {
        return travelMode;
    }

    /**
     *
     * @param travelMode
     * The travelMode
     */
    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }

    /**
     *
     * @return
     * The route
     */
    public UserRoute getRoute() {
        return route;
    }

    /**
     *
     * @param route
     * The route
     */
    public void setRoute(UserRoute route) {
        this.route = route;
    }

    /**
     *
     * @return
     * The country
     */
    public String getCountry() {
        return country;
    }

    /**
     *
     * @param country
     * The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     *
     * @return
     * The numOfSeats
     */
    public Integer getNumOfSeats() {
        return numOfSeats;
    }

    /**
     *
     * @param numOfSeats
     * The numOfSeats
     */
    public void setNumOfSeats(Integer numOfSeats) {
        this.numOfSeats = numOfSeats;
    }
}
