/*
 * Drives the upcoming-rides screen. Each public method shows progress on the view and hands a
 * Request callback to the trips interactor. When the callback fires, it hides progress and then
 * reports the outcome back to the view. The view and interactor arrive through the injected
 * constructor and are shared by every call. On success, results are read with getData(), which the
 * interactor's handlers set just before calling onSuccess.
 */
package com.braraNia.ui.trips;

import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.TripsResponse;
import com.braraNia.backend.model.UpcomingRide;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

public class RidesPresenter extends BasePresenter<RidesView> implements IRidesPresenter {
    /**
     * Every method and callback dereferences this field, so the constructor must receive a
     * non-null view.
     */
    private RidesView view = null;
    private final ITripsInteractor tripsInteractor;

    @Inject
    public RidesPresenter(RidesView view, ITripsInteractor tripsInteractor) {
        this.view = view;
        this.tripsInteractor = tripsInteractor;
    }

    @Override
    public void fetchRidesList() {
        view.showProgress();
        // On success the response's upcoming rides go straight to the view. On failure only the
        // progress indicator is cleared; the message and error code are not passed on.
        tripsInteractor.fetchRidesList(new Request<TripsResponse>() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onRidesList(getData().getUpcomingRides());
            }

            @Override
            public void onFailure(String message, int errorCode) {
                view.hideProgress();
            }
        });
    }

    @Override
    @Deprecated
    public void cancelRide(String rideId, String routeId, String driveId, String driverId) {
        view.showProgress();
        // The four ids are passed through unchanged. Success reports with no arguments, and
        // failure forwards only the message to the view.
        tripsInteractor.cancelRide(rideId, routeId, driveId, driverId, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.onRideCancelSucess();
            }

            @Override
            public void onFailure(String message, int errorCode) {
                view.hideProgress();
                view.onFailure(message);
            }
        });
    }

    @Override
    public void cancelRide(final UpcomingRide ride) {
        view.showProgress();
        // Ride, drive and driver ids go through String.valueOf, so a ride id of 42 is sent as
        // "42". The route id is passed as getRouteId() returns it.
        tripsInteractor.cancelRide(String.valueOf(ride.getRideId()), ride.getRouteId(), String.valueOf(ride.getDriveId()), String.valueOf(ride.getDriverId()),
                new Request<SuccessFailureResponse>() {
                    @Override
                    public void onSuccess() {
                        view.hideProgress();
                        view.onRideCancelSucess(ride);
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        view.hideProgress();
                        view.onFailure(message);
                    }
                });
    }
}
