/*
 * Trip operations that report each outcome through the Request passed in: fetching drives or
 * rides, cancelling a drive or a ride, and starting a drive at a location.
 */
package com.braraNia.ui.trips;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.TripsResponse;
import com.braraNia.ui.common.Request;

public interface ITripsInteractor {

    void fetchDrivesList(Request<TripsResponse> request);

    void fetchRidesList(Request<TripsResponse> request);

    void cancelDrive(@NonNull String driveId, Request<SuccessFailureResponse> request);

    /**
     * All four identifiers must be non-null.
     */
    void cancelRide(@NonNull String rideId, @NonNull String routeId,
          @NonNull String driveId, @NonNull String driverId,
          Request<SuccessFailureResponse> request);

    /**
     * Unlike IDrivesPresenter.startDrive, this method marks the location as non-null.
     */
    void startDrive(@NonNull String rideId, @NonNull LatLng location, Request<CNRideResponse> request);
}
