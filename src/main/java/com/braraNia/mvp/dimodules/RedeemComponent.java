/*
 * Hands out the redeem presenter and interactor from RedeemModule, which needs its WithdrawView
 * supplied up front.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.redeem.IRedeemInteractor;
import com.braraNia.ui.redeem.IRedeemPresenter;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {RedeemModule.class})
public interface RedeemComponent {
    IRedeemPresenter getRedeemPresenter();
    IRedeemInteractor getRedeemInteractor();
}
