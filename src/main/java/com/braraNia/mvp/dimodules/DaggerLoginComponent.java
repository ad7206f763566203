/*
 * Wires the login feature's object graph. A Builder collects a LoginModule, an optional
 * FacebookModule and an AppComponent, and build() passes itself to the private constructor, which
 * sets up one provider per dependency in initialize(). The public getters only call get() on those
 * providers, so each object is created the first time it is asked for. All providers except the
 * context and the Facebook interactor are wrapped in DoubleCheck, so one component instance keeps
 * returning the same interactor, views and presenters.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.facebook.IFacebookInteractor;
import com.braraNia.ui.auth.login.ForgotPswdInteractor;
import com.braraNia.ui.auth.login.ForgotPswdPresenter;
import com.braraNia.ui.auth.login.ForgotPswdView;
import com.braraNia.ui.auth.login.ILoginInteractor;
import com.braraNia.ui.auth.login.ILoginPresenter;
import com.braraNia.ui.auth.login.LoginView;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    private Provider<ILoginInteractor> loginInteractorProvider;
    /**
     * Both the login presenter and the Facebook interactor are built from this one cached
     * LoginView provider, so they receive the same view object.
     */
    private Provider<LoginView> getViewProvider;
    private Provider<ILoginPresenter> providesLoginPresenterProvider;
    private Provider<IFacebookInteractor> provideFacebookInteractorProvider;
    private Provider<ForgotPswdView> getForgotPswdViewProvider;
    private Provider<ForgotPswdInteractor> providesForgotPswdInteractorProvider;
    private Provider<ForgotPswdPresenter> providesForgotPswdPresenterProvider;
    private Provider<Context> getContextProvider;

    /**
     * Components can only be created through Builder.build(), so every provider field is assigned
     * here before any getter can run.
     */
    private DaggerLoginComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The AppComponent is read from the builder once, when this factory is created. Each get()
        // then calls getContext() again without caching the result. A null context throws
        // NullPointerException with this message when the context is requested, not when build()
        // runs.
        this.getContextProvider = new Factory<Context>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(
                        appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The order of these assignments matters. Each factory captures the provider references it
        // is given at create time, so the context, view and interactor providers must exist before
        // the providers that depend on them. Reordering would pass null into a factory.
        this.loginInteractorProvider = DoubleCheck.provider(LoginModule_ProvidesLoginInteractorFactory.create(builder.loginModule, getContextProvider));

        this.getViewProvider = DoubleCheck.provider(LoginModule_GetViewFactory.create(builder.loginModule));

        this.providesLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvidesLoginPresenterFactory.create(
                builder.loginModule, getViewProvider, loginInteractorProvider));

        // This provider is not wrapped in DoubleCheck, so this component caches no Facebook
        // interactor. Each getFacebookInteractor() call goes back to the factory, but it still
        // receives the shared cached LoginView.
        this.provideFacebookInteractorProvider = FacebookModule_ProvideFacebookInteractorFactory.create(builder.facebookModule, getContextProvider, getViewProvider);

        // The forgot-password view and interactor are assigned before the presenter below, because
        // the presenter's factory takes them as arguments.
        this.getForgotPswdViewProvider = DoubleCheck.provider(LoginModule_GetForgotPswdViewFactory.create(builder.loginModule));

        this.providesForgotPswdInteractorProvider = DoubleCheck
                .provider(LoginModule_ProvidesForgotPswdInteractorFactory.create(builder.loginModule));

        this.providesForgotPswdPresenterProvider = DoubleCheck.provider(LoginModule_ProvidesForgotPswdPresenterFactory.create(
                builder.loginModule, getForgotPswdViewProvider, providesForgotPswdInteractorProvider));
    }

    @Override
    public ILoginInteractor getLoginInteractor() {
        return loginInteractorProvider.get();
    }

    @Override
    public ILoginPresenter getLoginPresenter() {
        return providesLoginPresenterProvider.get();
    }

    @Override
    public IFacebookInteractor getFacebookInteractor() {
        return provideFacebookInteractorProvider.get();
    }

    @Override
    public ForgotPswdPresenter getForgotPasswordPresenter() {
        return providesForgotPswdPresenterProvider.get();
    }

    /**
     * Each setter rejects null with NullPointerException and returns the builder for chaining.
     * Calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private LoginModule loginModule;
        private FacebookModule facebookModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * LoginModule and AppComponent are required and are checked in that order. A builder
         * missing both therefore reports LoginModule in the IllegalStateException. FacebookModule
         * is optional and defaults to new FacebookModule(). Each build() call yields a separate
         * component with its own cached instances.
         */
        public LoginComponent build() {
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (facebookModule == null) {
                this.facebookModule = new FacebookModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder facebookModule(FacebookModule facebookModule) {
            this.facebookModule = Preconditions.checkNotNull(facebookModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
