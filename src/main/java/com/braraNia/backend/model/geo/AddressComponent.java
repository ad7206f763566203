/*
 * Maps one entry of a geocoding result's address_components array. SerializedName binds the API's
 * snake_case keys to the camelCase fields.
 */
package com.braraNia.backend.model.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One part of a geocoded address, e.g. the locality.
 */
public class AddressComponent {

    @Expose
    @SerializedName("long_name")
    private String longName;

    @Expose
    @SerializedName("short_name")
    private String shortName;

    /**
     * One component can carry several type tags, so a component is matched by membership in this
     * list.
     */
    @Expose
    @SerializedName("types")
    private List<String> types;

    public AddressComponent() {
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
