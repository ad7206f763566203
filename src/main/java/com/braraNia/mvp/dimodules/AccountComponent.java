/*
 * Dagger component that builds the account summary, fare meter and bank settings presenters and
 * interactors from AccountModule at activity scope. Its Context has to come from AppComponent,
 * because AccountModule binds none but BankSettingsInteractorImpl needs one.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.account.summary.SummaryInteractor;
import com.braraNia.ui.account.summary.SummaryPresenter;
import com.braraNia.ui.fairmeter.FaremeterInteractor;
import com.braraNia.ui.settings.AddBankPresenter;
import com.braraNia.ui.settings.BankSettingsInteractor;
import com.braraNia.ui.settings.ViewBankListPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AccountModule.class)
public interface AccountComponent {
    SummaryPresenter getSummaryPresenter();
    SummaryInteractor getSummaryInteractor();
    FaremeterInteractor getFaremeterInteractor();
    AddBankPresenter getAddBankPresenter();
    BankSettingsInteractor getBankSettingsInteractor();
    ViewBankListPresenter getViewBankListPresenter();
}
