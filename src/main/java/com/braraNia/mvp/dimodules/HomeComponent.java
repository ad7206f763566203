/*
 * Declares the activity-scoped home graph on top of AppComponent and HomeModule, and exposes the
 * home presenter and the home interactor.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.home.IHomeInteractor;
import com.braraNia.ui.home.IHomePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {HomeModule.class})
public interface HomeComponent {

    IHomePresenter getHomePresenter();
    IHomeInteractor getHomeInteractor();
}
