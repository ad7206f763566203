/*
 * Dagger component for the car-choosing screen, depending on AppComponent for the Context and
 * exposing the presenter and interactor that CarOwnerModule supplies under ActivityScope.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.DriveRideInteractor;
import com.braraNia.ui.search.IChooseCarPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CarOwnerModule.class)
public interface ChooseCarComponent {


    IChooseCarPresenter getChooseCarPresenter();

    DriveRideInteractor getCarOwnerInteractor();

}
