/*
 * Builds a fresh NotificationsPresenter on every get call. It pulls the view and the interactor
 * from their providers, then passes the new instance through the members injector before returning
 * it.
 */
package com.braraNia.ui.notification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationsPresenter_Factory implements Factory<NotificationsPresenter> {
  private final MembersInjector<NotificationsPresenter> membersInjector;

  private final Provider<NotificationsView> viewProvider;

  private final Provider<INotificationInteractor> interactorProvider;

  public NotificationsPresenter_Factory(
      MembersInjector<NotificationsPresenter> membersInjector,
      Provider<NotificationsView> viewProvider,
      Provider<INotificationInteractor> interactorProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public NotificationsPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new NotificationsPresenter(viewProvider.get(), interactorProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory.
   */
  public static Factory<NotificationsPresenter> create(
      MembersInjector<NotificationsPresenter> membersInjector,
      Provider<NotificationsView> viewProvider,
      Provider<INotificationInteractor> interactorProvider) {
    return new NotificationsPresenter_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
