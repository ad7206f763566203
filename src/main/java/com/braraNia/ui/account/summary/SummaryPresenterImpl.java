/*
 * Loads the wallet through the interactor and pushes its figures to the summary view.
 * fetchSummaryData shows progress and hands over a reusable callback. On success that callback
 * hides progress and displays balance, credits, distances and totals; on failure it hides progress
 * and forwards the error message.
 */
package com.braraNia.ui.account.summary;

import com.braraNia.backend.model.Wallet;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.common.Request;

import javax.inject.Inject;

public class SummaryPresenterImpl extends BasePresenter<SummaryView> implements SummaryPresenter {

    private final SummaryInteractor interactor;
    private final SummaryView view;
    /**
     * The callback reads view only when invoked, after the constructor has assigned it.
     */
    private Request<Wallet> walletCallback = new Request<Wallet>() {
        @Override
        public void onSuccess() {
            // getData relies on the interactor calling setData before onSuccess.
            Wallet wallet = getData();
            view.hideProgress();
            view.showAvailableBalance(wallet.getZifyMoney()+"",wallet.getCurrency());
            view.showAvailableCredtis(wallet.getZifyCredits());
            view.showKmsOffered(wallet.getDistanceOffered()+"");
            view.showKmsShared(wallet.getDistanceTravelled()+"");
            view.showTotalDrives(wallet.getTotalDrives());
            view.showTotalRides(wallet.getTotalRides());
        }

        @Override
        public void onFailure(String errorMessage, int errorCode) {
            view.hideProgress();
            view.onSummaryFetchFailed(errorMessage);
        }
    };

    @Inject
    public SummaryPresenterImpl(SummaryView view, SummaryInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void fetchSummaryData(){
        view.showProgress();
        interactor.fetchUserWalletData(walletCallback);
    }

}
