/*
 * Callbacks a car-owner search screen implements, on top of UIView, to get search results, ride
 * request outcomes and progress toggles; ChooseCarActivity implements it.
 */
package com.braraNia.ui.search;

import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.mvp.presenter.UIView;

/**
 * An different interface for ChoosecarActivity
 * view.
 */
public interface CarOwnerView extends UIView {
    void onSearchComplete(SearchDriveResponse drivesResponse);
    void onRideRequestComplete(RideRequestResponse response);
    void onNoCarOwners();
    /**
     * statusCode is the server's error code, which ChooseCarActivity maps to a dialog or a toast.
     */
    void onRideRequestFailed(String errorMessage, int statusCode);
    void showRequestRideProgress();
    void hideRequestRideProgress();
}
