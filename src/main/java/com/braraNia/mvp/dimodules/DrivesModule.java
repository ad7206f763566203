/*
 * Supplies three things at ActivityScope: the drives view passed in at construction, a new
 * TripInteractor, and a DrivesPresenter built from those two.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.DrivesPresenter;
import com.braraNia.ui.trips.DrivesView;
import com.braraNia.ui.trips.IDrivesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;
import com.braraNia.ui.trips.TripInteractor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class DrivesModule {

    /**
     * Set only by the constructor. If it is null, the view factory throws when get is called.
     */
    private DrivesView drivesView = null;

    public DrivesModule(DrivesView drivesView) {
        this.drivesView = drivesView;
    }

    @ActivityScope
    @Provides
    public DrivesView providesDrivesView(){
        return drivesView;
    }

    @ActivityScope
    @Provides
    ITripsInteractor provideTripsInteractor() {
        return new TripInteractor();
    }

    @ActivityScope
    @Provides
    IDrivesPresenter providesDrivesPresenter(DrivesView drivesView, ITripsInteractor tripsInteractor) {
        return new DrivesPresenter(drivesView, tripsInteractor);
    }
}
