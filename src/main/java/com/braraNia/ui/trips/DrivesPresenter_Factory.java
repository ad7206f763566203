/*
 * Creates a new DrivesPresenter on each get call, asking the view and interactor providers for
 * their values at that moment rather than when the factory is built.
 */
package com.braraNia.ui.trips;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivesPresenter_Factory implements Factory<DrivesPresenter> {
    private final Provider<DrivesView> viewProvider;

    private final Provider<ITripsInteractor> interactorProvider;

    public DrivesPresenter_Factory(
            Provider<DrivesView> viewProvider,
            Provider<ITripsInteractor> interactorProvider) {
        // These asserts check for null only when assertions are enabled; otherwise a null provider
        // fails later, in get.
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public DrivesPresenter get() {
        return new DrivesPresenter(viewProvider.get(), interactorProvider.get());
    }

    public static Factory<DrivesPresenter> create(
            Provider<DrivesView> viewProvider,
            Provider<ITripsInteractor> interactorProvider) {
        return new DrivesPresenter_Factory(viewProvider, interactorProvider);
    }
}
