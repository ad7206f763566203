/*
 * Builds the redeem presenter on demand: get() pulls the WithdrawView and an IRedeemInteractor
 * from the providers passed in and hands them to RedeemModule.providesRedeemPresenter. create does
 * the same as calling the constructor.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.redeem.IRedeemInteractor;
import com.braraNia.ui.redeem.IRedeemPresenter;
import com.braraNia.ui.redeem.WithdrawView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RedeemModule_ProvidesRedeemPresenterFactory implements Factory<IRedeemPresenter> {
  private static final boolean $assertionsDisabled;
  private final RedeemModule module;
  private final Provider<IRedeemInteractor> interactorProvider;
  private final Provider<WithdrawView> viewProvider;

  static {
    $assertionsDisabled = true;
  }

  /**
   * Takes the view provider before the interactor provider; swapping them in a call would not
   * compile, since the two Provider types differ.
   */
  public RedeemModule_ProvidesRedeemPresenterFactory(RedeemModule module, Provider<WithdrawView> viewProvider, Provider<IRedeemInteractor> interactorProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsDisabled && interactorProvider == null) {
      throw new AssertionError();
    }
    this.interactorProvider = interactorProvider;
  }

  @Override
  public IRedeemPresenter get() {
    // Both providers are queried on every call, view first, so each presenter gets whatever those
    // providers return at that moment.
    return Preconditions.checkNotNull(this.module.providesRedeemPresenter(this.viewProvider.get(), this.interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRedeemPresenter> create(RedeemModule module, Provider<WithdrawView> viewProvider, Provider<IRedeemInteractor> interactorProvider) {
    return new RedeemModule_ProvidesRedeemPresenterFactory(module, viewProvider, interactorProvider);
  }
}
