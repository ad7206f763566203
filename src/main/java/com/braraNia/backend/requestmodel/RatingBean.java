/*
 * Built with setters and serialized by Gson into the driver's rating request. It carries the
 * session credentials, the isGlobal flag, the drive's id and a list with one RateRider per rated
 * rider. It has no getters because Gson reads the fields itself.
 */
package com.braraNia.backend.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of driver/rateRiders.htm: the driver's ratings of the riders of one drive.
 */
public class RatingBean {

    @Expose
    @SerializedName("userToken")
    private String userToken;

    @Expose
    @SerializedName("sessionId")
    private String sessionId;

    @Expose
    @SerializedName("isGlobal")
    private String isGlobal;

    @Expose
    @SerializedName("driveId")
    private String driveId;

    /**
     * Serialized as a JSON array. Under Gson's default settings a null list is left out of the
     * output.
     */
    @Expose
    @SerializedName("rateRiders")
    private List<RateRider> rateRiders;

    public RatingBean() {
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setIsGlobal(String isGlobal) {
        this.isGlobal = isGlobal;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public void setRateRiders(List<RateRider> rateRiders) {
        this.rateRiders = rateRiders;
    }
}
