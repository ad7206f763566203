/*
 * Shows the user's wallet balance and credits and links to adding money, withdrawing, bank
 * accounts and statements. The presenter from setupComponent is asked for the wallet on create,
 * and again whenever the add money screen returns RESULT_OK. It answers through the WalletView
 * methods, which fill the two text views.
 */
package com.braraNia.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerPaymentComponent;
import com.braraNia.mvp.dimodules.WalletModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.account.statement.StatementActivity;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.redeem.RedeemActivity;
import com.braraNia.ui.settings.BankSettingsActivity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

public class WalletActivity extends BaseActivity implements WalletView {

  @BindView(R.id.av_credits_tv) TextView availableCreditTv;
  @BindView(R.id.available_bal_tv) TextView mBalanceTv;
  @BindView(R.id.main_container) ConstraintLayout mainContainer;

  private WalletPresenter presenter;
  /**
   * The last balance parsed in showAvailableCash; it is left unchanged when parsing fails.
   */
  private float balance;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wallet_activity);
    // Views are bound before loadWallet, so the presenter's callbacks can find them.
    ButterKnife.bind(this);
    loadWallet();
  }

  @Override protected int getToolbarId() {
    return R.id.header;
  }

  @Override protected void setupComponent(AppComponent appComponent) {
    presenter = DaggerPaymentComponent.builder()
        .appComponent(appComponent)
        .walletModule(new WalletModule(this))
        .build()
        .getWalletPresenter();
  }

  @Override protected String getToolbarTitle() {
    return getString(R.string.menu_wallet);
  }

  private void loadWallet() {
    showProgress();
    presenter.fetchWallet();
  }

  @OnClick(R.id.add_money_cl) void addMoney() {
    // Request code 45 is matched in onActivityResult to reload the balance.
    startActivityForResult(new Intent(this, AddMoneyActivity.class), 45);
  }

  @OnClick(R.id.withdraw_cl) void openWithDraw() {
    startActivity(new Intent(this, RedeemActivity.class));
  }

  @OnClick(R.id.bank_acc_cl) void showBankAccounts() {
    startActivity(new Intent(this, BankSettingsActivity.class));
  }

  @OnClick(R.id.statement_cl) void openStatements() {
    startActivity(new Intent(this, StatementActivity.class));
  }

  @Override public void showAvailableCash(String cash, String currency) {
    String symbol = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol();
    try {
      // A non-numeric cash string throws and falls back to the plain form below.
      float amt = Float.parseFloat(cash);
      balance = amt;
      String moneyFormat = Utils.getLocaleCurrency(ZifyApplication.getInstance().getGlobalizationPropFromCache(), amt);
      // An empty locale format is treated like a parse failure, e.g. "$" and "12.5" are then shown
      // as "$ 12.5".
      if (Utils.isNullOrEmpty(moneyFormat)) throw new Exception();
      mBalanceTv.setText(moneyFormat);
    }
    catch (Exception ex) {
      mBalanceTv.setText(String.format("%s %s", symbol, cash));
    }
  }

  @Override public void showAvailableCredits(String credits, String currency) {
    availableCreditTv.setText(credits);
  }

  @Override public void onError(int code, String message) {
    UiUtils.showToastShort(WalletActivity.this, message);
  }

  @Override public void showProgress() {
    showProgressDialog();
  }

  @Override public void hideProgress() {
    hideProgressDialog();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other results, including a cancel, leave the shown balance as it is.
    if (requestCode == 45 && resultCode == RESULT_OK) {
      loadWallet();
    }
  }
}
