/*
 * Extends the base response with the user's upcoming rides and upcoming drives, held as two lists
 * mapped from JSON.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TripsResponse extends BaseResponse {

    /**
     * Both lists start empty. When Gson builds the object through its default constructor and a
     * key is missing, the getter returns an empty list rather than null, although a setter can
     * still store null.
     */
    @SerializedName("upcomingRides")
    @Expose
    private List<UpcomingRide> upcomingRides = new ArrayList<UpcomingRide>();
    @SerializedName("upcomingDrives")
    @Expose
    private List<UpcomingDrive> upcomingDrives = new ArrayList<UpcomingDrive>();

    public List<UpcomingRide> getUpcomingRides() {
        return upcomingRides;
    }

    public void setUpcomingRides(List<UpcomingRide> upcomingRides) {
        this.upcomingRides = upcomingRides;
    }

    public List<UpcomingDrive> getUpcomingDrives() {
        return upcomingDrives;
    }

    public void setUpcomingDrives(List<UpcomingDrive> upcomingDrives) {
        this.upcomingDrives = upcomingDrives;
    }

}
