/*
 * Turns PushNotificationModule.providesRideRequestInteractor into a Factory: get() fetches a
 * Context from the provider given at construction and hands it to the module, so each call builds
 * a new interactor and UserDao. A null return from the module becomes a NullPointerException.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.notification.RideRequestInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationModule_ProvidesRideRequestInteractorFactory implements Factory<RideRequestInteractor> {
  private static final boolean $assertionsDisabled;
  private final PushNotificationModule module;
  private final Provider<Context> contextProvider;

  static {
    // Fixed at true, which makes the constructor's null checks inert; a null module or context
    // provider is only caught when get() dereferences it.
    $assertionsDisabled = true;
  }

  public PushNotificationModule_ProvidesRideRequestInteractorFactory(PushNotificationModule module, Provider<Context> contextProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  @Override
  public RideRequestInteractor get() {
    return Preconditions.checkNotNull(this.module.providesRideRequestInteractor(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RideRequestInteractor> create(PushNotificationModule module, Provider<Context> contextProvider) {
    return new PushNotificationModule_ProvidesRideRequestInteractorFactory(module, contextProvider);
  }
}
