// Stand-in for the Places compat library's PlaceBufferResponse: the places found by id.
package com.google.android.libraries.places.compat;

import java.util.ArrayList;
import java.util.List;

public final class PlaceBufferResponse {

    private final List<Place> places;

    PlaceBufferResponse(List<Place> places) {
        this.places = new ArrayList<>(places);
    }

    public int getCount() {
        return places.size();
    }

    public Place get(int position) {
        return places.get(position);
    }

    /** Nothing native to free here. */
    public void release() {
    }
}
