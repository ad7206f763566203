/*
 * Exposes the PublishRouteView held by a PublishRideModule as a Factory; get() returns that same
 * stored reference every time and builds nothing.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.PublishRouteView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublishRideModule_ProvidesPublishRouteViewFactory implements Factory<PublishRouteView> {
  private static final boolean $assertionsDisabled;
  private final PublishRideModule module;

  static {
    $assertionsDisabled = true;
  }

  public PublishRideModule_ProvidesPublishRouteViewFactory(PublishRideModule module) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public PublishRouteView get() {
    // If the module was built with a null view, this throws NullPointerException with the message,
    // so the view must be supplied to the module first.
    return Preconditions.checkNotNull(this.module.providesPublishRouteView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishRouteView> create(PublishRideModule module) {
    return new PublishRideModule_ProvidesPublishRouteViewFactory(module);
  }
}
