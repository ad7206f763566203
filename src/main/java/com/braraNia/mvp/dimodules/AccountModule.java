/*
 * Supplies the objects AccountComponent hands out: each constructor stores one view, and the
 * provider methods build presenters and interactors around it. Only the view passed in is
 * non-null, so a module instance serves just the screen whose view it holds. Asking for another
 * view, or for a presenter that needs one, ends in the null check of the matching factory. All
 * bindings are activity-scoped, so within one component the add-bank and bank-list presenters
 * share one BankSettingsInteractor.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.account.summary.SummaryInteractor;
import com.braraNia.ui.account.summary.SummaryInteractorImpl;
import com.braraNia.ui.account.summary.SummaryPresenter;
import com.braraNia.ui.account.summary.SummaryPresenterImpl;
import com.braraNia.ui.account.summary.SummaryView;
import com.braraNia.ui.fairmeter.FaremeterInteractor;
import com.braraNia.ui.fairmeter.FaremeterInteractorImpl;
import com.braraNia.ui.fairmeter.FaremeterView;
import com.braraNia.ui.settings.AddBankAcountView;
import com.braraNia.ui.settings.AddBankPresenter;
import com.braraNia.ui.settings.AddBankPresenterImpl;
import com.braraNia.ui.settings.BankListView;
import com.braraNia.ui.settings.BankSettingsInteractor;
import com.braraNia.ui.settings.BankSettingsInteractorImpl;
import com.braraNia.ui.settings.ViewBankListPresenter;
import com.braraNia.ui.settings.ViewBankListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {
    private FaremeterView faremeterView;
    private SummaryView summaryView;
    private AddBankAcountView addBankAccountView;
    private BankListView bankListView;

    /**
     * Each constructor sets exactly one of the four view fields; the other three stay null.
     */
    public AccountModule(BankListView view) {
        this.bankListView = view;
    }

    public AccountModule(AddBankAcountView view) {
        this.addBankAccountView = view;
    }

    public AccountModule(SummaryView summaryView) {
        this.summaryView = summaryView;
    }

    public AccountModule(FaremeterView faremeterView) {
        this.faremeterView = faremeterView;
    }


    @Provides
    @ActivityScope
    BankListView provideBankListView() {
        return bankListView;
    }

    @Provides
    @ActivityScope
    SummaryView provideSummaryView() {
        return summaryView;
    }

    @Provides
    @ActivityScope
    FaremeterView provideFaremeterView() {
        return faremeterView;
    }

    @Provides
    @ActivityScope
    AddBankAcountView provideAddBankAccountView() {
        return addBankAccountView;
    }

    @Provides
    @ActivityScope
    SummaryInteractor provideSummaryInteractor() {
        // Needs neither a view nor a context, so any module instance can provide it.
        return new SummaryInteractorImpl();
    }

    @Provides
    @ActivityScope
    SummaryPresenter provideSummaryPresenter(SummaryView summaryView
            , SummaryInteractor summaryInteractor) {
        return new SummaryPresenterImpl(
                summaryView,
                summaryInteractor
        );
    }

    @Provides
    @ActivityScope
    AddBankPresenter provideAddBankPresenter(AddBankAcountView addBankAcountView
            , BankSettingsInteractor bankSettingsInteractor) {
        return new AddBankPresenterImpl(
                addBankAcountView,
                bankSettingsInteractor
        );
    }

    @Provides
    @ActivityScope
    BankSettingsInteractor provideBankSettingsInteractor(Context context) {
        // The Context is injected from the component's dependency, not from this module.
        return new BankSettingsInteractorImpl(context);
    }

    @Provides
    @ActivityScope
    ViewBankListPresenter provideViewBankListPresenter(BankListView bankListView,
                                                       BankSettingsInteractor bankSettingsInteractor) {
        return new ViewBankListPresenterImpl(bankListView, bankSettingsInteractor);
    }

    @Provides
    @ActivityScope
    FaremeterInteractor provideFaremeterInteractor(FaremeterView faremeterView) {
        // The fare meter interactor receives the view directly; this module builds no fare meter
        // presenter.
        return new FaremeterInteractorImpl(faremeterView);
    }
}
