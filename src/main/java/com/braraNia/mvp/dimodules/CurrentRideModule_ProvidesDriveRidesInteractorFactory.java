/*
 * Wraps a CurrentRideModule so each get() call asks the module's providesDriveRidesInteractor()
 * for an IDriveRideInteractor; create() is the static entry point that DaggerCurrentRideComponent
 * uses.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentRideModule_ProvidesDriveRidesInteractorFactory implements Factory<IDriveRideInteractor> {
  private static final boolean $assertionsDisabled;

  private final CurrentRideModule module;

  static {
    $assertionsDisabled = true;
  }

  public CurrentRideModule_ProvidesDriveRidesInteractorFactory(CurrentRideModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public IDriveRideInteractor get() {
    return Preconditions.checkNotNull(
      module.providesDriveRidesInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDriveRideInteractor> create(CurrentRideModule module) {
    return new CurrentRideModule_ProvidesDriveRidesInteractorFactory(module);
  }
}
