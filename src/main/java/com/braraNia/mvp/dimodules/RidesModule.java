/*
 * Keeps the RidesView passed to its constructor and combines it with a new TripInteractor to build
 * a RidesPresenter. providesRidesView returns the stored reference, so the view must be set when
 * the module is created.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.IRidesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;
import com.braraNia.ui.trips.RidesPresenter;
import com.braraNia.ui.trips.RidesView;
import com.braraNia.ui.trips.TripInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class RidesModule {

    /**
     * Assigned only in the constructor; a null view surfaces when a Factory checks the provided
     * value.
     */
    private RidesView view=null;


    public RidesModule(RidesView view)
    {
        this.view=view;
    }

    @Provides
    @ActivityScope
    public RidesView providesRidesView()
    {
        return view;
    }


    @Provides
    @ActivityScope
    ITripsInteractor providesTripsInteractor()
    {
        return new TripInteractor();
    }

    @Provides @ActivityScope
    IRidesPresenter providesRidesPresenter(RidesView view, ITripsInteractor interactor)
    {
        return new RidesPresenter(view,interactor);
    }



}
