/*
 * Dagger component for the current-ride screen that depends on AppComponent and exposes the ride
 * presenter and the drive-ride interactor from CurrentRideModule, both activity-scoped.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.ICurrentRidePresenter;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CurrentRideModule.class)
public interface CurrentRideComponent {
    ICurrentRidePresenter getCurrentRidePresenter();

    IDriveRideInteractor getDriveRideInteractor();
}
