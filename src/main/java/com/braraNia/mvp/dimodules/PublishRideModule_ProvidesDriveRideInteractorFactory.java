/*
 * Wraps PublishRideModule.providesDriveRideInteractor as a Factory. It calls the module on every
 * get(), so each call yields a new DriveRideInteractor, and it throws NullPointerException if the
 * module returns null.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishRideModule_ProvidesDriveRideInteractorFactory implements Factory<IDriveRideInteractor> {
  private static final boolean $assertionsDisabled;
  private final PublishRideModule module;

  static {
    // The flag is fixed at true, so the constructor's null check never throws; a null module only
    // fails later, when get() dereferences it.
    $assertionsDisabled = true;
  }

  public PublishRideModule_ProvidesDriveRideInteractorFactory(PublishRideModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public IDriveRideInteractor get() {
    return Preconditions.checkNotNull(this.module.providesDriveRideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDriveRideInteractor> create(PublishRideModule module) {
    return new PublishRideModule_ProvidesDriveRideInteractorFactory(module);
  }
}
