/*
 * Creates an INotificationPresenter by resolving a NotificationsView and an
 * INotificationInteractor from providers and passing them to
 * NotificationsModule.provideNotificationPresenter, which constructs a new NotificationsPresenter.
 * Both providers are held for the factory's lifetime and queried on every get(). Which view and
 * interactor a presenter receives therefore depends on those providers, not on this class.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.notification.INotificationInteractor;
import com.braraNia.ui.notification.INotificationPresenter;
import com.braraNia.ui.notification.NotificationsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProvidesNotificationPresenterFactory
    implements Factory<INotificationPresenter> {
  private final NotificationsModule module;
  private final Provider<NotificationsView> notificationsViewProvider;
  private final Provider<INotificationInteractor> notificationInteractorProvider;

  public NotificationsModule_ProvidesNotificationPresenterFactory(
      NotificationsModule module,
      Provider<NotificationsView> notificationsViewProvider,
      Provider<INotificationInteractor> notificationInteractorProvider) {
    // These asserts fire only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert notificationsViewProvider != null;
    this.notificationsViewProvider = notificationsViewProvider;
    assert notificationInteractorProvider != null;
    this.notificationInteractorProvider = notificationInteractorProvider;
  }

  @Override
  public INotificationPresenter get() {
    // A null presenter is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationPresenter(
            notificationsViewProvider.get(), notificationInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INotificationPresenter> create(
      NotificationsModule module,
      Provider<NotificationsView> notificationsViewProvider,
      Provider<INotificationInteractor> notificationInteractorProvider) {
    return new NotificationsModule_ProvidesNotificationPresenterFactory(
        module, notificationsViewProvider, notificationInteractorProvider);
  }
}
