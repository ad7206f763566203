/*
 * Shows the account summary screen: balance, credits, distances offered and shared, and ride and
 * drive totals. onCreate inflates and binds the layout, attaches the toolbar and hides the money
 * sections for some users. The injected SummaryPresenter is asked for data on every onStart and
 * pushes values back through the SummaryView methods. The balance it receives is kept for the
 * redeem button, which passes it to RedeemActivity, and back and toolbar-up navigation go to the
 * parent activity when the screen was opened with the hasComeFromWallet extra.
 */
package com.braraNia.ui.account.summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AccountModule;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerAccountComponent;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.fairmeter.Fairmeter;
import com.braraNia.ui.redeem.RedeemActivity;
import com.braraNia.utils.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class AccountActivity extends BaseActivity implements SummaryView {

    private static final String TAG = "AccountActivity";

    private SummaryPresenter summaryPresenter;

    @BindView(R.id.accountSummaryAvailableBal)
    TextSwitcher mBalanceTv;

    @BindView(R.id.accountSummaryDistanceShared)
    TextSwitcher mDistSharedTv;

    @BindView(R.id.accountSummaryDistanceOffered)
    TextSwitcher mDistOffered;

    @BindView(R.id.accountSummaryTotalRides)
    TextSwitcher mTotalRides;

    @BindView(R.id.accountSummaryTotalDrives)
    TextSwitcher mTotalDrives;

    @BindView(R.id.av_credits_tv)
    TextSwitcher mAvailableCreditsTv;

    @BindView(R.id.distanceofferedlabel)
    TextView mDistanceOfferedLabelTv;

    @BindView(R.id.kmssharedlabel)
    TextView mKmsSharedLabel;

    @BindView(R.id.totaldriveslabel)
    TextView mTotaldrivesLabel;

    @BindView(R.id.totalrideslabel)
    TextView mTotalRidesLabel;

    @BindView(R.id.balance_ll)
    LinearLayout balanceLL;

    @BindView(R.id.credits_ll)
    LinearLayout creditsLL;

    @BindView(R.id.redeem_money_btn)
    CardView redeemBtn;

    @BindView(R.id.acc_summary_pinned_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.account_details_progress)
    SmoothProgressBar progressBar;

    /**
     * Holds the last parsed balance; it stays 0 until showAvailableBalance runs, so an early
     * redeem tap sends 0.0.
     */
    private float availableBalance;
    /**
     * Set from the hasComeFromWallet intent extra, defaulting to false when absent; it selects the
     * back behaviour.
     */
    private boolean cameFromWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        cameFromWallet = getIntent().getBooleanExtra("hasComeFromWallet", false);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // content.
        ButterKnife.bind(this);
        // attach the toolbar
        setToolbarAsActionBar(mToolbar, true);
        // Runs after the toolbar is attached as the action bar, which this call relies on.
        getSupportActionBar().setTitle(getString(R.string.menu_account));
        User user = ZifyApplication.getInstance().getUserFromCache();
        // Balance, credits and redeem are hidden only for users that are global without global
        // payment; every other combination keeps them visible.
        if(user.isGlobal() && !user.isGlobalPayment()){
            balanceLL.setVisibility(View.GONE);
            creditsLL.setVisibility(View.GONE);
            redeemBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        summaryPresenter = DaggerAccountComponent.builder().accountModule(new AccountModule(this))
                .appComponent(appComponent).build().getSummaryPresenter();
    }

    @OnClick({R.id.redeem_money_btn, R.id.fare_meter_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redeem_money_btn:
                Intent noMoneyIntent = new Intent(this, RedeemActivity.class);
                // Passes the balance as a float extra, so RedeemActivity must read it with the
                // same key and type.
                noMoneyIntent.putExtra("com.braraNia.redeemBalance", availableBalance);
                startActivity(noMoneyIntent);
                break;
            case R.id.fare_meter_btn:
                startActivity(new Intent(this, Fairmeter.class));
                break;
        }
    }

    @Override
    public void showAvailableBalance(String amount, String countryCode) {
        // The country code is trimmed before lookup; for example, amount "250.5" is displayed as
        // the symbol, a space and "250.5", and stored as 250.5f.
        String currencySymbol = Utils.getSymbolForCountryCode(countryCode.trim());
        mBalanceTv.setText(currencySymbol +" "+ amount);
        // Float.parseFloat throws NumberFormatException if amount is not numeric, after the text
        // has already been set.
        availableBalance = Float.parseFloat(amount);
    }

    @Override
    public void showAvailableCredtis(float credits) {
        // Shown with float formatting, so 12 credits display as "12.0".
        mAvailableCreditsTv.setText(""+credits);
    }

    @Override
    public void showKmsShared(String km) {
        mDistSharedTv.setText(km);
    }

    @Override
    public void showKmsOffered(String km) {
        mDistOffered.setText(km);
    }

    @Override
    public void showOfferedDistanceLabel(String label) {
        mDistanceOfferedLabelTv.setText(label);
    }

    @Override
    public void showSharedDistanceLabel(String label) {
        mKmsSharedLabel.setText(label);
    }

    @Override
    public void showTotalDrivesLabel(String label) {
        mTotaldrivesLabel.setText(label);
    }

    @Override
    public void showTotalRidesLabel(String label) {
        mTotalRidesLabel.setText(label);
    }

    @Override
    public void showTotalRides(int totalRides) {
        mTotalRides.setText(Integer.toString(totalRides));
    }

    @Override
    public void showTotalDrives(int totalDrives) {
        mTotalDrives.setText(Integer.toString(totalDrives));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches every time the activity becomes visible, so returning from RedeemActivity
        // shows fresh values.
        summaryPresenter.fetchSummaryData();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.menu_account);
    }

    @Override
    protected void onToolbarBackClicked() {
        // When opened from the wallet, the toolbar back goes up to the declared parent instead of
        // using the base class behaviour.
        if(cameFromWallet)
            navigateUp();
        else
            super.onToolbarBackClicked();
    }

    private void navigateUp() {
        // Builds the parent intent from the manifest's parent-activity declaration and navigates
        // up to it.
        NavUtils.navigateUpTo(this, NavUtils.getParentActivityIntent(this));
    }

    @Override
    public void onBackPressed() {
        if(cameFromWallet)
            navigateUp();
        else
            super.onBackPressed();
    }

    @Override
    public void onSummaryFetchFailed(String error) {
    }
}
