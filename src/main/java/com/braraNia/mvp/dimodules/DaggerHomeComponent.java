/*
 * Wires the home screen: an IHomeInteractor provider is built from HomeModule and handed to the
 * IHomePresenter factory. Both are DoubleCheck-wrapped, so getHomeInteractor() returns the same
 * interactor the presenter received, created once per component when first needed.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.home.IHomeInteractor;
import com.braraNia.ui.home.IHomePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private static final boolean $assertionsDisabled;

  private Provider<IHomeInteractor> homeInteractorProvider;

  private Provider<IHomePresenter> homePresenterProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerHomeComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The interactor provider must be assigned first; swapping the two statements would hand the
   * presenter factory a null field.
   */
  private void initialize(final Builder builder) {
    this.homeInteractorProvider =
        DoubleCheck.provider(HomeModule_ProvideHomeInteractorFactory.create(builder.homeModule));
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvidePresenterFactory.create(
                builder.homeModule, homeInteractorProvider));
  }

  @Override
  public IHomePresenter getHomePresenter() {
    return homePresenterProvider.get();
  }

  @Override
  public IHomeInteractor getHomeInteractor() {
    return homeInteractorProvider.get();
  }

  public static final class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing HomeModule defaults to new HomeModule(), so callers need only supply appComponent;
     * omitting appComponent throws IllegalStateException.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * An explicit null is rejected here with NullPointerException rather than falling back to the
     * default module.
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
