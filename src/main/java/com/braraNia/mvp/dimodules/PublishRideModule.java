/*
 * Supplies the publish-route screen's objects: the view passed to the constructor, a new
 * DriveRideInteractor, and a PublishRoutePresenter built from those two. The view must be passed
 * in when the module is created, because providesPublishRouteView only returns the stored
 * reference.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.IPublishRoutePresenter;
import com.braraNia.ui.driveride.PublishRoutePresenter;
import com.braraNia.ui.driveride.PublishRouteView;
import com.braraNia.ui.search.DriveRideInteractor;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class PublishRideModule {


    /**
     * Assigned only by the constructor; if null is passed it stays null.
     */
    private PublishRouteView view=null;

    public PublishRideModule(PublishRouteView view){
        this.view=view;
    }

    @Provides @ActivityScope
    public PublishRouteView providesPublishRouteView()
    {
        return view;
    }

    @Provides @ActivityScope
    IDriveRideInteractor providesDriveRideInteractor()
    {
        return new DriveRideInteractor();
    }

    @Provides @ActivityScope
    IPublishRoutePresenter providesPublishRidePresenter(PublishRouteView view,IDriveRideInteractor interactor)
    {
        return new PublishRoutePresenter(view,interactor);
    }





}
