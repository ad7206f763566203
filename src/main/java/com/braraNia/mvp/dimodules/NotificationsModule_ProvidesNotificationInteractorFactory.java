/*
 * Exposes NotificationsModule.provideNotificationInteractor() as a Dagger Factory. That method
 * constructs a new NotificationInteractor, so each get() on this class yields a fresh instance,
 * since this class caches nothing.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.notification.INotificationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_ProvidesNotificationInteractorFactory
    implements Factory<INotificationInteractor> {
  private final NotificationsModule module;

  public NotificationsModule_ProvidesNotificationInteractorFactory(NotificationsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public INotificationInteractor get() {
    // Rejects a null interactor with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNotificationInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INotificationInteractor> create(NotificationsModule module) {
    return new NotificationsModule_ProvidesNotificationInteractorFactory(module);
  }
}
