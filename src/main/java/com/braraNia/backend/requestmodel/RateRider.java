/*
 * Built in code through setters and turned into JSON by Gson, which reads the fields directly, so
 * no getters are needed.
 */
package com.braraNia.backend.requestmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rating in a rating request body.
 */
public class RateRider {

    /**
     * rideId and rating are strings, so numbers must be converted before they are set.
     */
    @Expose
    @SerializedName("rideId")
    private String rideId;

    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("comments")
    private String comments;

    public RateRider() {
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
