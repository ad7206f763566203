// Stand-in for the Places compat library's PlacePicker. The app has no picker screen of its own,
// so build() gives a plain intent with the picker action for the device stand-in to answer; the
// answer names the place in the extras below.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;

import java.util.Collections;
import java.util.List;

public class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_PLACE_ID = "place_id";
    public static final String EXTRA_PLACE_NAME = "place_name";
    public static final String EXTRA_PLACE_ADDRESS = "place_address";
    public static final String EXTRA_PLACE_LATITUDE = "place_latitude";
    public static final String EXTRA_PLACE_LONGITUDE = "place_longitude";
    /** An ArrayList of Integer place types; none if left out. */
    public static final String EXTRA_PLACE_TYPES = "place_types";

    private PlacePicker() {
    }

    /**
     * The place in the picker's answer, or null if the answer names no position.
     */
    public static Place getPlace(Context context, Intent data) {
        if (data == null || !data.hasExtra(EXTRA_PLACE_LATITUDE) || !data.hasExtra(EXTRA_PLACE_LONGITUDE)) {
            return null;
        }
        LatLng latLng = new LatLng(data.getDoubleExtra(EXTRA_PLACE_LATITUDE, 0),
                data.getDoubleExtra(EXTRA_PLACE_LONGITUDE, 0));
        List<Integer> placeTypes = data.getIntegerArrayListExtra(EXTRA_PLACE_TYPES);
        return new Place(data.getStringExtra(EXTRA_PLACE_ID), data.getStringExtra(EXTRA_PLACE_NAME),
                data.getStringExtra(EXTRA_PLACE_ADDRESS), latLng,
                placeTypes != null ? placeTypes : Collections.<Integer>emptyList());
    }

    public static class IntentBuilder {

        public IntentBuilder() {
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
