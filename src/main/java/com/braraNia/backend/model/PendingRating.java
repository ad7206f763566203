/*
 * Adds the trips awaiting a rating, read by Gson, to the inherited BaseResponse fields, and is
 * Java-serialisable.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingRating extends BaseResponse implements Serializable {

    /**
     * Java serialisation writes this field too, so a non-null value must be Serializable or
     * writing throws NotSerializableException.
     */
    @Expose
    @SerializedName("tripsForPendingRating")
    private TripsForPendingRating tripsForPendingRating;

    public TripsForPendingRating getTripsForPendingRating() {
        return tripsForPendingRating;
    }

    public void setTripsForPendingRating(TripsForPendingRating tripsForPendingRating) {
        this.tripsForPendingRating = tripsForPendingRating;
    }
}
