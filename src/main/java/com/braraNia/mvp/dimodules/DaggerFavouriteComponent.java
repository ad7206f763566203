/*
 * Wires the favourites screen. Context is pulled from the AppComponent through an anonymous
 * Factory, and FavouriteModule's presenter factory receives that Context provider. Only the
 * presenter is DoubleCheck-wrapped, so getFavouritesPresenter() returns one cached instance, while
 * each Context request goes back to appComponent.getContext().
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.favrouites.IFavouritePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFavouriteComponent implements FavouriteComponent {
  private static final boolean $assertionsDisabled;

  private Provider<Context> contextProvider;

  private Provider<IFavouritePresenter> favouritesPresenterProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerFavouriteComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The anonymous factory copies builder.appComponent when it is created; get() throws
    // NullPointerException with the given message if the AppComponent returns a null Context.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.favouritesPresenterProvider =
        DoubleCheck.provider(
            FavouriteModule_ProvidesRatingPresenterFactory.create(
                builder.favouriteModule, contextProvider));
  }

  /**
   * The first call runs the module factory with the Context provider; later calls return the
   * cached presenter.
   */
  @Override
  public IFavouritePresenter getFavouritesPresenter() {
    return favouritesPresenterProvider.get();
  }

  public static final class Builder {
    private FavouriteModule favouriteModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing FavouriteModule is replaced by a new default one, but appComponent is mandatory
     * because the Context provider reads from it.
     */
    public FavouriteComponent build() {
      if (favouriteModule == null) {
        this.favouriteModule = new FavouriteModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavouriteComponent(this);
    }

    public Builder favouriteModule(FavouriteModule favouriteModule) {
      this.favouriteModule = Preconditions.checkNotNull(favouriteModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
