/*
 * Provides a favourites interactor and a favourites presenter at ActivityScope, and each provider
 * method takes a Context argument.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.favrouites.FavouriteInteractor;
import com.braraNia.ui.favrouites.FavouritePresenter;
import com.braraNia.ui.favrouites.IFavouritePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class FavouriteModule {

    @ActivityScope
    @Provides
    FavouriteInteractor provideFavouriteInteractor(Context context) {
        return new FavouriteInteractor();
    }

    @ActivityScope
    @Provides
    IFavouritePresenter provideFavouritePresenter(Context context) {
        // The presenter is given its own new FavouriteInteractor, not the one from
        // provideFavouriteInteractor, so the two are separate instances.
        return new FavouritePresenter(new FavouriteInteractor());
    }
}
