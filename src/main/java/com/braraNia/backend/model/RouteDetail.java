package com.braraNia.backend.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The route of an upcoming trip as an encoded polyline.
 */
public class RouteDetail implements Serializable {

    @Expose
    @SerializedName("overviewPolylinePoints")
    private String overviewPolylinePoints;

    public RouteDetail() {
    }

    public String getOverviewPolylinePoints() {
        return overviewPolylinePoints;
    }
}
