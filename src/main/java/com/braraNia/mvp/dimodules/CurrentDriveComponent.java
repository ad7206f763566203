/*
 * Dagger component for the current-drive screen that depends on AppComponent and exposes the drive
 * presenter and the trips interactor built by CurrentDriveModule.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.ICurrentDrivePresenter;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CurrentDriveModule.class)
public interface CurrentDriveComponent {
    ICurrentDrivePresenter getCurrentDrivePresenter();
    ITripsInteractor getTripInteractor();
}
