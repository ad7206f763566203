/*
 * Declares what a presenter bound to a CarOwnerView does: logged-in and guest driver searches,
 * ride requests, and returning the drive last requested.
 */
package com.braraNia.ui.search;

import com.braraNia.backend.model.Drive;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.mvp.presenter.Presenter;

public interface IChooseCarPresenter extends Presenter<CarOwnerView> {
    void searchForDrivers(DriverSearchForm driverSearchForm);

    void requestRide(Drive drive);

    Drive getLastRequestedDrive();

    void searchForDrivesGuestMode(DriverSearchForm driverSearchForm);
}
