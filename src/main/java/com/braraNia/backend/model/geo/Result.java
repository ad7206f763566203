/*
 * Maps one element of the geocoding results array: its address parts, the full formatted address
 * and the place id, all read-only once Gson fills them.
 */
package com.braraNia.backend.model.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One geocoding result.
 */
public class Result {

    /**
     * Null if the result has no address_components key.
     */
    @Expose
    @SerializedName("address_components")
    private List<AddressComponent> addressComponents;

    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;

    @Expose
    @SerializedName("place_id")
    private String placeId;

    public Result() {
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getPlaceId() {
        return placeId;
    }
}
