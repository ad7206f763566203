/*
 * Holds the WithdrawView given at construction and uses it, with a new RedeemInteractor, to build
 * a RedeemPresenterImpl. The view field is final, so one module instance serves exactly one view;
 * another view needs another module.
 */
package com.braraNia.mvp.dimodules;

import com.braraNia.ui.redeem.IRedeemInteractor;
import com.braraNia.ui.redeem.IRedeemPresenter;
import com.braraNia.ui.redeem.RedeemInteractor;
import com.braraNia.ui.redeem.RedeemPresenterImpl;
import com.braraNia.ui.redeem.WithdrawView;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
@Singleton
public class RedeemModule {

    private final WithdrawView view;


    public RedeemModule(WithdrawView view){
        this.view=view;

    }

    @Provides
    @ActivityScope
    public WithdrawView getWithDrawView()
    {
        return view;

    }


    @Provides
    @ActivityScope
    IRedeemInteractor providesRedeemInteractor()
    {
        return  new RedeemInteractor();
    }

    @Provides
    @ActivityScope
    IRedeemPresenter providesRedeemPresenter(WithdrawView view,IRedeemInteractor interactor)
    {
        return new RedeemPresenterImpl(view,interactor);
    }


}
