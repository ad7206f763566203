/*
 * Receives the result of a reverse-geocoding lookup, or a failure message.
 */
package com.braraNia.zifymaps;

import com.braraNia.backend.model.PlaceAddressModel;

public interface MapLocationListner {
    void OnMapLocationFetched(PlaceAddressModel address);
    void OnMapLocationFailed(String message);
}
