/*
 * Supplies the VehicleDetailView stored in a ProfileModule through getView().
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.vehicledetails.VehicleDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_GetViewFactory implements Factory<VehicleDetailView> {
  private final ProfileModule module;

  public ProfileModule_GetViewFactory(ProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VehicleDetailView get() {
    // Throws NullPointerException when the module was not built with a VehicleDetailView, for
    // example when it was built through the EditProfileView constructor.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VehicleDetailView> create(ProfileModule module) {
    return new ProfileModule_GetViewFactory(module);
  }
}
