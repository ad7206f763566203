/*
 * Wires the redeem and withdraw feature. The Builder requires a RedeemModule and an AppComponent,
 * and initialize() creates DoubleCheck-cached providers for the withdraw view, the redeem
 * interactor and a presenter built from both. Because the interactor is cached,
 * getRedeemInteractor() returns the same object that the presenter was given.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.redeem.IRedeemInteractor;
import com.braraNia.ui.redeem.IRedeemPresenter;
import com.braraNia.ui.redeem.WithdrawView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRedeemComponent implements RedeemComponent {
    private Provider<WithdrawView> getWithDrawViewProvider;
    private Provider<IRedeemInteractor> providesRedeemInteractorProvider;
    private Provider<IRedeemPresenter> providesRedeemPresenterProvider;

    private DaggerRedeemComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * @return Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The view and interactor providers are assigned before the presenter provider. The
        // presenter factory captures both references when it is created, so the reverse order
        // would pass null.
        this.getWithDrawViewProvider =
                DoubleCheck.provider(RedeemModule_GetWithDrawViewFactory.create(builder.redeemModule));

        this.providesRedeemInteractorProvider =
                DoubleCheck.provider(RedeemModule_ProvidesRedeemInteractorFactory.create(builder.redeemModule));

        // The presenter is built on the first getRedeemPresenter() call and reused afterwards
        // within this component.
        this.providesRedeemPresenterProvider =
                DoubleCheck.provider(RedeemModule_ProvidesRedeemPresenterFactory.create(
                        builder.redeemModule,
                        getWithDrawViewProvider,
                        providesRedeemInteractorProvider));
    }

    @Override
    public IRedeemPresenter getRedeemPresenter() {
        return providesRedeemPresenterProvider.get();
    }

    @Override
    public IRedeemInteractor getRedeemInteractor() {
        return providesRedeemInteractorProvider.get();
    }


    public static final class Builder {
        private RedeemModule redeemModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both values are mandatory and are checked in this order. A builder missing both reports
         * RedeemModule in the IllegalStateException.
         */
        public RedeemComponent build() {
            if (redeemModule == null) {
                throw new IllegalStateException(RedeemModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRedeemComponent(this);
        }

        /**
         * Null is rejected immediately with NullPointerException, and the builder is returned for
         * chaining.
         */
        public Builder redeemModule(RedeemModule redeemModule) {
            this.redeemModule = Preconditions.checkNotNull(redeemModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
