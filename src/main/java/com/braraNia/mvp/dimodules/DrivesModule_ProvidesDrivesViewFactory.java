/*
 * Wraps DrivesModule.providesDrivesView as a Provider and asks the module again on every call to
 * get.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.trips.DrivesView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivesModule_ProvidesDrivesViewFactory implements Factory<DrivesView> {
  private final DrivesModule module;

  public DrivesModule_ProvidesDrivesViewFactory(DrivesModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DrivesView get() {  
    // If the module returns a null view, the caller gets a NullPointerException with this message
    // instead of null.
    return Preconditions.checkNotNull(
        module.providesDrivesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrivesView> create(DrivesModule module) {  
    return new DrivesModule_ProvidesDrivesViewFactory(module);
  }
}
