/*
 * Dagger component that exposes the notification presenter, interactor and view built by
 * NotificationsModule. The bindings of AppComponent are also available to that module.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.notification.INotificationInteractor;
import com.braraNia.ui.notification.INotificationPresenter;
import com.braraNia.ui.notification.NotificationsView;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = NotificationsModule.class)
public interface NotificationComponent {
    INotificationPresenter getNotificationPresenter();
    INotificationInteractor getNotificationInteractor();
    NotificationsView getNotificationView();
}
