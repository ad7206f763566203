/*
 * Shows a rate card in a data-bound layout, first from the local database and then from the
 * network. onCreate binds the views, shows the cached card when sync is on, and asks the
 * interactor for a fresh one. The interactor answers through the FaremeterView methods, and
 * setRateCard binds the new card and saves it for the next visit. The interactor field must be set
 * by setupComponent before onCreate uses it.
 */
package com.braraNia.ui.fairmeter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.RateCard;
import com.braraNia.database.BaseDao;
import com.braraNia.database.FaremeterDao;
import com.braraNia.databinding.FragmentFairmeterBinding;
import com.braraNia.mvp.dimodules.AccountModule;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerAccountComponent;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.ErrorLayout;
import com.braraNia.ui.common.LoadingLayout;

public class Fairmeter extends BaseActivity implements FaremeterView {

    private FaremeterInteractor interactor;
    private FragmentFairmeterBinding binding;

    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;

    @BindView(R.id.please_wait)
    LoadingLayout mLoadingLayout;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // This activity is passed to the module, and FaremeterInteractorImpl's constructor takes a
        // FaremeterView, which this activity implements.
        interactor = DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .getFaremeterInteractor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in a field because setRateCard and the database task's showRateCard
        // both bind through it. ButterKnife.bind must run after this call, since the views it
        // looks up only exist once the content view is set.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_fairmeter);
        ButterKnife.bind(this);

        // Retry only starts another fetch, so the error layout stays visible until showProgress
        // hides it or a new error replaces its text.
        mErrorLayout.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactor.fetchRateCard();
            }
        });


        // The cached card goes on screen while the network request runs, and a later setRateCard
        // replaces it.
        loadRateCard();
        interactor.fetchRateCard();
    }

    private void loadRateCard() {
        // When sync is off, no cached card is read and the screen waits for the network answer.
        if(SyncUtils.isSyncOn(this)) {
            new BaseDao.DbTask<Object>() {
                @Override
                protected Object performTask() {
                    return queryRateCard();
                }


                @Override
                protected void onPostExecute(@Nullable Object o) {
                    final RateCard rateCard = (RateCard) o;
                    showRateCard(rateCard);
                }

                protected RateCard queryRateCard() {
                    // The cached globalization properties give the currency code used as the
                    // database key. They also give the symbol, which is set on the loaded card
                    // rather than read from the database.
                    final CountryCodes codes = ZifyApplication.getInstance().getGlobalizationPropFromCache();
                    final RateCard rateCard = new FaremeterDao(getApplicationContext()).getRateCard(codes.getCurrency());

                    if (rateCard != null) {
                        rateCard.setCurrencySymbol(codes.getCurrencySymbol());
                        return rateCard;
                    }
                    return rateCard;
                }

                // If no card exists for the currency, nothing is bound and the layout keeps
                // whatever it showed before.
                protected void showRateCard(@Nullable RateCard rateCard) {
                    if (rateCard != null) {
                        binding.setRateCard(rateCard);
                    }
                }
            }.execute();
        }
    }

    @OnClick(R.id.fm_btn_ok)
    public void onClickOk() {
        finish();
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    public void setRateCard(RateCard rateCard) {
        // The symbol comes from the same cached properties as in the database path, so both paths
        // show the same symbol.
        rateCard.setCurrencySymbol(ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol());
        binding.setRateCard(rateCard);
        saveRateCard(rateCard);
    }

    @Override
    public void onError(String errorMessage) {
        // The error stays visible until showProgress hides it.
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorText(errorMessage);
    }

    @Override
    public void showProgress() {
        // The error is hidden first so that a retry never shows the error and the loading view
        // together.
        mErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void saveRateCard(RateCard rateCard) {
        // The row is keyed by the card's own currency. loadRateCard reads by the cached currency
        // code, so the saved card appears next time only if the two match.
        new FaremeterDao(this).insertOrUpdateFaremeter(rateCard, rateCard.getCurrency());
    }
}
