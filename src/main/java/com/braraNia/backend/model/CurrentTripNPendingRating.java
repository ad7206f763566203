/*
 * Groups the caller's pending drive and ride ratings with the drive or ride currently in progress,
 * as Gson maps them from one JSON object. It inherits whatever BaseResponse declares and adds four
 * independent nested objects. Any of these is null when its key is missing, so callers check each
 * one before use.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be placed in a Bundle or Intent as a serializable
 * extra.
 */
public class CurrentTripNPendingRating extends BaseResponse implements Serializable {

    @SerializedName("pendingDriveRating")
    @Expose
    private PendingDriveRating pendingDriveRating;
    @SerializedName("pendingRideRating")
    @Expose
    private PendingRideRating pendingRideRating;
    @SerializedName("currentDrive")
    @Expose
    private CurrentDrive currentDrive;
    /**
     * Holds the rider's trip when one is active; its near-point coordinates stay null when the
     * JSON omits them.
     */
    @SerializedName("currentRide")
    @Expose
    private CurrentRide currentRide;

    /**
     * @return The pendingDriveRating
     */
    public PendingDriveRating getPendingDriveRating() {
        return pendingDriveRating;
    }

    /**
     * @param pendingDriveRating The pendingDriveRating
     */
    public void setPendingDriveRating(PendingDriveRating pendingDriveRating) {
        this.pendingDriveRating = pendingDriveRating;
    }

    /**
     * @return The pendingRideRating
     */
    public PendingRideRating getPendingRideRating() {
        return pendingRideRating;
    }

    /**
     * @param pendingRideRating The pendingRideRating
     */
    public void setPendingRideRating(PendingRideRating pendingRideRating) {
        this.pendingRideRating = pendingRideRating;
    }

    /**
     * @return The currentDrive
     */
    public CurrentDrive getCurrentDrive() {
        return currentDrive;
    }

    /**
     * @param currentDrive The currentDrive
     */
    public void setCurrentDrive(CurrentDrive currentDrive) {
        this.currentDrive = currentDrive;
    }

    /**
     * @return The currentRide
     */
    public CurrentRide getCurrentRide() {
        return currentRide;
    }

    /**
     * @param currentRide The currentRide
     */
    public void setCurrentRide(CurrentRide currentRide) {
        this.currentRide = currentRide;
    }
}
