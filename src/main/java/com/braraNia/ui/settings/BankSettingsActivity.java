package com.braraNia.ui.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.redeem.NoBankAccountFragment;

/**
 * The user's saved bank accounts. It opens on the list of banks and is the fragments'
 * OnFragmentInteraction host: the list, the add-account form and the no-account screen all
 * replace one another in bank_settings_container.
 */
public class BankSettingsActivity extends BaseActivity implements NoBankAccountFragment.OnFragmentInteraction {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_settings);
        ButterKnife.bind(this);
        // A recreated activity keeps the fragment the system restored.
        if (savedInstanceState == null) {
            showListOfBanks();
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.bank_accounts);
    }

    @Override
    public void goToBankAccountSettings(boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.bank_settings_container, AddBankAccountFragment.newInstance());
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void changeTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void showNoBankAccountsFrag() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.bank_settings_container, new NoBankAccountFragment())
                .commit();
    }

    @Override
    public void showListOfBanks() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.bank_settings_container, ViewBankListFragment.newInstance())
                .commit();
    }

    /**
     * Fragment entries are popped first, so an add-account form opened with a back stack entry
     * returns to the list before the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
