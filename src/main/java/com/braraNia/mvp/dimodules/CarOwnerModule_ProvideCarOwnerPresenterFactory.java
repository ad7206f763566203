/*
 * Factory that builds the choose-car presenter by passing a view and an interactor from its
 * providers to CarOwnerModule.provideCarOwnerPresenter. It keeps the providers rather than their
 * values, so each get() asks both providers again. Whether the same view or interactor comes back
 * depends on how those providers were wired. Null checks on the inputs are disabled, and only a
 * null presenter is rejected.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.CarOwnerView;
import com.braraNia.ui.search.DriveRideInteractor;
import com.braraNia.ui.search.IChooseCarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CarOwnerModule_ProvideCarOwnerPresenterFactory implements Factory<IChooseCarPresenter> {
  private static final boolean $assertionsOff;

  private final CarOwnerModule module;

  private final Provider<CarOwnerView> viewProvider;

  private final Provider<DriveRideInteractor> interactorProvider;

  static {
    // Fixed at true, so none of the constructor's three null checks run, and a null module or
    // provider surfaces later as a NullPointerException inside get().
    $assertionsOff = true;
  }

  public CarOwnerModule_ProvideCarOwnerPresenterFactory(
      CarOwnerModule module,
      Provider<CarOwnerView> viewProvider,
      Provider<DriveRideInteractor> interactorProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsOff && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public IChooseCarPresenter get() {
    // Java evaluates the arguments left to right, so the view provider is called before the
    // interactor provider. The module method uses new, so each call yields a distinct
    // ChooseCarPresenter.
    return Preconditions.checkNotNull(
        module.provideCarOwnerPresenter(viewProvider.get(), interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory typed only as Factory<IChooseCarPresenter>, so callers wire it without
   * depending on this concrete class.
   */
  public static Factory<IChooseCarPresenter> create(
      CarOwnerModule module,
      Provider<CarOwnerView> viewProvider,
      Provider<DriveRideInteractor> interactorProvider) {
    return new CarOwnerModule_ProvideCarOwnerPresenterFactory(module, viewProvider, interactorProvider);
  }
}
