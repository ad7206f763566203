/*
 * Wraps RidesModule.providesTripsInteractor as a Factory; each get() runs the module method again
 * and so yields a new TripInteractor.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.ITripsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RidesModule_ProvidsTripsInteractorFactory implements Factory<ITripsInteractor> {
  private static final boolean $assertionsDisabled;
  private final RidesModule module;

  static {
    $assertionsDisabled = true;
  }

  public RidesModule_ProvidsTripsInteractorFactory(RidesModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public ITripsInteractor get() {
    // With the module shown this check always passes, because the method returns a newly
    // constructed object.
    return Preconditions.checkNotNull(this.module.providesTripsInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITripsInteractor> create(RidesModule module) {
    return new RidesModule_ProvidsTripsInteractorFactory(module);
  }
}
