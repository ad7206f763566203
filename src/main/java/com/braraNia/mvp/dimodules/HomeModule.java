/*
 * Creates a HomeInteractor, plus a HomePresenter built around an injected IHomeInteractor, with
 * both bindings at ActivityScope.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.home.HomeInteractor;
import com.braraNia.ui.home.HomePresenter;
import com.braraNia.ui.home.IHomeInteractor;
import com.braraNia.ui.home.IHomePresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public final class HomeModule {
    @ActivityScope
    @Provides
    public IHomeInteractor provideHomeInteractor() {
        return new HomeInteractor();
    }

    @ActivityScope
    @Provides
    public IHomePresenter providePresenter(IHomeInteractor interactor) {
        return new HomePresenter(interactor);
    }
}
