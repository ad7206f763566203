/*
 * Wires the profile feature from a ProfileModule and an AppComponent. initialize() caches one
 * profile interactor, built with the context, and both the vehicle-detail and edit-profile
 * presenters are built from it together with their own cached views. A verification interactor
 * built from the module alone is also cached. Getters return these per-component instances.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.verification.VerificationInteractor;
import com.braraNia.ui.profile.EditProfileView;
import com.braraNia.ui.profile.IEditProfilePresenter;
import com.braraNia.ui.profile.IProfileInteractor;
import com.braraNia.ui.vehicledetails.IVehicleDetailPresenter;
import com.braraNia.ui.vehicledetails.VehicleDetailView;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileComponent implements ProfileComponent {
    private Provider<IProfileInteractor> providesProfileInteractorProvider;
    private Provider<IVehicleDetailPresenter> providesVehicleDetailPresenterProvider;
    private Provider<VehicleDetailView> getViewProvider;
    private Provider<Context> getContextProvider;
    private Provider<EditProfileView> getEditProfileViewProvider;
    private Provider<IEditProfilePresenter> provideEditProfilePresenterProvider;
    private Provider<VerificationInteractor> providesVerificationInteractorProvider;

    private DaggerProfileComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The vehicle-detail view is assigned before its presenter because the presenter factory
        // captures this provider at create time.
        this.getViewProvider = DoubleCheck.provider(ProfileModule_GetViewFactory.create(builder.profileModule));

        // Each get() calls the AppComponent again, with no caching. A null context becomes a
        // NullPointerException carrying this message.
        this.getContextProvider = new Factory<Context>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // This one cached interactor is handed to both presenters below, so the vehicle-detail and
        // edit-profile presenters share it.
        this.providesProfileInteractorProvider = DoubleCheck
                .provider(ProfileModule_ProvidesProfileInteractorFactory.create(builder.profileModule, getContextProvider));

        this.providesVehicleDetailPresenterProvider = DoubleCheck.provider(
                ProfileModule_ProvidesVehicleDetailPresenterFactory.create(
                        builder.profileModule, getViewProvider, providesProfileInteractorProvider));

        this.getEditProfileViewProvider = DoubleCheck.provider(ProfileModule_GetEditProfileViewFactory.create(builder.profileModule));

        this.provideEditProfilePresenterProvider = DoubleCheck.provider(
                ProfileModule_ProvideEditProfilePresenterFactory.create(
                        builder.profileModule, getEditProfileViewProvider, providesProfileInteractorProvider));

        // The verification interactor takes only the module, with no context or view.
        this.providesVerificationInteractorProvider = DoubleCheck
                .provider(ProfileModule_ProvidesVerificationInteractorFactory.create(builder.profileModule));
    }

    @Override
    public IVehicleDetailPresenter getVehicleDetailsPresenter() {
        return providesVehicleDetailPresenterProvider.get();
    }

    @Override
    public IEditProfilePresenter getEditProfilePresenter() {
        return provideEditProfilePresenterProvider.get();
    }

    @Override
    public VerificationInteractor getVerificationInteractor() {
        return providesVerificationInteractorProvider.get();
    }


    public static final class Builder {
        private ProfileModule profileModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * ProfileModule is optional: for example, builder().appComponent(c).build() succeeds and
         * uses new ProfileModule(). Only a missing AppComponent raises IllegalStateException.
         */
        public ProfileComponent build() {
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProfileComponent(this);
        }

        /**
         * Passing null throws NullPointerException here, rather than falling back to the default
         * module in build().
         */
        public Builder profileModule(ProfileModule profileModule) {
            this.profileModule = Preconditions.checkNotNull(profileModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
