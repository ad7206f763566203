/*
 * Pairs one pending drive rating with one pending ride rating, as parsed by Gson. Either field
 * stays null when its key is missing from the JSON, so callers should check both before using
 * them.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripsForPendingRating {

    @SerializedName("pendingDriveRating")
    @Expose
    private PendingDriveRating pendingDriveRating;
    @SerializedName("pendingRideRating")
    @Expose
    private PendingRideRating pendingRideRating;

    public PendingDriveRating getPendingDriveRating() {
        return pendingDriveRating;
    }

    public void setPendingDriveRating(PendingDriveRating pendingDriveRating) {
        this.pendingDriveRating = pendingDriveRating;
    }

    public PendingRideRating getPendingRideRating() {
        return pendingRideRating;
    }

    public void setPendingRideRating(PendingRideRating pendingRideRating) {
        this.pendingRideRating = pendingRideRating;
    }

}
