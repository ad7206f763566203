/*
 * Starts and completes a real-time ride. Each call hands the position and ids to the drive-ride
 * interactor with a Request callback. The callback reports back to the CurrentRideView, passing
 * the response on success and only the message on failure; the int given to onFailure is not
 * passed on.
 */
package com.braraNia.ui.driveride;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.search.IDriveRideInteractor;

import javax.inject.Inject;

public class CurrentRidePresenter extends BasePresenter<CurrentRideView> implements ICurrentRidePresenter {

    IDriveRideInteractor interactor;
    /**
     * Set at construction and used by both callbacks to report results.
     */
    CurrentRideView view;

    @Inject
    public CurrentRidePresenter(IDriveRideInteractor interactor, CurrentRideView view) {
        this.interactor = interactor;
        this.view = view;
    }

    @Override
    public void startRide(LatLng lastKnownLatLng, String driveId, String userRideId) {
        interactor.startRealTimeRide(lastKnownLatLng, driveId, userRideId, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                // getData() supplies the response the request received.
                view.startRealTimeRideSuccess(getData());
            }

            @Override
            public void onFailure(String s, int i) {
                view.startRealTimeRideFailed(s);
            }
        });
    }

    @Override
    public void completeRide(LatLng lastKnownLatLng, String driveId, String userRideId, String riderEmail) {
        interactor.completeRealTimeRide(lastKnownLatLng, driveId, userRideId, riderEmail, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                view.completeRealTimeRideSuccess(getData());
            }

            @Override
            public void onFailure(String s, int i) {
                view.completeRealTimeRideFailure(s);
            }
        });
    }

}
