/*
 * Builds the account object graph. The Builder collects an AccountModule and an AppComponent, and
 * build() rejects either one if it is missing. initialize() then wires the providers in dependency
 * order, so each presenter's factory receives view and interactor providers that already exist.
 * Most bindings are wrapped in DoubleCheck, so each getter returns one lazily created instance per
 * component that all consumers share; for example, the same BankSettingsInteractor goes into both
 * AddBankPresenter and ViewBankListPresenter. Context is the exception: it is fetched from the
 * AppComponent on every request rather than cached here.
 */
package com.braraNia.mvp.dimodules;

import android.content.Context;

import com.braraNia.ui.account.summary.SummaryInteractor;
import com.braraNia.ui.account.summary.SummaryPresenter;
import com.braraNia.ui.account.summary.SummaryView;
import com.braraNia.ui.fairmeter.FaremeterInteractor;
import com.braraNia.ui.fairmeter.FaremeterView;
import com.braraNia.ui.settings.AddBankAcountView;
import com.braraNia.ui.settings.AddBankPresenter;
import com.braraNia.ui.settings.BankListView;
import com.braraNia.ui.settings.BankSettingsInteractor;
import com.braraNia.ui.settings.ViewBankListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountComponent implements AccountComponent {
  private static final boolean $assertionsDisabled;

  private Provider<SummaryView> summaryViewProvider;

  private Provider<SummaryInteractor> summaryInteractorProvider;

  private Provider<SummaryPresenter> summaryPresenterProvider;

  private Provider<AddBankAcountView> addBankViewProvider;

  private Provider<Context> contextProvider;

  private Provider<BankSettingsInteractor> bankSettingsInteractorProvider;

  private Provider<AddBankPresenter> addBankPresenterProvider;

  private Provider<BankListView> bankListViewProvider;

  private Provider<ViewBankListPresenter> viewBankListPresenterProvider;

  private Provider<FaremeterView> faremeterViewProvider;

  private Provider<FaremeterInteractor> faremeterInteractorProvider;

  static {
    $assertionsDisabled = true;
  }

  private DaggerAccountComponent(Builder builder) {
    if (!$assertionsDisabled && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must be assigned before it is passed to a later factory, or
   * the later factory would capture a null field. For example, summaryPresenterProvider needs the
   * two providers assigned just above it.
   */
  private void initialize(final Builder builder) {
    this.summaryViewProvider =
        DoubleCheck.provider(AccountModule_GetSummaryViewFactory.create(builder.accountModule));
    this.summaryInteractorProvider =
        DoubleCheck.provider(
            AccountModule_ProvidesSummaryInteractorFactory.create(builder.accountModule));
    this.summaryPresenterProvider =
        DoubleCheck.provider(
            AccountModule_ProvidesSummaryPresenterFactory.create(
                builder.accountModule, summaryViewProvider, summaryInteractorProvider));
    this.addBankViewProvider =
        DoubleCheck.provider(AccountModule_GetBankAccountiewFactory.create(builder.accountModule));
    // Context is not wrapped in DoubleCheck, so every get() goes through to
    // appComponent.getContext(); any caching is left to the AppComponent.
    this.contextProvider =
        new Factory<Context>() {
          // Captures the AppComponent once, when initialize runs; changing the builder afterwards
          // does not affect this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Shared by both bank presenters below; because it is DoubleCheck-wrapped, AddBankPresenter
    // and ViewBankListPresenter receive the same BankSettingsInteractor instance within one
    // component.
    this.bankSettingsInteractorProvider =
        DoubleCheck.provider(
            AccountModule_ProvidesBankSettingsInteractorFactory.create(
                builder.accountModule, contextProvider));
    this.addBankPresenterProvider =
        DoubleCheck.provider(
            AccountModule_ProvidesAddBankPresenterFactory.create(
                builder.accountModule, addBankViewProvider, bankSettingsInteractorProvider));
    this.bankListViewProvider =
        DoubleCheck.provider(AccountModule_GetBankListViewFactory.create(builder.accountModule));
    this.viewBankListPresenterProvider =
        DoubleCheck.provider(
            AccountModule_ProvidesViewBankListPresenterFactory.create(
                builder.accountModule, bankListViewProvider, bankSettingsInteractorProvider));
    this.faremeterViewProvider =
        DoubleCheck.provider(AccountModule_GetFaremeterViewFactory.create(builder.accountModule));
    // Produces the FaremeterInteractor from the module and the faremeter view provider;
    // getFaremeterInteractor() returns this cached instance.
    this.faremeterInteractorProvider =
        DoubleCheck.provider(
            AccountModule_ProvidesFaremeterViewFactory.create(
                builder.accountModule, faremeterViewProvider));
  }

  /**
   * Each getter calls get() on a DoubleCheck provider, so the first call creates the whole
   * dependency chain and later calls return the cached instance.
   */
  @Override
  public SummaryPresenter getSummaryPresenter() {
    return summaryPresenterProvider.get();
  }

  @Override
  public SummaryInteractor getSummaryInteractor() {
    return summaryInteractorProvider.get();
  }

  @Override
  public AddBankPresenter getAddBankPresenter() {
    return addBankPresenterProvider.get();
  }

  @Override
  public ViewBankListPresenter getViewBankListPresenter() {
    return viewBankListPresenterProvider.get();
  }

  @Override
  public BankSettingsInteractor getBankSettingsInteractor() {
    return bankSettingsInteractorProvider.get();
  }

  @Override
  public FaremeterInteractor getFaremeterInteractor() {
    return faremeterInteractorProvider.get();
  }

  public static final class Builder {
    private AccountModule accountModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required and neither has a default, so omitting accountModule or
     * appComponent raises an IllegalStateException that names the missing class.
     */
    public AccountComponent build() {
      if (accountModule == null) {
        throw new IllegalStateException(AccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once via checkNotNull, so build() sees null
     * only for a setter that was never called.
     */
    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
