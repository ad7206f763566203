/*
 * Factory that returns the drive view held by a CurrentDriveModule and throws a
 * NullPointerException when that view is null.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.CurrentDriveView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentDriveModule_ProvidesCurrentDriveViewFactory implements Factory<CurrentDriveView> {
  private static final boolean $assertionsOff;

  private final CurrentDriveModule module;

  static {
    // Fixed at true, so a null module is accepted here and fails only on the first get().
    $assertionsOff = true;
  }

  public CurrentDriveModule_ProvidesCurrentDriveViewFactory(CurrentDriveModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public CurrentDriveView get() {
    // The module reads its public field on each call, so this returns whatever view the field
    // holds at that moment.
    return Preconditions.checkNotNull(
        module.providesCurrentDriveView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentDriveView> create(CurrentDriveModule module) {
    return new CurrentDriveModule_ProvidesCurrentDriveViewFactory(module);
  }
}
