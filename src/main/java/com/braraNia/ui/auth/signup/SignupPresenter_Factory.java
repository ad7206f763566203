/*
 * Dagger factory that builds a SignupPresenter from the providers for its view and interactor.
 * Each get() call builds a new presenter from fresh provider values. It then runs the members
 * injector on that presenter before returning it.
 */
package com.braraNia.ui.auth.signup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignupPresenter_Factory implements Factory<SignupPresenter> {
    private final MembersInjector<SignupPresenter> membersInjector;
    private final Provider<SignUpView> viewProvider;
    private final Provider<ISignupInteractor> interactorProvider;

    public SignupPresenter_Factory(
            MembersInjector<SignupPresenter> membersInjector,
            Provider<SignUpView> viewProvider,
            Provider<ISignupInteractor> interactorProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public SignupPresenter get() {
        // Constructor injection runs first; the members injector then fills any injectable fields
        // or methods on the new instance.
        return MembersInjectors.injectMembers(
                membersInjector, new SignupPresenter(viewProvider.get(), interactorProvider.get()));
    }

    /**
     * Static entry point that wraps the three providers in a new factory instance.
     */
    public static Factory<SignupPresenter> create(
            MembersInjector<SignupPresenter> membersInjector,
            Provider<SignUpView> viewProvider,
            Provider<ISignupInteractor> interactorProvider) {
        return new SignupPresenter_Factory(membersInjector, viewProvider, interactorProvider);
    }
}
