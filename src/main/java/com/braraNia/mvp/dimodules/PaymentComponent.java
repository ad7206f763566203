/*
 * Dagger component for payment screens. It exposes presenters and a statements interactor from
 * WalletModule, with the bindings of AppComponent also available.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.account.statement.StatementsInteractor;
import com.braraNia.ui.payment.PaymentPresenter;
import com.braraNia.ui.payment.WalletPresenter;

import dagger.Component;

import javax.inject.Named;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = WalletModule.class)
public interface PaymentComponent {
    @Named("stripe")
    PaymentPresenter getStripePaymentPresenter();
    @Named("razor")
    PaymentPresenter getRazorPaymentPresenter();
    WalletPresenter getWalletPresenter();
    StatementsInteractor getStatementsInteractor();
}
