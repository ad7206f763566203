/*
 * Gson target for the nearest-geo-point reply: the JSON array under userGeoData is read into a
 * list of UserGeoData, beside the status info inherited from BaseResponse.
 */
package com.braraNia.phase1.model.ridematch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.braraNia.backend.model.BaseResponse;

import java.util.ArrayList;

public class GetNearestGeoPointResponse extends BaseResponse {
    /**
     * Stays null if the reply has no userGeoData key, so callers should check it before iterating.
     */
    @Expose
    @SerializedName("userGeoData")
    private ArrayList<UserGeoData> userGeoDataList;

    public ArrayList<UserGeoData> getUserGeoDataList() {
        return userGeoDataList;
    }

    public void setUserGeoDataList(ArrayList<UserGeoData> userGeoDataList) {
        this.userGeoDataList = userGeoDataList;
    }

    @Override
    public String toString() {
        return "GetNearestGeoPointResponse{" +
                "userGeoDataList=" + userGeoDataList +
                ", statusInfo=" + statusInfo +
                '}';
    }
}
