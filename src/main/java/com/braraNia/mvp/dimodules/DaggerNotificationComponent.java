/*
 * Wires the notifications feature. The Builder takes a NotificationsModule and an AppComponent,
 * and initialize() creates DoubleCheck-cached providers for the view, the interactor and a
 * presenter built from those two. The getters return these cached instances, so within one
 * component getNotificationView() and getNotificationInteractor() return the same objects that
 * were handed to the presenter.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.notification.INotificationInteractor;
import com.braraNia.ui.notification.INotificationPresenter;
import com.braraNia.ui.notification.NotificationsView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationComponent implements NotificationComponent {
    private Provider<INotificationPresenter> providesNotificationPresenterProvider;
    private Provider<NotificationsView> providesNotificationViewProvider;
    private Provider<INotificationInteractor> providesNotificationInteractorProvider;

    private DaggerNotificationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The view and interactor providers are assigned first because the presenter factory below
        // captures them at create time. If they were assigned after it, the factory would receive
        // null.
        this.providesNotificationViewProvider = DoubleCheck.provider(NotificationsModule_ProvidesNotificationViewFactory
                .create(builder.notificationsModule));

        this.providesNotificationInteractorProvider = DoubleCheck
                .provider(NotificationsModule_ProvidesNotificationInteractorFactory.create(builder.notificationsModule));

        // The presenter is cached like its inputs, so it is built at most once per component, on
        // the first getNotificationPresenter() call.
        this.providesNotificationPresenterProvider = DoubleCheck.provider(
                NotificationsModule_ProvidesNotificationPresenterFactory.create(
                        builder.notificationsModule, providesNotificationViewProvider, providesNotificationInteractorProvider));
    }

    @Override
    public INotificationPresenter getNotificationPresenter() {
        return providesNotificationPresenterProvider.get();
    }

    @Override
    public NotificationsView getNotificationView() {
        return providesNotificationViewProvider.get();
    }

    @Override
    public INotificationInteractor getNotificationInteractor() {
        return providesNotificationInteractorProvider.get();
    }

    /**
     * Setters reject null with NullPointerException and return the builder, so calls can be
     * chained in any order before build().
     */
    public static final class Builder {
        private NotificationsModule notificationsModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both values are required. A missing one raises IllegalStateException naming its class.
         * The checks run in field order, so a builder lacking both reports NotificationsModule.
         */
        public NotificationComponent build() {
            if (notificationsModule == null) {
                throw new IllegalStateException(NotificationsModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerNotificationComponent(this);
        }

        public Builder notificationsModule(NotificationsModule notificationsModule) {
            this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
