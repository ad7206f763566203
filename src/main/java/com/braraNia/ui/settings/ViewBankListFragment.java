/*
 * Shows the user's bank accounts. Once the view exists it asks the presenter for the list.
 * onBankListFetched either builds BankItem rows and a BankRecyclerViewAdapter or, for a null or
 * empty list, asks the host to show the no-account screen. Bank rows have type 1, and a type-2
 * "add" row is appended when there are fewer than two banks. The fragment and the adapter share
 * the bankItems list, so after a deletion the fragment reads the first item to tell whether any
 * bank remains. The host must implement NoBankAccountFragment.OnFragmentInteraction.
 */
package com.braraNia.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.BankDetail;
import com.braraNia.mvp.dimodules.AccountModule;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerAccountComponent;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.redeem.NoBankAccountFragment;
import com.braraNia.ui.settings.viewmodel.BankItem;

import java.util.ArrayList;
import java.util.List;

public class ViewBankListFragment extends BaseFragment implements BankListView {
    @BindView(R.id.list_of_banks)
    RecyclerView mListOfBanks;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private NoBankAccountFragment.OnFragmentInteraction listener;

    private ViewBankListPresenter presenter;
    private BankRecyclerViewAdapter adapter;
    private ArrayList<BankItem> bankItems;
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time, not later when
        // listener is used.
        if (context instanceof NoBankAccountFragment.OnFragmentInteraction) {
            listener = (NoBankAccountFragment.OnFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Dagger builds the presenter with this fragment passed to AccountModule as its view.
        presenter = DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .getViewBankListPresenter();
    }

    public static ViewBankListFragment newInstance() {

        return new ViewBankListFragment();
    }

    @Override
    protected void onPostCreateView(View view, View fragmentView, Bundle savedInstancState) {
        // Views are bound before the fetch starts, because showProgress needs loadingLayout.
        ButterKnife.bind(this, view);
        presenter.fetchListOfAddedBanks();
        this.context = view.getContext();
        listener.changeTitle(getString(R.string.bank_accounts));

    }

    @Override
    protected int getResId() {
        return R.layout.fragment_bank_list;
    }

    @Override
    public void onBankListFetched(List<BankDetail> bankDetails) {
        if (bankDetails != null && !bankDetails.isEmpty())
            populateBanks(bankDetails);
        else
            listener.showNoBankAccountsFrag();
    }

    private void populateBanks(List<BankDetail> bankDetails) {
        // The capacity of 2 is only a sizing hint, and more banks still fit.
        bankItems = new ArrayList<>(2);
        for (BankDetail bankDetail : bankDetails) {
            BankItem bankItem = new BankItem();
            // The server sends the id as a string. A value that is not numeric throws
            // NumberFormatException.
            bankItem.setBankId(Integer.parseInt(bankDetail.getBankDetailId()));
            bankItem.setType(1);
            bankItem.setAccountNumber(bankDetail.getAccountNumber());
            bankItem.setBankName(bankDetail.getBankName());
            bankItem.setIfscCode(bankDetail.getIfscCode());
            bankItems.add(bankItem);
        }
        // With one bank the list becomes [bank, add]. With two or more banks, no add row is added.
        if (bankItems.size() < 2) {
            BankItem newItem = new BankItem();
            newItem.setType(2);
            bankItems.add(newItem);
        }
        // The adapter receives this same list object, so its removals and insertions show up in
        // bankItems.
        adapter = new BankRecyclerViewAdapter(bankItems, presenter, listener);
        mListOfBanks.setLayoutManager(new LinearLayoutManager(context));
        mListOfBanks.setAdapter(adapter);
        mListOfBanks.setHasFixedSize(false);


    }

    @Override
    public void onBankDeleted(BankItem bankItem) {
        // The adapter removes the item from the list it shares and appends an "add" row if none is
        // there.
        adapter.onItemDeleted(bankItem);
        // Switches screens when only "add" rows are left.
        if (bankItems.get(0).getType() == 2) {
            listener.showNoBankAccountsFrag();
        }
    }

    @Override
    public void showProgress() {
        // showLoading and hideLoading come from BaseFragment and act on the bound loading layout.
        showLoading(loadingLayout);
    }

    @Override
    public void hideProgress() {
        hideLoading(loadingLayout);
    }
}
