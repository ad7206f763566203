/*
 * Supplies an IFacebookInteractor by fetching a Context and a LoginView from its two providers and
 * passing them to FacebookModule.provideFacebookInteractor. Both providers are asked again on
 * every get. The module's result is checked for null before it is returned.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.auth.facebook.IFacebookInteractor;
import com.braraNia.ui.auth.login.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FacebookModule_ProvideFacebookInteractorFactory implements Factory<IFacebookInteractor> {
    private final FacebookModule module;
    private final Provider<Context> contextProvider;
    private final Provider<LoginView> viewProvider;

    /**
     * The asserts fire only when assertions are enabled at runtime. Otherwise a null provider
     * fails later, at get.
     */
    public FacebookModule_ProvideFacebookInteractorFactory(
            FacebookModule module,
            Provider<Context> contextProvider,
            Provider<LoginView> viewProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public IFacebookInteractor get() {
        // The context is fetched before the view. A null interactor from the module raises a
        // NullPointerException with the message.
        return Preconditions.checkNotNull(this.module.provideFacebookInteractor(this.contextProvider.get(), this.viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IFacebookInteractor> create(FacebookModule module, Provider<Context> contextProvider, Provider<LoginView> viewProvider) {
        return new FacebookModule_ProvideFacebookInteractorFactory(module, contextProvider, viewProvider);
    }
}
