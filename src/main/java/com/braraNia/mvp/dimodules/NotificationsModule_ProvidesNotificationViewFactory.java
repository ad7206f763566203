/*
 * Hands the NotificationsView stored in a NotificationsModule to Dagger through get(). Because the
 * module just returns its field, every call returns the same object.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.notification.NotificationsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_ProvidesNotificationViewFactory
    implements Factory<NotificationsView> {
  private final NotificationsModule module;

  public NotificationsModule_ProvidesNotificationViewFactory(NotificationsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationsView get() {
    // If the module was built with a null view, this throws NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.provideNotificationsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationsView> create(NotificationsModule module) {
    return new NotificationsModule_ProvidesNotificationViewFactory(module);
  }
}
