/*
 * Wires the wallet, payment and statements features from a WalletModule and an AppComponent.
 * initialize() builds the providers in dependency order. The context comes from the AppComponent,
 * views and interactors are DoubleCheck-cached, and presenters are built on top of them. The
 * wallet presenter and the statements interactor are cached once per component. The two
 * PaymentPresenter providers are not cached, yet both reuse the same cached PaymentView and
 * WalletInteractor.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.account.statement.StatementsInteractor;
import com.braraNia.ui.account.statement.StatementsSummaryView;
import com.braraNia.ui.payment.PaymentPresenter;
import com.braraNia.ui.payment.PaymentView;
import com.braraNia.ui.payment.WalletInteractor;
import com.braraNia.ui.payment.WalletPresenter;
import com.braraNia.ui.payment.WalletView;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaymentComponent implements PaymentComponent {
    private Provider<WalletView> getWalletViewProvider;
    /**
     * This context provider is not cached: each get() asks the AppComponent again.
     */
    private Provider<Context> getContextProvider;
    private Provider<WalletInteractor> providesWalletInteractorProvider;
    private Provider<WalletPresenter> providesWalletPresenterProvider;
    private Provider<PaymentView> getPaymentsViewProvider;
    private Provider<PaymentPresenter> providesStripePaymentPresenterProvider;
    private Provider<PaymentPresenter> providesRazorPaymentPresenterProvider;
    private Provider<StatementsSummaryView> getStatementsSummaryViewProvider;
    private Provider<StatementsInteractor> providesStatementsInteractorProvider;

    private DaggerPaymentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The wallet view is created before the presenter provider that captures it. Reordering
        // would hand null into that factory.
        this.getWalletViewProvider = DoubleCheck.provider(WalletModule_GetWalletViewFactory.create(builder.walletModule));

        // The AppComponent is captured once from the builder. A null getContext() result throws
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

        // This single cached interactor is shared by the wallet presenter and both payment
        // presenters, so state held in it is visible to all three.
        this.providesWalletInteractorProvider = DoubleCheck
                .provider(WalletModule_ProvidesWalletInteractorFactory.create(builder.walletModule, getContextProvider));

        this.providesWalletPresenterProvider = DoubleCheck.provider(
                WalletModule_ProvidesWalletPresenterFactory.create(
                        builder.walletModule, getWalletViewProvider, providesWalletInteractorProvider));

        this.getPaymentsViewProvider = DoubleCheck.provider(WalletModule_GetPaymentsViewFactory.create(builder.walletModule));

        // Neither payment presenter is wrapped in DoubleCheck. Each getStripePaymentPresenter() or
        // getRazorPaymentPresenter() call goes back to its factory, while the view and interactor
        // it receives stay the same cached objects.
        this.providesStripePaymentPresenterProvider = WalletModule_ProvidesStripePaymentPresenterFactory.create(
                builder.walletModule, getPaymentsViewProvider, providesWalletInteractorProvider);

        this.providesRazorPaymentPresenterProvider = WalletModule_ProvidesRazorPaymentPresenterFactory.create(
                builder.walletModule, getPaymentsViewProvider, providesWalletInteractorProvider);

        this.getStatementsSummaryViewProvider = DoubleCheck
                .provider(WalletModule_GetStatementsSummaryViewFactory.create(builder.walletModule));

        // The statements interactor depends on the cached StatementsSummaryView provider assigned
        // just above.
        this.providesStatementsInteractorProvider = DoubleCheck
                .provider(WalletModule_ProvidesStatementsInteractorFactory.create(builder.walletModule, getStatementsSummaryViewProvider));
    }

    @Override
    public WalletPresenter getWalletPresenter() {
        return providesWalletPresenterProvider.get();
    }

    @Override
    public PaymentPresenter getStripePaymentPresenter() {
        return providesStripePaymentPresenterProvider.get();
    }

    @Override
    public PaymentPresenter getRazorPaymentPresenter() {
        return providesRazorPaymentPresenterProvider.get();
    }

    @Override
    public StatementsInteractor getStatementsInteractor() {
        return providesStatementsInteractorProvider.get();
    }


    public static final class Builder {
        private WalletModule walletModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * WalletModule and AppComponent are both mandatory and are checked in that order. A
         * builder missing both therefore reports WalletModule in the IllegalStateException.
         */
        public PaymentComponent build() {
            if (walletModule == null) {
                throw new IllegalStateException(WalletModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPaymentComponent(this);
        }

        /**
         * Null arguments are rejected immediately with NullPointerException, so build() only ever
         * sees a null field when the setter was never called.
         */
        public Builder walletModule(WalletModule walletModule) {
            this.walletModule = Preconditions.checkNotNull(walletModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
