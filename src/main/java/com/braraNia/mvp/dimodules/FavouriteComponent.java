/*
 * Declares the activity-scoped favourites graph over AppComponent and FavouriteModule and exposes
 * only the favourites presenter.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.favrouites.IFavouritePresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {FavouriteModule.class})
public interface FavouriteComponent {
    IFavouritePresenter getFavouritesPresenter();
}
