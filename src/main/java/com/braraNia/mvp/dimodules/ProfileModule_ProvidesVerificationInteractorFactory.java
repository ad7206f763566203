/*
 * Exposes ProfileModule.providesVerificationInteractor() as a Dagger Factory. That method needs no
 * inputs and builds a new VerificationInteractorImpl on each call.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.auth.verification.VerificationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvidesVerificationInteractorFactory
    implements Factory<VerificationInteractor> {
  private final ProfileModule module;

  public ProfileModule_ProvidesVerificationInteractorFactory(ProfileModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VerificationInteractor get() {
    // No cache is kept here, so each get() returns a distinct interactor, and null is rejected
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.providesVerificationInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerificationInteractor> create(ProfileModule module) {
    return new ProfileModule_ProvidesVerificationInteractorFactory(module);
  }
}
