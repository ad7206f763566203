/*
 * Supplies an IDrivesPresenter by pulling a view and a trips interactor from the two given
 * providers and passing them to DrivesModule.providesDrivesPresenter. Both providers are asked
 * again on each get. Whether successive presenters share a view or an interactor therefore depends
 * on whether those providers cache.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.DrivesView;
import com.braraNia.ui.trips.IDrivesPresenter;
import com.braraNia.ui.trips.ITripsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrivesModule_ProvidesRidesPresenterFactory implements Factory<IDrivesPresenter> {
  private final DrivesModule module;
  private final Provider<DrivesView> viewProvider;
  private final Provider<ITripsInteractor> interactorProvider;

  /**
   * The asserts run only when assertions are enabled. Without them, a null provider shows up later
   * as a NullPointerException on get.
   */
  public DrivesModule_ProvidesRidesPresenterFactory(
      DrivesModule module,
      Provider<DrivesView> viewProvider,
      Provider<ITripsInteractor> interactorProvider) {  
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IDrivesPresenter get() {  
    // Java evaluates arguments left to right, so the view is fetched before the interactor. A null
    // presenter from the module raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesDrivesPresenter(viewProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDrivesPresenter> create(
      DrivesModule module,
      Provider<DrivesView> viewProvider,
      Provider<ITripsInteractor> interactorProvider) {  
    return new DrivesModule_ProvidesRidesPresenterFactory(module, viewProvider, interactorProvider);
  }
}
