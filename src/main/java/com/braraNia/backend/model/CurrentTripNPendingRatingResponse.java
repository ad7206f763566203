/*
 * Outer response that Gson fills from a JSON body whose currentTripNPendingRating key holds the
 * trip and rating details; this wrapper and the inner object both extend BaseResponse.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentTripNPendingRatingResponse extends BaseResponse {

    @SerializedName("currentTripNPendingRating")
    @Expose
    private CurrentTripNPendingRating currentTripNPendingRating;

    /**
     * The explicit no-arg constructor gives Gson an empty instance to fill field by field.
     */
    public CurrentTripNPendingRatingResponse() {
    }

    /**
     * @return The currentTripNPendingRating
     */
    public CurrentTripNPendingRating getCurrentTripNPendingRating() {
        return currentTripNPendingRating;
    }

    /**
     * @param currentTripNPendingRating The currentTripNPendingRating
     */
    public void setCurrentTripNPendingRating(CurrentTripNPendingRating currentTripNPendingRating) {
        this.currentTripNPendingRating = currentTripNPendingRating;
    }

}
