/*
 * View contract for the bank list screen: it receives the fetched bank details and is told which
 * bank item was deleted.
 */
package com.braraNia.ui.settings;

import com.braraNia.backend.model.BankDetail;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.settings.viewmodel.BankItem;

import java.util.List;

public interface BankListView extends UIView {
    void onBankListFetched(List<BankDetail> bankDetails);
    void onBankDeleted(BankItem bank);
}
