/*
 * Exposes the rides presenter, trips interactor and contact presenter by combining RidesModule
 * with ContactModule, and draws shared objects from AppComponent.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.contact.IContactPresenter;
import com.braraNia.ui.trips.IRidesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {RidesModule.class,ContactModule.class})
public interface RidesComponent {
     IRidesPresenter getRidesPresenter();
     ITripsInteractor getTripsInteractor();
     IContactPresenter getContactPresenter();
}
