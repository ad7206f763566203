/*
 * Builds the publish-route presenter on demand: get() pulls a view and an interactor from the two
 * providers and passes them to PublishRideModule.providesPublishRidePresenter. The module and both
 * providers are fixed at construction. create does the same as calling the constructor.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.IPublishRoutePresenter;
import com.braraNia.ui.driveride.PublishRouteView;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishRideModule_ProvidesPublishRidePresenterFactory implements Factory<IPublishRoutePresenter> {
  private static final boolean $assertionsDisabled;
  private final PublishRideModule module;
  /**
   * This provider is asked again on every get(); whether the same interactor comes back depends on
   * the provider, not on this class.
   */
  private final Provider<IDriveRideInteractor> interactorProvider;
  private final Provider<PublishRouteView> viewProvider;

  static {
    $assertionsDisabled = true;
  }

  /**
   * Parameter order is module, view, interactor, while the fields list the interactor first; calls
   * to create must follow the parameter order.
   */
  public PublishRideModule_ProvidesPublishRidePresenterFactory(PublishRideModule module, Provider<PublishRouteView> viewProvider, Provider<IDriveRideInteractor> interactorProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IPublishRoutePresenter get() {
    // The view is fetched before the interactor, matching the module method's parameters; a null
    // result raises NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.providesPublishRidePresenter(this.viewProvider.get(), this.interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPublishRoutePresenter> create(PublishRideModule module, Provider<PublishRouteView> viewProvider, Provider<IDriveRideInteractor> interactorProvider) {
    return new PublishRideModule_ProvidesPublishRidePresenterFactory(module, viewProvider, interactorProvider);
  }
}
