/*
 * Wires the ride-publishing screen. The Builder requires a PublishRideModule and an AppComponent,
 * and initialize() creates cached providers for the drive-ride interactor, the publish-route view
 * and a presenter built from both. Because every provider is wrapped in DoubleCheck,
 * getDriveRideInteractor() returns the same interactor object that the presenter received.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.driveride.IPublishRoutePresenter;
import com.braraNia.ui.driveride.PublishRouteView;
import com.braraNia.ui.search.IDriveRideInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublishRideComponent implements PublishRideComponent {
    private Provider<IDriveRideInteractor> providesDriveRideInteractorProvider;
    private Provider<PublishRouteView> providesPublishRouteViewProvider;
    private Provider<IPublishRoutePresenter> providesPublishRidePresenterProvider;

    private DaggerPublishRideComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This method Initialize all interactors, View and Presenters using {@link DoubleCheck#provider(Provider)} as singleton.
     */
    private void initialize(final Builder builder) {

        // The interactor and view are assigned before the presenter because its factory takes
        // these provider references when it is created.
        this.providesDriveRideInteractorProvider = DoubleCheck
                .provider(PublishRideModule_ProvidesDriveRideInteractorFactory.create(builder.publishRideModule));

        this.providesPublishRouteViewProvider = DoubleCheck
                .provider(PublishRideModule_ProvidesPublishRouteViewFactory.create(builder.publishRideModule));

        // The presenter is built lazily on the first getPublishRoutePresenter() call and then
        // reused for the component's lifetime.
        this.providesPublishRidePresenterProvider =
                DoubleCheck.provider(
                        PublishRideModule_ProvidesPublishRidePresenterFactory.create(
                                builder.publishRideModule,
                                providesPublishRouteViewProvider,
                                providesDriveRideInteractorProvider));

    }

    @Override
    public IDriveRideInteractor getDriveRideInteractor() {
        return providesDriveRideInteractorProvider.get();
    }

    @Override
    public IPublishRoutePresenter getPublishRoutePresenter() {
        return providesPublishRidePresenterProvider.get();
    }


    /**
     * Each setter rejects null with NullPointerException and returns the builder for chaining.
     */
    public static final class Builder {
        private PublishRideModule publishRideModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both values are required and checked in this order. A builder missing both reports
         * PublishRideModule in the IllegalStateException.
         */
        public PublishRideComponent build() {
            if (publishRideModule == null) {
                throw new IllegalStateException(PublishRideModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPublishRideComponent(this);
        }

        public Builder publishRideModule(PublishRideModule publishRideModule) {
            this.publishRideModule = Preconditions.checkNotNull(publishRideModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
