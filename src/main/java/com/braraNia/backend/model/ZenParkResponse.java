/*
 * Wraps a response that holds a status, an auth token and a list of parking lots, which Gson maps
 * from the JSON keys status, token and parkingLots.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenParkResponse
{

    /**
     * The fields are package-private, so classes in this package can reach them without the
     * accessors; the list is stored and returned by reference, so every holder shares the same
     * instance.
     */
    @SerializedName("status")
    @Expose
    StatusInfo statusInfo;
    @SerializedName("token")
    @Expose
    String authToken;
    @SerializedName("parkingLots")
    @Expose
    List<ZenparKPos> zenparKPosList;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public List<ZenparKPos> getZenparKPosList() {
        return zenparKPosList;
    }

    public void setZenparKPosList(List<ZenparKPos> zenparKPosList) {
        this.zenparKPosList = zenparKPosList;
    }


    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

}
