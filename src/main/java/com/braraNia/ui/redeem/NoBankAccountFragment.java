/*
 * Fragment shown when the user has no bank account, with a button that asks the hosting activity
 * to open bank account settings. The host must implement OnFragmentInteraction: onAttach stores it
 * as the listener or throws, and onDetach clears it again. The click handler therefore relies on
 * the fragment being attached. Views and clicks are bound in onPostCreateView.
 */
package com.braraNia.ui.redeem;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.ui.common.BaseFragment;

public class NoBankAccountFragment extends BaseFragment {

    private OnFragmentInteraction listener;

    @Override
    protected void onPostCreateView(View inflatedView, @Nullable View progressOverlayView, Bundle savedInstanceState) {
        ButterKnife.bind(this, inflatedView);
    }

    @OnClick(R.id.redeem_add_bank_account)
    void onBackAccountBtnClick() {
        // Passes false, so the settings screen replaces this fragment without a back stack entry.
        listener.goToBankAccountSettings(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteraction) {
            listener = (OnFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_no_bank_account;
    }

    /**
     * Callbacks the host activity provides for switching what the redeem container shows and for
     * changing the toolbar title.
     */
    public interface OnFragmentInteraction {
        void goToBankAccountSettings(boolean addToBackStack);
        void changeTitle(String frag);
        void showNoBankAccountsFrag();
        void showListOfBanks();
    }
}
