/*
 * Dagger module for the current-ride screen. It holds the ride view, creates a
 * DriveRideInteractor, and builds a CurrentRidePresenter from that interactor and the view. Dagger
 * resolves the presenter's two parameters from this module's other provider methods.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentRidePresenter;
import com.braraNia.ui.driveride.CurrentRideView;
import com.braraNia.ui.driveride.ICurrentRidePresenter;
import com.braraNia.ui.search.DriveRideInteractor;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class CurrentRideModule {
    /** The current ride view. */
    public CurrentRideView currentRideView = null;

    /**
     * A null view is accepted here, but it makes the view factory throw a NullPointerException
     * once the view or presenter is requested.
     */
    public CurrentRideModule(CurrentRideView currentRideView) {
        this.currentRideView = currentRideView;
    }

    @ActivityScope
    @Provides
    public CurrentRideView providesCurrentRideView() {
        // Reads the public field each time, so reassigning currentRideView after construction
        // changes what is returned.
        return currentRideView;
    }

    @ActivityScope
    @Provides
    public IDriveRideInteractor providesDriveRidesInteractor() {
        return new DriveRideInteractor();
    }

    @ActivityScope
    @Provides
    public ICurrentRidePresenter providesCurrentRidePresenter(IDriveRideInteractor driveRidesInteractor, CurrentRideView currentRideView) {
        // The interactor comes first and the view second, matching the CurrentRidePresenter
        // constructor, which receives them as given.
        return new CurrentRidePresenter(driveRidesInteractor, currentRideView);
    }
}
