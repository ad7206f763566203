/*
 * Factory returning the RidesView stored in a RidesModule; every get() hands back that same
 * reference, and a null view makes get() throw NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.RidesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RidesModule_ProvidesRidesViewFactory implements Factory<RidesView> {
  private static final boolean $assertionsDisabled;
  private final RidesModule module;

  static {
    // Always true, which skips the constructor's null check.
    $assertionsDisabled = true;
  }

  public RidesModule_ProvidesRidesViewFactory(RidesModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public RidesView get() {
    return Preconditions.checkNotNull(this.module.providesRidesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RidesView> create(RidesModule module) {
    return new RidesModule_ProvidesRidesViewFactory(module);
  }
}
