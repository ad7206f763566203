/*
 * Passes the EditProfileView held by a ProfileModule to Dagger through get().
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.profile.EditProfileView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_GetEditProfileViewFactory
    implements Factory<EditProfileView> {
  private final ProfileModule module;

  public ProfileModule_GetEditProfileViewFactory(ProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EditProfileView get() {
    // A module made with the VehicleDetailView or the no-argument constructor has no edit view, so
    // this throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getEditProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfileView> create(ProfileModule module) {
    return new ProfileModule_GetEditProfileViewFactory(module);
  }
}
