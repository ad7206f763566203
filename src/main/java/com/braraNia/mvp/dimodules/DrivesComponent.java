/*
 * Declares the activity-scoped drives graph, which depends on AppComponent and DrivesModule and
 * exposes the drives presenter and the trips interactor.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.IDrivesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {DrivesModule.class})
public interface DrivesComponent {

    IDrivesPresenter getDrivesPresenter();
    ITripsInteractor getTripsInteractor();
}
