package com.braraNia.ui.notification;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.ui.common.Request;

/**
 * Description : RideRequestInteractor handle accept or decline ride request. Basically communicates with network layer.
 */

public interface RideRequestInteractor {
    /**
     * The blocking variants return the response directly. The Request variants enqueue the call
     * and report through callbacks instead.
     */
    SuccessFailureResponse acceptRide(final int rideId, final int driveId, final int numOfSeats);

    SuccessFailureResponse declineRide(final int rideId, final int driveId);

    void acceptRide(final int rideId, final int driveId, final int numOfSeats, Request<SuccessFailureResponse> push);

    void declineRide(final int rideId, final int driveId, Request<SuccessFailureResponse>  push);
}
