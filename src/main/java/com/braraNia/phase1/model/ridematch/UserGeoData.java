/*
 * Holds one geo point from a nearest-point reply; Gson fills it from the keys named in each
 * SerializedName annotation, and it is read through plain getters and setters. All fields are
 * boxed, so a key absent from the JSON leaves its field null. Although the class extends
 * java.util.Observable, the setters only assign and never call setChanged or notifyObservers.
 */
package com.braraNia.phase1.model.ridematch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Observable;

public class UserGeoData extends Observable {
    /**
     * Expose has an effect only on a Gson built with excludeFieldsWithoutExposeAnnotation; without
     * that setting every field here is read anyway.
     */
    @Expose
    @SerializedName("geoDataId")
    private Integer geoDataId;
    @Expose
    @SerializedName("externalId")
    private Integer externalId;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Boxed, so unboxing getLat or getLng into a double throws NullPointerException when the reply
     * lacked the coordinate.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;
    @Expose
    @SerializedName("exists")
    private Boolean exists;

    public Integer getGeoDataId() {
        return geoDataId;
    }

    public void setGeoDataId(Integer geoDataId) {
        this.geoDataId = geoDataId;
    }

    public Integer getExternalId() {
        return externalId;
    }

    public void setExternalId(Integer externalId) {
        this.externalId = externalId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Boolean getExists() {
        return exists;
    }

    public void setExists(Boolean exists) {
        this.exists = exists;
    }

    @Override
    public String toString() {
        return "UserGeoData{" +
                "geoDataId=" + geoDataId +
                ", externalId=" + externalId +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", exists=" + exists +
                '}';
    }
}
