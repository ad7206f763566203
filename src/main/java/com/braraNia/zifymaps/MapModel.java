/*
 * Carries the map object handed to listeners; GoogleMaps fills googleMap in onMapReady, and
 * toString prints both slots for logging.
 */
package com.braraNia.zifymaps;

import com.google.android.gms.maps.GoogleMap;

import java.util.Map;

public class MapModel {
    GoogleMap googleMap = null;
    /**
     * Typed as java.util.Map, not as a map SDK class.
     */
    Map hereMap = null;

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public Map getHereMap() {
        return hereMap;
    }

    public void setHereMap(Map hereMap) {
        this.hereMap = hereMap;
    }

    @Override
    public String toString() {
        return "MapModel{" +
                "googleMap=" + googleMap +
                ", hereMap=" + hereMap +
                '}';
    }
}
