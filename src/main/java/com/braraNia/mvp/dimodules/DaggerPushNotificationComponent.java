/*
 * Supplies the ride-request interactor to objects that are created elsewhere. initialize() builds
 * a DoubleCheck-cached RideRequestInteractor from a PushNotificationModule and the AppComponent's
 * context. Two members injectors then use that provider to fill the injectable members of a
 * PushActionsService or an IncomingRequestDialog when inject is called on them. Within one
 * component, both targets get the same interactor instance.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.gcm.PushActionsService;
import com.braraNia.gcm.PushActionsService_MembersInjector;
import com.braraNia.ui.alertdialogs.IncomingRequestDialog;
import com.braraNia.ui.alertdialogs.IncomingRequestDialog_MembersInjector;
import com.braraNia.ui.notification.RideRequestInteractor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPushNotificationComponent implements PushNotificationComponent {
    private Provider<RideRequestInteractor> providesRideRequestInteractorProvider;
    /**
     * Members injectors populate fields of instances that already exist, rather than constructing
     * new objects.
     */
    private MembersInjector<PushActionsService> pushActionsServiceMembersInjector;
    private MembersInjector<IncomingRequestDialog> incomingRequestDialogMembersInjector;
    private Provider<Context> getContextProvider;

    private DaggerPushNotificationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The AppComponent is captured once. Each get() fetches the context again, and a null
        // context throws NullPointerException with this message.
        this.getContextProvider = new Factory<Context>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The interactor is cached here, so every injection through this component reuses one
        // instance.
        this.providesRideRequestInteractorProvider =
                DoubleCheck.provider(
                        PushNotificationModule_ProvidesRideRequestInteractorFactory.create(
                                builder.pushNotificationModule,
                                getContextProvider));

        // Both injectors hold the same cached provider. This is why the service and the dialog
        // share the interactor.
        this.pushActionsServiceMembersInjector =
                PushActionsService_MembersInjector.create(providesRideRequestInteractorProvider);

        this.incomingRequestDialogMembersInjector =
                IncomingRequestDialog_MembersInjector.create(providesRideRequestInteractorProvider);
    }

    /**
     * The capitalised name comes from the component interface this class implements. The service
     * instance must already exist, and injectMembers fills its injectable members.
     */
    @Override
    public void Inject(PushActionsService pushActionsService) {
        pushActionsServiceMembersInjector.injectMembers(pushActionsService);
    }

    @Override
    public void inject(IncomingRequestDialog incomingRequestDialog) {
        incomingRequestDialogMembersInjector.injectMembers(incomingRequestDialog);
    }


    public static final class Builder {
        private PushNotificationModule pushNotificationModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * PushNotificationModule defaults to new PushNotificationModule() when not set. A missing
         * AppComponent raises IllegalStateException.
         */
        public PushNotificationComponent build() {
            if (pushNotificationModule == null) {
                this.pushNotificationModule = new PushNotificationModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPushNotificationComponent(this);
        }

        public Builder pushNotificationModule(PushNotificationModule pushNotificationModule) {
            this.pushNotificationModule = Preconditions.checkNotNull(pushNotificationModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
