/*
 * Presenter for the current-ride screen that starts or completes a ride, given its map location,
 * ride id and rider id.
 */
package com.braraNia.ui.driveride;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.mvp.presenter.Presenter;

public interface ICurrentRidePresenter extends Presenter<CurrentRideView> {

    void completeRide(LatLng currentRideLocation, String rideId, String riderId, String dropAddress);

    void startRide(LatLng currentRideLocation, String rideId, String riderId);
}
