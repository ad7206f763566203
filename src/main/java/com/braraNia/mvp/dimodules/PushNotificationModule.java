/*
 * Provides a RideRequestInteractorImpl backed by a UserDao made from the injected Context; a new
 * UserDao is created on each call, so no two interactors built here share one.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.database.UserDao;
import com.braraNia.ui.notification.RideRequestInteractor;
import com.braraNia.ui.notification.RideRequestInteractorImpl;

import dagger.Provides;

@dagger.Module
public class PushNotificationModule {

    @ActivityScope
    @Provides
    RideRequestInteractor providesRideRequestInteractor(Context ctx)
    {
        return new RideRequestInteractorImpl(new UserDao(ctx));
    }
}
