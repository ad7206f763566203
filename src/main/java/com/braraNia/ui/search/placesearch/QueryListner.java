/*
 * Callback that receives the list of place addresses produced by a successful query.
 */
package com.braraNia.ui.search.placesearch;

import com.braraNia.backend.model.PlaceAddressModel;

import java.util.ArrayList;

public interface QueryListner {
    void onQuerySuccess(ArrayList<PlaceAddressModel> beans);
}
