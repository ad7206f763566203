/*
 * Builds UploadPictureViewModel instances for Dagger: get takes the application from the provider,
 * constructs a new view model with it and passes it through the members injector, so each call
 * returns a fresh object.
 */
package com.braraNia.phase1.viewmodel;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadPictureViewModel_Factory implements Factory<UploadPictureViewModel> {

  private final MembersInjector<UploadPictureViewModel> membersInjector;

  private final Provider<Application> applicationProvider;

  public UploadPictureViewModel_Factory(
      MembersInjector<UploadPictureViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UploadPictureViewModel get() {
    return MembersInjectors.injectMembers(
        membersInjector, new UploadPictureViewModel(applicationProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<UploadPictureViewModel> create(
      MembersInjector<UploadPictureViewModel> membersInjector,
      Provider<Application> applicationProvider) {
    return new UploadPictureViewModel_Factory(membersInjector, applicationProvider);
  }
}
