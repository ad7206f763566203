/*
 * Contract for a presenter that starts and completes a drive, given a location and a drive id.
 */
package com.braraNia.ui.driveride;

import com.google.android.gms.maps.model.LatLng;
import com.braraNia.mvp.presenter.Presenter;

public interface ICurrentDrivePresenter extends Presenter<CurrentDriveView>{
    void startDrive(LatLng latLng, String driveId);
    void completeDrive(LatLng latLng, String driveId);
}
