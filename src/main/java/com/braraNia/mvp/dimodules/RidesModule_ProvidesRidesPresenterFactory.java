/*
 * Builds the rides presenter on demand: get() fetches the RidesView and an ITripsInteractor from
 * the providers given at construction and passes them to RidesModule.providesRidesPresenter, which
 * creates a new RidesPresenter.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.IRidesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;
import com.braraNia.ui.trips.RidesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RidesModule_ProvidesRidesPresenterFactory implements Factory<IRidesPresenter> {
  private static final boolean $assertionsDisabled;
  private final RidesModule module;
  private final Provider<ITripsInteractor> interactorProvider;
  private final Provider<RidesView> viewProvider;

  static {
    // Set true, so none of the three constructor assertions runs and null arguments are accepted.
    $assertionsDisabled = true;
  }

  public RidesModule_ProvidesRidesPresenterFactory(RidesModule module, Provider<RidesView> viewProvider, Provider<ITripsInteractor> interactorProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IRidesPresenter get() {
    // The view is fetched before the interactor on every call; a null result from the module
    // raises NullPointerException with the quoted message.
    return Preconditions.checkNotNull(this.module.providesRidesPresenter(this.viewProvider.get(), this.interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRidesPresenter> create(RidesModule module, Provider<RidesView> viewProvider, Provider<ITripsInteractor> interactorProvider) {
    return new RidesModule_ProvidesRidesPresenterFactory(module, viewProvider, interactorProvider);
  }
}
