/*
 * Loads the current user's wallet and shows its cash and credit balances on the WalletView.
 * fetchWallet takes the user token from the cached user and asks the interactor for details. The
 * anonymous Request then either hands the wallet to onWalletDetailsReceived or hides progress and
 * reports the error.
 */
package com.braraNia.ui.payment;

import com.braraNia.backend.model.Wallet;
import com.braraNia.backend.model.WalletResponse;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

public class WalletPresenterImpl extends BasePresenter implements WalletPresenter {

    private final WalletView view;
    private final WalletInteractor interactor;
    private static final AccountApiManager apiManager = new AccountApiManager();

    @Inject
    public WalletPresenterImpl(WalletView view, WalletInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void fetchWallet() {
        String userToken = ZifyApplication.getInstance().getUserFromCache().getUserToken();

        interactor.fetchWalletDetails(userToken, "4461108", new Request<WalletResponse>() {
            @Override
            public void onSuccess() {
                onWalletDetailsReceived(getData().getWallet());
            }

            @Override
            public void onFailure(String error, int failureType) {
                view.hideProgress();
                view.onError(failureType, error);
            }
        });
    }

    public void onWalletDetailsReceived(Wallet wallet) {
        view.hideProgress();

        // Both balances are turned into text with String.valueOf and shown with the same wallet
        // currency, after progress has been hidden.
        view.showAvailableCash(String.valueOf(wallet.getZifyMoney()), wallet.getCurrency());
        view.showAvailableCredits(String.valueOf(wallet.getZifyCredits()), wallet.getCurrency());
    }

    /**
     * Same error path as the fetch callback's onFailure, with the code and message in the view's
     * order.
     */
    public void onError(int code, String error) {
        view.hideProgress();
        view.onError(code, error);
    }
}
