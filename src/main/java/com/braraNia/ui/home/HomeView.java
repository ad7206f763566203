/*
 * Callbacks the presenter uses to drive the home screen: prompts to rate a rider or a driver,
 * showing the current ride or drive or the fallback when there is none, and showing the merged
 * third-party map points.
 */
package com.braraNia.ui.home;

import com.braraNia.backend.model.CurrentDrive;
import com.braraNia.backend.model.CurrentRide;
import com.braraNia.backend.model.CurrentTripNPendingRating;
import com.braraNia.backend.model.ThirdpartyDataPointsPojo;
import com.braraNia.mvp.presenter.UIView;

public interface HomeView extends UIView {

    void onNoPendingRatings();

    void onRateRider(CurrentTripNPendingRating trip);

    void onRateDriver(CurrentTripNPendingRating trip);

    void showCurrentRide(CurrentRide currentRide);

    void showCurrentDrive(CurrentDrive currentDrive);

    void showNoCurrentRideOrDrive();

    void showDataPoints(ThirdpartyDataPointsPojo thirdpartyDataPojo);
}
