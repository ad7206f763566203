/*
 * Builds SummaryPresenterImpl instances for dependency injection. The constructor keeps a members
 * injector and two providers. Each get() call asks the providers for a fresh view and interactor,
 * constructs the presenter with them, then runs members injection on it. The static create method
 * wraps the constructor.
 */
package com.braraNia.ui.account.summary;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SummaryPresenterImpl_Factory implements Factory<SummaryPresenterImpl> {
    private  final MembersInjector<SummaryPresenterImpl> membersInjector;
    private  final Provider<SummaryView> viewProvider;
    private  final Provider<SummaryInteractor> interactorProvider;

    public SummaryPresenterImpl_Factory(final MembersInjector<SummaryPresenterImpl> membersInjector, final Provider<SummaryView> viewProvider, final Provider<SummaryInteractor> interactorProvider) {
        // These asserts only run when the JVM has assertions enabled, so otherwise a null argument
        // is stored without complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public SummaryPresenterImpl get() {
        // Constructor injection comes first and member injection second, so injected members are
        // set only after the constructor has returned.
        return MembersInjectors.injectMembers(this.membersInjector, new SummaryPresenterImpl(this.viewProvider.get(), this.interactorProvider.get()));
    }

    public static Factory<SummaryPresenterImpl> create(final MembersInjector<SummaryPresenterImpl> membersInjector, final Provider<SummaryView> viewProvider, final Provider<SummaryInteractor> interactorProvider) {
        return new SummaryPresenterImpl_Factory(membersInjector, viewProvider, interactorProvider);
    }
}
