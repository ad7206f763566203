/*
 * Factory that builds the current-ride presenter by fetching an interactor and a view from two
 * providers and passing them to CurrentRideModule.providesCurrentRidePresenter. It stores the
 * providers, so every get() queries them again and gets a new presenter from the module. The
 * constructor performs no effective null checks, and only a null presenter is rejected, with a
 * NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentRideView;
import com.braraNia.ui.driveride.ICurrentRidePresenter;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrentRideModule_ProvidesCurrentRidePresenterFactory implements Factory<ICurrentRidePresenter> {
  private static final boolean $assertionsOff;

  private final CurrentRideModule module;

  private final Provider<IDriveRideInteractor> interactorProvider;

  private final Provider<CurrentRideView> viewProvider;

  static {
    // Fixed at true, so the constructor's three checks never throw, and a null module or provider
    // fails later inside get().
    $assertionsOff = true;
  }

  public CurrentRideModule_ProvidesCurrentRidePresenterFactory(
      CurrentRideModule module,
      Provider<IDriveRideInteractor> interactorProvider,
      Provider<CurrentRideView> viewProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
    if (!$assertionsOff && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public ICurrentRidePresenter get() {
    // The interactor provider is called before the view provider, because Java evaluates arguments
    // left to right in the order the module method declares them.
    return Preconditions.checkNotNull(
        module.providesCurrentRidePresenter(interactorProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed as Factory<ICurrentRidePresenter>, keeping the concrete class out of
   * callers' code.
   */
  public static Factory<ICurrentRidePresenter> create(
      CurrentRideModule module,
      Provider<IDriveRideInteractor> interactorProvider,
      Provider<CurrentRideView> viewProvider) {
    return new CurrentRideModule_ProvidesCurrentRidePresenterFactory(
        module, interactorProvider, viewProvider);
  }
}
