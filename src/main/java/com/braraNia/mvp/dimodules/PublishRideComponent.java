/*
 * Dagger component that exposes the publish-route presenter and the drive-ride interactor from
 * PublishRideModule, with the bindings of AppComponent available.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.IPublishRoutePresenter;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PublishRideModule.class)
public interface PublishRideComponent {
    IPublishRoutePresenter getPublishRoutePresenter();
    IDriveRideInteractor getDriveRideInteractor();
}
