/*
 * Dagger factory that builds a RedeemPresenterImpl from providers of the view and the interactor,
 * then runs the members injector on the new instance. Each get call makes a fresh presenter and
 * asks each provider for a value. create is a static shortcut to the constructor.
 */
package com.braraNia.ui.redeem;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RedeemPresenterImpl_Factory implements Factory<RedeemPresenterImpl> {
  /**
   * The flag is fixed at true, so the null checks in the constructor never throw.
   */
  private static final boolean $assertionsDisabled = true;

  private final MembersInjector<RedeemPresenterImpl> membersInjector;

  private final Provider<WithdrawView> viewProvider;

  private final Provider<IRedeemInteractor> interactorProvider;

  public RedeemPresenterImpl_Factory(
      MembersInjector<RedeemPresenterImpl> membersInjector,
      Provider<WithdrawView> viewProvider,
      Provider<IRedeemInteractor> interactorProvider) {
    if (!$assertionsDisabled && membersInjector == null) throw new AssertionError();
    this.membersInjector = membersInjector;
    if (!$assertionsDisabled && viewProvider == null) throw new AssertionError();
    this.viewProvider = viewProvider;
    if (!$assertionsDisabled && interactorProvider == null) throw new AssertionError();
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RedeemPresenterImpl get() {
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new RedeemPresenterImpl(viewProvider.get(), interactorProvider.get()));
  }

  public static Factory<RedeemPresenterImpl> create(
      MembersInjector<RedeemPresenterImpl> membersInjector,
      Provider<WithdrawView> viewProvider,
      Provider<IRedeemInteractor> interactorProvider) {
    return new RedeemPresenterImpl_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
