/*
 * Binds the notification screen. The caller passes in an existing NotificationsView, and the
 * module hands it back unchanged, creates a new NotificationInteractor, and combines both into a
 * NotificationsPresenter.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.notification.INotificationInteractor;
import com.braraNia.ui.notification.INotificationPresenter;
import com.braraNia.ui.notification.NotificationInteractor;
import com.braraNia.ui.notification.NotificationsPresenter;
import com.braraNia.ui.notification.NotificationsView;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class NotificationsModule {
    /**
     * Set only by the constructor. provideNotificationsView returns it as is, and its factory
     * rejects null, so it must be non-null before injection.
     */
    NotificationsView notificationsView;

    public NotificationsModule(NotificationsView notificationsView){
        this.notificationsView = notificationsView;
    }

    @ActivityScope
    @Provides
    INotificationInteractor provideNotificationInteractor(){
        return new NotificationInteractor();
    }

    @ActivityScope
    @Provides
    NotificationsView provideNotificationsView(){
        return notificationsView;
    }

    /**
     * Both arguments come from the other two bindings in this module.
     */
    @ActivityScope
    @Provides
    INotificationPresenter provideNotificationPresenter(NotificationsView view, INotificationInteractor interactor){
        return new NotificationsPresenter(view, interactor);
    }
}
