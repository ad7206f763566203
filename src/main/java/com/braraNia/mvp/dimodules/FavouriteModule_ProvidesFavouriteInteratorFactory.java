/*
 * Wraps FavouriteModule.provideFavouriteInteractor as a Provider. On each get it fetches a Context
 * from its provider and passes it in. The returned interactor goes through checkNotNull, which
 * turns a null into a NullPointerException with the fixed message.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.favrouites.FavouriteInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouriteModule_ProvidesFavouriteInteratorFactory implements Factory<FavouriteInteractor> {
    private final FavouriteModule module;
    private final Provider<Context> contextProvider;

    /**
     * The asserts reject null dependencies only when assertions are enabled.
     */
    public FavouriteModule_ProvidesFavouriteInteratorFactory(FavouriteModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public FavouriteInteractor get() {
        // Each call reaches the module anew, so any caching has to come from a wrapper such as
        // DoubleCheck.
        return Preconditions.checkNotNull(this.module.provideFavouriteInteractor(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FavouriteInteractor> create(FavouriteModule module, Provider<Context> contextProvider) {
        return new FavouriteModule_ProvidesFavouriteInteratorFactory(module, contextProvider);
    }
}
