/*
 * Built with setters and serialized by Gson into the rider's rating request. It carries the
 * session credentials, the isGlobal flag and a single rating, and unlike RatingBean it has no
 * driveId.
 */
package com.braraNia.backend.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of rider/rateDriver.htm: the rider's rating of the driver. rateRiders holds a single
 * rating here.
 */
public class RatingBeanRider {

    @Expose
    @SerializedName("userToken")
    private String userToken;

    @Expose
    @SerializedName("sessionId")
    private String sessionId;

    @Expose
    @SerializedName("isGlobal")
    private String isGlobal;

    /**
     * A single object, so the rateRiders key holds a JSON object here rather than the array that
     * RatingBean sends.
     */
    @Expose
    @SerializedName("rateRiders")
    private RateRider rateRiders;

    public RatingBeanRider() {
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

    public void setRateRiders(RateRider rateRiders) {
        this.rateRiders = rateRiders;
    }
}
