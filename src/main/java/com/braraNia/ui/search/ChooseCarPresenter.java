/*
 * Runs car-owner searches and ride requests through DriveRideInteractor and turns their results
 * into CarOwnerView callbacks. Each public method first shows a progress state on the view, then
 * hands the interactor one of three fixed Request callbacks, and each callback hides that progress
 * before it reports. Both search paths end in either onSearchComplete with a SearchDriveResponse
 * or onNoCarOwners, so the view handles signed-in and guest results alike. requestRide also stores
 * the drive for getLastRequestedDrive.
 */
package com.braraNia.ui.search;

import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.RideRequestResponse;
import com.braraNia.backend.model.SearchDriveResponse;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;

import java.util.List;

import javax.inject.Inject;

public class ChooseCarPresenter extends BasePresenter<CarOwnerView> implements IChooseCarPresenter {

    private static final String TAG = ChooseCarPresenter.class.getSimpleName();

    private final CarOwnerView carOwnerView;

    private final DriveRideInteractor driveRideInteractor;

    private Drive requestedDrive;


    /**
     * A null drive list, an empty drive list and a failed call all end in onNoCarOwners; the error
     * message and code are dropped.
     */
    private Request<SearchDriveResponse> searchDriversRequest = new Request<SearchDriveResponse>() {
        @Override
        public void onSuccess() {
            carOwnerView.hideProgress();
            SearchDriveResponse driveResponse = getData();
            List<Drive> drives = driveResponse.getDrives();
            if (drives == null) {
                carOwnerView.onNoCarOwners();
            } else {
                if (drives.size() == 0) {
                    carOwnerView.onNoCarOwners();
                } else {
                    carOwnerView.onSearchComplete(driveResponse);
                }
            }
        }

        @Override
        public void onFailure(String errorMessage, int errorCode) {
            carOwnerView.hideProgress();
            carOwnerView.onNoCarOwners();
        }
    };

    /**
     * Guest results arrive as a bare list, which is wrapped in a new SearchDriveResponse so the
     * view gets the same type as from the signed-in search.
     */
    private Request<List<Drive>> guestSearchRequest = new Request<List<Drive>>() {
        @Override
        public void onSuccess() {
            carOwnerView.hideProgress();
            List<Drive> drives = getData();
            if (drives == null) {
                carOwnerView.onNoCarOwners();
            } else {

                if (drives.size() == 0) {
                    carOwnerView.onNoCarOwners();
                } else {
                    SearchDriveResponse driveResponse = new SearchDriveResponse();
                    driveResponse.setDrives(drives);
                    carOwnerView.onSearchComplete(driveResponse);
                }
            }

        }

        @Override
        public void onFailure(String errorMessage, int errorCode) {
            carOwnerView.hideProgress();
            carOwnerView.onNoCarOwners();
        }
    };

    /**
     * Hides the ride-request progress rather than the search progress, and passes the failure's
     * message and code through unchanged.
     */
    private Request<RideRequestResponse> rideRequest = new Request<RideRequestResponse>() {
        @Override
        public void onSuccess() {
            carOwnerView.hideRequestRideProgress();
            RideRequestResponse getResponse = getData();
            carOwnerView.onRideRequestComplete(getResponse);
        }

        @Override
        public void onFailure(String errorMessage, int errorCode) {
            carOwnerView.hideRequestRideProgress();
            carOwnerView.onRideRequestFailed(errorMessage, errorCode);
        }
    };

    @Inject
    public ChooseCarPresenter(CarOwnerView carOwnerView,
                              DriveRideInteractor driveRideInteractor) {
        this.carOwnerView = carOwnerView;
        this.driveRideInteractor = driveRideInteractor;
    }

    @Override
    public void searchForDrivers(DriverSearchForm driverSearchForm) {

        carOwnerView.showProgress();
        driveRideInteractor.searchCarOwners(driverSearchForm, searchDriversRequest);
    }

    @Override
    public void requestRide(Drive drive) {
        // Stored before the call, so getLastRequestedDrive returns this drive while the request is
        // pending and also after it fails.
        this.requestedDrive = drive;
        carOwnerView.showRequestRideProgress();
        driveRideInteractor.requestRide(drive, rideRequest);
    }
    @Override
    public void searchForDrivesGuestMode(DriverSearchForm driverSearchForm) {

        carOwnerView.showProgress();
        driveRideInteractor.searchCarOwnersGuest(driverSearchForm, guestSearchRequest);
    }

    @Override
    public Drive getLastRequestedDrive() {
        return requestedDrive;
    }
}
