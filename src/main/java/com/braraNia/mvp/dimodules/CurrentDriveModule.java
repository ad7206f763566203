/*
 * Dagger module for the current-drive screen. It holds the drive view and creates a TripInteractor
 * and a DriveRideInteractor. It then builds a CurrentDrivePresenter from those two interactors and
 * the view. Dagger feeds the presenter method from this module's other three provider methods.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentDrivePresenter;
import com.braraNia.ui.driveride.CurrentDriveView;
import com.braraNia.ui.driveride.ICurrentDrivePresenter;
import com.braraNia.ui.search.DriveRideInteractor;
import com.braraNia.ui.search.IDriveRideInteractor;
import com.braraNia.ui.trips.ITripsInteractor;
import com.braraNia.ui.trips.TripInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class CurrentDriveModule {
    /** The current drive view. */
    public CurrentDriveView currentDriveView = null;

    /**
     * The view may be null here, but then the view factory throws a NullPointerException when a
     * presenter or the view is requested.
     */
    public CurrentDriveModule(CurrentDriveView currentDriveView) {
        this.currentDriveView = currentDriveView;
    }

    @ActivityScope
    @Provides
    public CurrentDriveView providesCurrentDriveView() {
        // Reads the public field at call time, so a view assigned to currentDriveView after
        // construction is the one returned.
        return currentDriveView;
    }

    @ActivityScope
    @Provides
    ITripsInteractor provideTripsInteractor() {
        return new TripInteractor();
    }

    @ActivityScope
    @Provides
    IDriveRideInteractor provideDriveRideInteractor() {
        return new DriveRideInteractor();
    }

    @ActivityScope
    @Provides
    ICurrentDrivePresenter provideCurrentDrivePresenter(ITripsInteractor tripsInteractor, CurrentDriveView currentDriveView, IDriveRideInteractor driveRideInteractor) {
        return new CurrentDrivePresenter(tripsInteractor, currentDriveView, driveRideInteractor);
    }
}
