/*
 * Holds the values of a favourite-drive add or remove request as plain strings, set one by one
 * through setters and read back through getters. It has no Gson annotations and does no parsing or
 * checking, so coordinates and ids keep whatever text form the caller chose.
 */
package com.braraNia.backend.model;

/**
 * Form values for adding or removing a favourite drive; every value is already text.
 */
public class SubFavBean {

    /**
     * Latitude and longitude are stored as text, so a caller must format them before setting, and
     * nothing here converts them back to numbers.
     */
    private String srcLat;

    private String srcLong;

    private String destLat;

    private String destLong;

    private String departureTime;

    private String flag;

    private String driverId;

    private String routeId;

    public SubFavBean() {
    }

    public String getSrcLat() {
        return srcLat;
    }

    public void setSrcLat(String srcLat) {
        this.srcLat = srcLat;
    }

    public String getSrcLong() {
        return srcLong;
    }

    public void setSrcLong(String srcLong) {
        this.srcLong = srcLong;
    }

    public String getDestLat() {
        return destLat;
    }

    public void setDestLat(String destLat) {
        this.destLat = destLat;
    }

    public String getDestLong() {
        return destLong;
    }

    public void setDestLong(String destLong) {
        this.destLong = destLong;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
