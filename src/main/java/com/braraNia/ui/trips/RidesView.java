/*
 * Callbacks RidesPresenter invokes on the rides screen: the fetched list, a cancel success with or
 * without the ride, and a failure message.
 */
package com.braraNia.ui.trips;

import com.braraNia.backend.model.UpcomingRide;
import com.braraNia.mvp.presenter.UIView;

import java.util.List;

public interface RidesView extends UIView {
    void onRidesList(List<UpcomingRide> upcomingRides);

    void onRideCancelSucess();

    void onFailure(String message);

    void onRideCancelSucess(UpcomingRide ride);
}
