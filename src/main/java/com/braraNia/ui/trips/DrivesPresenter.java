/*
 * Connects DrivesView to ITripsInteractor. Each method starts an interactor call and passes a
 * Request whose onSuccess or onFailure turns the outcome into view calls. Only fetchDrivesList
 * shows progress before its request; all three failure paths call hideProgress, and so do the
 * success paths of fetching and starting. Each response is read with getData inside onSuccess.
 */
package com.braraNia.ui.trips;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.backend.model.CNRideResponse;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.TripsResponse;
import com.braraNia.backend.model.UpcomingDrive;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

public class DrivesPresenter implements IDrivesPresenter {
    private DrivesView view;
    private ITripsInteractor interactor;

    @Inject
    public DrivesPresenter(DrivesView view, ITripsInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void fetchDrivesList() {
        view.showProgress();
        interactor.fetchDrivesList(new Request<TripsResponse>() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                TripsResponse response = getData();
                // The upcoming drives go straight to the view, which treats an empty list as the
                // no-drives state.
                view.onDrivesList(response.getUpcomingDrives());
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void cancelDrive(UpcomingDrive drive) {
        // The same drive object is handed back to the view on either outcome, so the view can
        // remove or restore that exact row.
        interactor.cancelDrive(String.valueOf(drive.getDriveId()), new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                view.onDriveCancelled(drive);
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                view.hideProgress();
                view.onFailure(msg, drive);
            }
        });
    }

    @Override
    public void startDrive(@NonNull String driveId, LatLng loc) {
        interactor.startDrive(driveId, loc, new Request<CNRideResponse>() {
            @Override
            public void onSuccess() {
                // onStartDrive runs before hideProgress, so the next activity may already be
                // launched when progress is hidden.
                view.onStartDrive(getData());
                view.hideProgress();
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                // The progress view is hidden and the view told when a drive fails to start.
                view.hideProgress();
                view.onStartDriveFailed(msg);
            }
        });
    }
}
