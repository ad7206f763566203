/*
 * Supplies WalletInteractorImpl for dependency injection: each get() asks the provider for a
 * Context and builds a new instance, so nothing is cached between calls. The assert rejects a null
 * provider only when assertions are enabled.
 */
package com.braraNia.ui.payment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletInteractorImpl_Factory implements Factory<WalletInteractorImpl> {
  private final Provider<Context> contextProvider;

  public WalletInteractorImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WalletInteractorImpl get() {
    return new WalletInteractorImpl(contextProvider.get());
  }

  public static Factory<WalletInteractorImpl> create(Provider<Context> contextProvider) {
    return new WalletInteractorImpl_Factory(contextProvider);
  }
}
