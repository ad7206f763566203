/*
 * Lets the user pick or type a wallet top-up amount, checks it, and starts PaymentActivity to
 * collect it. The preset buttons copy one of four denominations into the amount field. The
 * keyboard's done action takes the same path as the proceed button. startPayment rounds the entry
 * to a whole number, keeps it between 1 and 999 inclusive, stores it in the amount field and
 * starts PaymentActivity for a result. onActivityResult reads the returned PaymentStatus: on
 * success it logs the stored amount and closes the screen, and on failure it shows an error
 * dialog.
 */
package com.braraNia.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerPaymentComponent;
import com.braraNia.mvp.dimodules.WalletModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.List;

public class AddMoneyActivity extends BaseActivity implements TextView.OnEditorActionListener, WalletView {

    private static final String RAZOR_PUBLIC_KEY = ZifyApplication.getInstance().getString(R.string.razor_public_key);

    private static final String TAG = "AddMoneyActivity";

    @BindView(R.id.wallet_recharge_amount)
    EditText mAmountRechargeET;

    @BindView(R.id.wallet_recharge_proceedtopay)
    Button submitPayment;

    @BindView(R.id.wallet_screen_container)
    ScrollView container;

    /**
     * The four preset labels, in the same order as denomination indices 0 to 3 used by onClick and
     * updateRechargeLabels.
     */
    @BindViews({ R.id.text_recharge_99, R.id.text_recharge_199, R.id.text_recharge_299, R.id.text_recharge_499 })
    List<TextView> rechargeTextLables;

    /**
     * Loaded from resources in onCreate. It must hold at least four entries, since indices 0 to 3
     * are read without bounds checks.
     */
    private String[] denominations;

    /**
     * The last checked, rounded amount sent to PaymentActivity; onActivityResult reuses it for the
     * success analytics event.
     */
    private long amount;

    String currencySymbol = "";

    private WalletPresenter walletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_money_wallet);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens, even though the amount field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        populateUserDetails();
        mAmountRechargeET.setTransformationMethod(new Utils.NumericKeyBoardTransformationMethod());
        // The done key is routed to onEditorAction, which clicks the proceed button.
        mAmountRechargeET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mAmountRechargeET.setOnEditorActionListener(this);
        // A caller may prefill the field; the extra is read with toString, so any extra type is
        // accepted.
        if (getIntent().hasExtra("SuggestAmount")) {
            mAmountRechargeET.setText(getIntent().getExtras().get("SuggestAmount").toString());
        }
        currencySymbol = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol();
        denominations = getResources().getStringArray(R.array.indian_denomiations);
        // The first resource list is the default; a user flagged global gets the other list
        // instead.
        if (ZifyApplication.getInstance().getUserFromCache().isGlobal()) {
            denominations = getResources().getStringArray(R.array.global_denominations);
        }
        // Must run after both currencySymbol and denominations are set, because the labels and the
        // hint are built from them.
        updateRechargeLabels();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the presenter through Dagger, handing this activity to WalletModule as the wallet
        // view.
        walletPresenter = DaggerPaymentComponent.builder()
                .appComponent(appComponent).walletModule(new WalletModule(this))
                .build().getWalletPresenter();
    }

    private void populateUserDetails() {
        User user = ZifyApplication.getInstance().getUserFromCache();
        UserDetails userDetails = new UserDetails();
        userDetails.firstName = user.getFirstName();
        userDetails.lastName = user.getLastName();
        userDetails.emailId = user.getEmailId();
        userDetails.mobile = user.getMobile();
    }

    /**
     * The preset buttons only fill the field; payment starts only from the proceed button or the
     * done key.
     */
    @OnClick({ R.id.wallet_recharge_proceedtopay, R.id.wallet_recharge_99, R.id.wallet_recharge_199, R.id.wallet_recharge_299, R.id.wallet_recharge_499 })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.wallet_recharge_proceedtopay:
            startPayment();
            break;
        case R.id.wallet_recharge_99:
            mAmountRechargeET.setText(denominations[0]);
            break;
        case R.id.wallet_recharge_199:
            mAmountRechargeET.setText(denominations[1]);
            break;
        case R.id.wallet_recharge_299:
            mAmountRechargeET.setText(denominations[2]);
            break;
        case R.id.wallet_recharge_499:
            mAmountRechargeET.setText(denominations[3]);
            break;
        }
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void showAvailableCash(String currencySymbol, String avlCash) {

    }

    @Override
    public void showAvailableCredits(String currencySymbol, String availableCredits) {

    }

    @Override
    public void showProgress() {
    }

    static class UserDetails {
        String firstName;
        String lastName;
        String emailId;
        String mobile;

        private UserDetails() {
        }
    }

    private void startPayment() {
        // The trimmed text is parsed as a double and rounded to a long: 99.5 becomes 100 and 49.4
        // becomes 49.
        String amountString = mAmountRechargeET.getText().toString().trim();
        if (TextUtils.isEmpty(amountString)) {
            mAmountRechargeET.setError(getString(R.string.recharge_amt_empty_error));
            return;
        }
        try {
            double doubleAmount = Double.valueOf(amountString);
            amount = Math.round(doubleAmount);
        } catch (NumberFormatException e) {
            UiUtils.showToastShort(getApplicationContext(), getString(R.string.enter_valid_amount));
            mAmountRechargeET.setText("");
            return;
        }

        // Zero or negative after rounding is rejected inline; for example 0.4 rounds to 0.
        if (amount <= 0) {
            mAmountRechargeET.setError(getString(R.string.recharge_amt_zero_error));
            return;
        }
        // Anything above 999 after rounding is refused with a toast; for example 999.6 becomes
        // 1000.
        if (amount > 999) {
            UiUtils.showToastShort(getApplicationContext(), getString(R.string.amount_should_be_less));
            return;
        }
        // The long amount travels as the amount extra, which PaymentActivity reads with
        // getLongExtra.
        Intent paymentIntent = new Intent(this, PaymentActivity.class);
        paymentIntent.putExtra("amount", amount);
        startActivityForResult(paymentIntent, 24);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PaymentActivity reports both outcomes with RESULT_OK and a PaymentStatus extra, so the
        // status, not the result code, decides success or failure.
        if (resultCode == RESULT_OK && data != null) {
            PaymentActivity.PaymentStatus paymentStatus = data.getParcelableExtra(PaymentActivity.PAYMENT_RESULT);
            if (paymentStatus.success) {
                AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.PAYMENT_COMPLETED, String.valueOf(amount), ZifyApplication.getInstance().getGlobalizationPropFromCache().getIsoCode());
                Toast.makeText(getApplicationContext(), getString(R.string.payment_success), Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            } else if (!paymentStatus.success) {
                // With no message returned, falls back to a generic text formatted with the status
                // code.
                String error = TextUtils.isEmpty(paymentStatus.message) ?
                    getString(R.string.app_level_user_payment_failed, paymentStatus.code) :
                    paymentStatus.message;

                // Messages containing either substring are replaced with the generic unknown-error
                // text before they are shown.
                if (!Utils.isNullOrEmpty(error) && (error.contains("Amount must convert to") || error.contains("m.rideshare.example"))) {
                    error = getResources().getString(R.string.oops_unknown_error);
                }
                AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.PAYMENT_FAILED);
                UiUtils.showErrorDialog(this, getResources().getString(R.string.alert_title_error), error);
                // Sets the non-OK result code 10 but keeps the screen open, so another attempt can
                // be made.
                setResult(10);
            }
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.add_money);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Treats done exactly like tapping proceed, including the button's debounced click
        // listener.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPayment.performClick();
            return true;
        }
        return false;
    }

    /**
     * Each label becomes "+ ", the currency symbol, a space and the matching denomination. The
     * field hint is also formatted with the symbol.
     */
    private void updateRechargeLabels() {
        rechargeTextLables.get(0).setText("+ " + currencySymbol + " " + denominations[0]);
        rechargeTextLables.get(1).setText("+ " + currencySymbol + " " + denominations[1]);
        rechargeTextLables.get(2).setText("+ " + currencySymbol + " " + denominations[2]);
        rechargeTextLables.get(3).setText("+ " + currencySymbol + " " + denominations[3]);
        mAmountRechargeET.setHint(getString(R.string.enter_amount_currency, currencySymbol));
    }
}
