/*
 * Maps one parking-lot entry whose JSON nests the coordinates under a location object. The static
 * Location class mirrors that nesting so Gson can fill latitude and longitude.
 */
package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Zenpark parking lot shown on the home map.
 */
public class ZenparKPos {

    @Expose
    @SerializedName("location")
    private Location location;

    public ZenparKPos() {
    }

    /**
     * Null when the entry has no location object.
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Where the lot is.
     */
    public static class Location {

        @Expose
        @SerializedName("latitude")
        private double latitude;

        @Expose
        @SerializedName("longitude")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
