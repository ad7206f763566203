/*
 * Dagger module for the car-choosing screen. It carries the view passed in by its creator and
 * builds a DriveRideInteractor and a ChooseCarPresenter. Dagger resolves the presenter's two
 * parameters through the other two provider methods of this module.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.CarOwnerView;
import com.braraNia.ui.search.ChooseCarPresenter;
import com.braraNia.ui.search.DriveRideInteractor;
import com.braraNia.ui.search.IChooseCarPresenter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class CarOwnerModule {
    private CarOwnerView view;

    public CarOwnerModule(CarOwnerView view) {
        this.view = view;
    }

    /**
     * Leaves view null, so getView returns null and the factory that wraps it throws a
     * NullPointerException when the view is requested.
     */
    public CarOwnerModule() {
    }

    @ActivityScope
    @Provides
    public CarOwnerView getView() {
        return view;
    }

    @ActivityScope
    @Provides
    public DriveRideInteractor providesCarOwnerInteractor() {
        return new DriveRideInteractor();
    }

    @ActivityScope
    @Provides
    public IChooseCarPresenter provideCarOwnerPresenter(CarOwnerView carOwnerView, DriveRideInteractor carOwnerInteractor) {
        return new ChooseCarPresenter(carOwnerView, carOwnerInteractor);
    }
}
