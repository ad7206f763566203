// Stand-in for the Places compat library's Place: a named place with its address and position.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Place {

    private final String id;
    private final CharSequence name;
    private final CharSequence address;
    private final LatLng latLng;
    private final List<Integer> placeTypes;

    /**
     * Place types as the real service numbers them; 0 is a spot with no kind of its own.
     */
    public Place(String id, CharSequence name, CharSequence address, LatLng latLng, List<Integer> placeTypes) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.placeTypes = new ArrayList<>(placeTypes);
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Integer> getPlaceTypes() {
        return new ArrayList<>(placeTypes);
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + ", placeTypes=" + placeTypes + "}";
    }
}
