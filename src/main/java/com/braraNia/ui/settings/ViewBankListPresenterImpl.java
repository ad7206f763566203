/*
 * Lets a bank-list screen load and delete the user's banks: each request shows progress and passes
 * this presenter to the interactor as the callback, and the callback methods hide progress and
 * hand the outcome to the view. A delete remembers its item so the deletion callback can tell the
 * view which bank went away.
 */
package com.braraNia.ui.settings;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.backend.webserviceapi.AccountApiManager;
import com.braraNia.mvp.presenter.BasePresenter;
import com.braraNia.ui.settings.viewmodel.BankItem;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for listing and deleting the user's banks.
 */
public class ViewBankListPresenterImpl extends BasePresenter<BankListView> implements ViewBankListPresenter,
        BankSettingsInteractorImpl.BankSettingsCallback {

    private final BankListView view;
    private final BankSettingsInteractor interactor;
    private static final AccountApiManager accountApiManager = new AccountApiManager();
    /**
     * Set by deleteBank and read by onBankDeleted; one field tracks one pending delete, so a
     * second delete before the first completes replaces it.
     */
    private BankItem bankToDelete;

    @Inject
    public ViewBankListPresenterImpl(BankListView view, BankSettingsInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }


    @Override
    public void fetchListOfAddedBanks() {
        view.showProgress();
        interactor.getListOfBanks(this);
    }

    @Override
    public void deleteBank(BankItem bankItem) {
        view.showProgress();
        interactor.deleteBank(bankItem.getBankId(), this);
        bankToDelete = bankItem;
    }

    @Override
    public void listOfBanks(List<BankDetail> bankDetailList) {
        view.hideProgress();
        view.onBankListFetched(bankDetailList);
    }

    @Override
    public void onBankAddedSuccessfully() {

    }

    @Override
    public void onBankDeleted() {
        view.hideProgress();
        view.onBankDeleted(bankToDelete);
    }

    @Override
    public void onlistOfBankFailed(String message) {
        view.hideProgress();
        // A null list is how the view learns the fetch failed; onRequestFailed reports failure the
        // same way.
        view.onBankListFetched(null);
    }

    public void onBankDeleteFailed(String error) {
        view.hideProgress();
    }

    @Override
    public void onRequestFailed(String error) {
        view.hideProgress();
        view.onBankListFetched(null);
    }

}
