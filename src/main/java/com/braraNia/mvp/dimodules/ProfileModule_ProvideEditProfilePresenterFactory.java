/*
 * Builds an IEditProfilePresenter by resolving an EditProfileView and an IProfileInteractor from
 * providers and passing them to ProfileModule.provideEditProfilePresenter, which constructs a new
 * EditProfilePresenter. The providers are fixed when the factory is created and are queried again
 * on each get().
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.profile.EditProfileView;
import com.braraNia.ui.profile.IEditProfilePresenter;
import com.braraNia.ui.profile.IProfileInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideEditProfilePresenterFactory
    implements Factory<IEditProfilePresenter> {
  private final ProfileModule module;
  private final Provider<EditProfileView> editProfileViewProvider;
  private final Provider<IProfileInteractor> profileInteractorProvider;

  public ProfileModule_ProvideEditProfilePresenterFactory(
      ProfileModule module,
      Provider<EditProfileView> editProfileViewProvider,
      Provider<IProfileInteractor> profileInteractorProvider) {
    // These asserts take effect only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert editProfileViewProvider != null;
    this.editProfileViewProvider = editProfileViewProvider;
    assert profileInteractorProvider != null;
    this.profileInteractorProvider = profileInteractorProvider;
  }

  @Override
  public IEditProfilePresenter get() {
    // Arguments are evaluated left to right, so the view is resolved before the interactor. A null
    // presenter becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEditProfilePresenter(
            editProfileViewProvider.get(), profileInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IEditProfilePresenter> create(
      ProfileModule module,
      Provider<EditProfileView> editProfileViewProvider,
      Provider<IProfileInteractor> profileInteractorProvider) {
    return new ProfileModule_ProvideEditProfilePresenterFactory(
        module, editProfileViewProvider, profileInteractorProvider);
  }
}
