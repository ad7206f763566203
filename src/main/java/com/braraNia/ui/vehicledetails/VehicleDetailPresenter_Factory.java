/*
 * Builds VehicleDetailPresenter instances for dependency injection. The constructor stores the
 * members injector and the two providers. Each call to get pulls a view and an interactor from the
 * providers, constructs a new presenter, and passes it through the members injector before
 * returning it. create is a static shorthand for the constructor.
 */
package com.braraNia.ui.vehicledetails;

import com.braraNia.ui.profile.IProfileInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VehicleDetailPresenter_Factory implements Factory<VehicleDetailPresenter> {
    /**
     * Set to true in the static block, so every null check in the constructor passes and no
     * AssertionError is thrown, even for null arguments.
     */
    private static final boolean $assertionsOff;
    private final MembersInjector<VehicleDetailPresenter> membersInjector;
    private final Provider<VehicleDetailView> viewProvider;
    private final Provider<IProfileInteractor> interactorProvider;

    static {
        $assertionsOff = true;
    }

    public VehicleDetailPresenter_Factory(MembersInjector<VehicleDetailPresenter> membersInjector, Provider<VehicleDetailView> viewProvider, Provider<IProfileInteractor> interactorProvider) {
        if (($assertionsOff || membersInjector != null)) {
            this.membersInjector = membersInjector;
            if (($assertionsOff || viewProvider != null)) {
                this.viewProvider = viewProvider;
                if (($assertionsOff || interactorProvider != null)) {
                    this.interactorProvider = interactorProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public VehicleDetailPresenter get() {
        // Builds a new presenter on each call; the providers decide whether the view and
        // interactor are shared.
        return (VehicleDetailPresenter) MembersInjectors.injectMembers(this.membersInjector, new VehicleDetailPresenter((VehicleDetailView) this.viewProvider.get(), (IProfileInteractor) this.interactorProvider.get()));
    }

    public static Factory<VehicleDetailPresenter> create(MembersInjector<VehicleDetailPresenter> membersInjector, Provider<VehicleDetailView> viewProvider, Provider<IProfileInteractor> interactorProvider) {
        return new VehicleDetailPresenter_Factory(membersInjector, viewProvider, interactorProvider);
    }
}
