/*
 * Supplies an IFavouritePresenter by fetching a Context and handing it to
 * FavouriteModule.provideFavouritePresenter on every get. The result passes through checkNotNull,
 * so a null presenter raises a NullPointerException instead of being returned.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.favrouites.IFavouritePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvidesRatingPresenterFactory implements Factory<IFavouritePresenter> {
    private final FavouriteModule module;
    private final Provider<Context> contextProvider;

    /**
     * Both references are stored exactly as given. The asserts guard against null only when
     * assertions are enabled.
     */
    public FavouriteModule_ProvidesRatingPresenterFactory(
            FavouriteModule module,
            Provider<Context> contextProvider
    ) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public IFavouritePresenter get() {
        return Preconditions.checkNotNull(this.module.provideFavouritePresenter(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static Factory<IFavouritePresenter> create(FavouriteModule module, Provider<Context> contextProvider) {
        return new FavouriteModule_ProvidesRatingPresenterFactory(module, contextProvider);
    }
}
