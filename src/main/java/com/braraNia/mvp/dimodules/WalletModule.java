/*
 * Dagger module that supplies the wallet, statements and payment screens with their views,
 * presenters and interactors. The three view getters hand back whichever view the constructor
 * stored. The presenters and the statements interactor are built around views taken from the
 * graph, and the wallet interactor is built from the injected Context.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.account.statement.StatementsInteractor;
import com.braraNia.ui.account.statement.StatementsInteractorImpl;
import com.braraNia.ui.account.statement.StatementsSummaryView;
import com.braraNia.ui.payment.PaymentPresenter;
import com.braraNia.ui.payment.PaymentView;
import com.braraNia.ui.payment.RazorPaymentPresenterImpl;
import com.braraNia.ui.payment.StripePaymentPresenterImpl;
import com.braraNia.ui.payment.WalletInteractor;
import com.braraNia.ui.payment.WalletInteractorImpl;
import com.braraNia.ui.payment.WalletPresenter;
import com.braraNia.ui.payment.WalletPresenterImpl;
import com.braraNia.ui.payment.WalletView;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
@Singleton
public class WalletModule {

    /**
     * Each constructor sets exactly one of these three fields, so the other two stay null for the
     * life of the module.
     */
    private WalletView walletView;
    private StatementsSummaryView statementsSummaryView;
    private PaymentView paymentView;

    public WalletModule(WalletView walletView) {
        this.walletView = walletView;
    }

    public WalletModule(StatementsSummaryView statementsSummaryView) {
        this.statementsSummaryView = statementsSummaryView;
    }

    public WalletModule(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    /**
     * Returns the stored view as-is. For a module built with a StatementsSummaryView or
     * PaymentView this is null, and the matching factory turns that into a NullPointerException.
     */
    @ActivityScope
    @Provides
    public WalletView getWalletView() {
        return walletView;
    }

    @ActivityScope
    @Provides
    public StatementsSummaryView getStatementsSummaryView() {
        return statementsSummaryView;
    }

    @ActivityScope
    @Provides
    public PaymentView getPaymentsView() {
        return paymentView;
    }

    @ActivityScope
    @Provides
    public WalletPresenter providesWalletPresenter(WalletView walletView, WalletInteractor walletInteractor) {
        return new WalletPresenterImpl(walletView, walletInteractor);
    }

    @Provides
    @Named( "razor")
    PaymentPresenter providesRazorPaymentPresenter(PaymentView paymentView, WalletInteractor walletInteractor) {
        return new RazorPaymentPresenterImpl(paymentView, walletInteractor);
    }

    @Provides
    @Named("stripe")
    PaymentPresenter providesStripePaymentPresenter(PaymentView paymentView, WalletInteractor walletInteractor) {
        return new StripePaymentPresenterImpl(paymentView, walletInteractor);
    }

    /**
     * The single WalletInteractor binding in this module, consumed by the wallet presenter and
     * both payment presenters.
     */
    @ActivityScope
    @Provides
    public WalletInteractor providesWalletInteractor(Context context) {
        return new WalletInteractorImpl(context);
    }

    @ActivityScope
    @Provides
    public StatementsInteractor providesStatementsInteractor(StatementsSummaryView statementsSummaryView) {
        return new StatementsInteractorImpl(statementsSummaryView);
    }
}
