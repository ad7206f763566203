package com.braraNia.backend.model.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the Google Geocoding web API (reverse geocoding).
 */
public class GeoAddress {

    @Expose
    @SerializedName("results")
    private List<Result> results;

    public GeoAddress() {
    }

    public List<Result> getResults() {
        return results;
    }
}
