/*
 * Acts as the minimal root component: the Builder requires an AppModule, and getContext()
 * delegates to a factory built from that module. The provider is not wrapped in DoubleCheck, so
 * each getContext() call goes back to the module's factory. The other components in this package
 * reach Context through this method.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private static final boolean $assertionsDisabled;

  private Provider<Context> contextProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerAppComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.contextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * AppModule has no default here; build() throws IllegalStateException if appModule(...) was
     * never called.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
