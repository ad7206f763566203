/*
 * Presenter for a rides screen, tied to a RidesView, with list loading and two ways to cancel a
 * ride.
 */
package com.braraNia.ui.trips;

import com.braraNia.backend.model.UpcomingRide;
import com.braraNia.mvp.presenter.Presenter;

public interface IRidesPresenter extends Presenter<RidesView> {

    void fetchRidesList();

    void cancelRide(UpcomingRide ride);

    void cancelRide(String rideId, String driverId, String earliestDeptTime, String latestDeptTime);
}
