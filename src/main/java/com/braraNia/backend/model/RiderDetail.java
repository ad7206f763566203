/*
 * Wraps the profile of one rider on a drive as Gson reads it. It is Serializable so it can travel
 * inside UpcomingDrive's rider list.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A rider who joined an upcoming drive.
 */
public class RiderDetail implements Serializable {

    @Expose
    @SerializedName("riderProfile")
    private RiderProfile riderProfile;

    public RiderDetail() {
    }

    public RiderProfile getRiderProfile() {
        return riderProfile;
    }
}
