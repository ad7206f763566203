/*
 * Presenter for the bank list screen: it fetches the user's saved banks and deletes a chosen one
 * for a BankListView.
 */
package com.braraNia.ui.settings;

import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.ui.settings.viewmodel.BankItem;

public interface ViewBankListPresenter extends Presenter<BankListView> {
    void fetchListOfAddedBanks();

    void deleteBank(BankItem bankItem);
}
