/*
 * Presenter for the account summary screen; fetchSummaryData starts loading the wallet figures.
 */
package com.braraNia.ui.account.summary;

import com.braraNia.mvp.presenter.Presenter;

public interface SummaryPresenter extends Presenter<SummaryView> {

    void fetchSummaryData();
}
