/*
 * Shows the redeemable balance and the user's bank accounts, and lets the user enter an amount to
 * withdraw to the chosen account. On view creation it asks the injected presenter for redeem
 * details, and the presenter answers through the WithdrawView callbacks. Those callbacks fill the
 * bank list and balance, or hand off to the no-bank screen through the host activity. A button tap
 * validates the amount and passes it with selectedBank to the presenter. On success the fragment
 * logs analytics, shows a dialog that closes the activity, and sends a withdrawal email through
 * EmailViewModel, whose loading state toggles the progress view.
 */
package com.braraNia.ui.redeem;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.BankDetail;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.extra.LRGlobalRedeemEmailRequest;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerRedeemComponent;
import com.braraNia.mvp.dimodules.RedeemComponent;
import com.braraNia.mvp.dimodules.RedeemModule;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.viewmodel.EmailViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.CountryDataHelper;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.faq.ChromeCustomTabsHelper;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.Date;
import java.util.List;

public class WithdrawFragment extends BaseFragment implements AdapterView
        .OnItemClickListener, WithdrawView {


    /**
     * Bundle key under which getInstance stores the balance; onPostCreateView reads it back.
     */
    private static final String REDEEM_BALANCE = "com.braraNia.redeemBalance";
    @BindView(R.id.redeem_amount_et)
    EditText mAmountEnteredEt;
    @BindView(R.id.redeem_amount_tip)
    TextInputLayout mAmountTextLayout;
    @BindView(R.id.redeem_balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.list_of_banks)
    ListView mBankList;
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.banks_progress)
    LoadingLayout progress;
    @BindView(R.id.withdraw_money_btn)
    Button mWithDrawButton;
    @BindView(R.id.withdraw_policy_texttv)
    TextView withdrawPolicyTv;
    /**
     * -1 means no balance was passed in, so the amount from the presenter's response is shown
     * instead; a caller passing exactly -1 gets the same treatment.
     */
    private float redeemBalance = -1;
    /**
     * Bank the withdrawal goes to: set to the first row when the list loads and replaced on each
     * row tap, and null until bank details arrive.
     */
    private BankDetail selectedBank;
    private BankListAdapter bankAdapter;
    private IRedeemPresenter presenter;
    private NoBankAccountFragment.OnFragmentInteraction interactionListener;
    private String currencySymbol;

    /**
     * Last server redeemable amount that parsed as a float; a parse failure keeps the earlier
     * value.
     */
    private float fetchedBalance;

    public WithdrawFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the balance in the arguments Bundle, which the framework restores when it re-creates
     * the fragment through the empty constructor.
     */
    public static WithdrawFragment getInstance(float redeemBalance) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();
        args.putFloat(REDEEM_BALANCE, redeemBalance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Gives RedeemModule this fragment as the view, so the presenter built here can call back
        // into the WithdrawView methods below.
        RedeemComponent redeemComponent = DaggerRedeemComponent.builder().appComponent
                (appComponent)
                .redeemModule(new RedeemModule(this))
                .build();
        presenter = redeemComponent.getRedeemPresenter();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void onPostCreateView(View view, View custom, Bundle bundle) {
        // Binding must come first, because every @BindView field is null until it runs.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            redeemBalance = getArguments().getFloat(REDEEM_BALANCE);
        }
        // The request starts before the rest of setup; its answer arrives later in
        // onBankDetailsFetched or onRequestFailed.
        presenter.fetchRedeemDetails();
        currencySymbol = ZifyApplication.getInstance().getGlobalizationPropFromCache()
                .getCurrencySymbol();
        mAmountEnteredEt.setTransformationMethod(new Utils.NumericKeyBoardTransformationMethod());
        mAmountTextLayout.setHint(getString(R.string.amount_redeem, currencySymbol));

        // Tapping the clickable part of the policy text opens the terms URL in a Chrome custom
        // tab.
        UiUtils.setClickableString(getString(R.string.withdraw_policy),
                "#",
                withdrawPolicyTv, getActivity(),
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ChromeCustomTabsHelper.openCustomTab(getActivity(),
                                getString(R.string.zify_tnc_url));
                    }
                });

        CountryCodes countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        // Shows a passed-in balance at once; otherwise the label waits for the server amount.
        if (redeemBalance != -1)
            mBalanceTv.setText(Utils.getLocaleCurrency(countryCodes, redeemBalance));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement this interface so the fragment can switch to the no-bank screen;
        // any other host fails here at attach time.
        if (context instanceof NoBankAccountFragment.OnFragmentInteraction) {
            interactionListener = (NoBankAccountFragment.OnFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onBankDetailsFetched(String redeemableAmount, List<BankDetail> bankDetailList) {
        try {
            // The button is enabled as soon as any details arrive, including when the list is
            // empty.
            enableWithdrawButton();
            if (bankDetailList.isEmpty()) {
                interactionListener.showNoBankAccountsFrag();
            } else {
                CountryCodes countryCodes = ZifyApplication.getInstance()
                        .getGlobalizationPropFromCache();
                // A passed-in balance takes precedence over the server's; if the server string
                // doesn't parse, e.g. "1,200", it is shown raw after the currency symbol.
                if (redeemBalance != -1) {
                    mBalanceTv.setText(Utils.getLocaleCurrency(countryCodes, redeemBalance));
                } else {
                    try {
                        mBalanceTv.setText(Utils.getLocaleCurrency(countryCodes,
                                Float.parseFloat
                                        (redeemableAmount)));
                    } catch (Exception e) {
                        mBalanceTv.setText(currencySymbol + redeemableAmount);
                    }
                }
                try {
                    fetchedBalance = Float.parseFloat(redeemableAmount);
                } catch (Exception e) {
                    // keep the previous value
                }

                // The first bank is both highlighted and stored in selectedBank, so withdrawing
                // without tapping a row still targets a bank.
                bankAdapter = new BankListAdapter(getActivity(), bankDetailList);
                bankAdapter.setSelectedPosition(0);
                mBankList.setAdapter(bankAdapter);
                mBankList.setOnItemClickListener(this);
                selectedBank = bankAdapter.getItem(0);
            }
        } catch (Exception e) {
            // Reached when the callback runs after the views were unbound and the fields are null,
            // or when the list itself is null; the error is logged instead of crashing.
            LogUtils.LOGE(WithdrawFragment.class.getSimpleName(), "Api response came after closing screen", e);
        }
    }

    /**
     * Full alpha together with enabled and clickable gives the button its active look.
     */
    private void enableWithdrawButton() {
        mWithDrawButton.setEnabled(true);
        mWithDrawButton.setClickable(true);
        mWithDrawButton.setAlpha(1.0f);
    }

    @Override
    public void onWithProcessInitiatedSuccessfully() {
        // The amount logged is whatever text is in the field when the callback runs.
        AnalyticsHelper.logEvent(getActivity(), AnalyticsHelper.Events.WALLET_WITHDRAW,
                mAmountEnteredEt
                        .getText().toString(), currencySymbol);
        UiUtils.showOkDialog(getActivity(), getString(R.string
                        .recharge_confirm_title),
                getString(R.string.recharge_confirm_msg),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK closes the whole host activity, ending the redeem flow.
                        getActivity().finish();
                    }
                });
        // The email is sent after the dialog is shown; its progress states swap the bank list and
        // spinner behind the dialog.
        sendRedeemEmail();
        // Analytics errors are swallowed so they cannot interrupt the success path.
        try {
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CURRENCY, currencySymbol);
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.AMOUNT, mAmountEnteredEt
                    .getText().toString());
            AnalyticsHelper.logMoengageEvent(getActivity(), AnalyticsHelper.MoengageCustomEvents
                    .WITHDRAWAL_REQUEST_INITIATED, builder);
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public void onRequestFailed(String message) {
        UiUtils.showToastShort(getActivity(), message);
    }

    @Override
    public void showProgress() {
        // The list and the progress view swap visibility so only one is visible at a time.
        mBankList.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBankList.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @OnClick(R.id.withdraw_money_btn)
    void withDrawMoneyBtnClicked() {
        // Reads through the layout's EditText, the same view bound as mAmountEnteredEt.
        String amount = mAmountTextLayout.getEditText().getText().toString();
        if (validateAmount(amount)) {
            presenter.redeem(amount, selectedBank);
        }
    }

    /**
     * Examples: "" shows the empty error, "abc" the invalid error, "0" the zero dialog, "50" a
     * toast naming the minimum of 100, and "150" returns true.
     */
    private boolean validateAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            mAmountTextLayout.setError(getString(R.string.recharge_amt_empty_error));
            return false;
        } else {
            float value;
            try {
                value = Float.parseFloat(amount);
            } catch (NumberFormatException e) {
                mAmountTextLayout.setError(getString(R.string.enter_valid_amount));
                return false;
            }
            // Zero is checked on its own so it gets a dialog rather than the minimum toast;
            // negatives fall into the below-100 branch.
            if (value == 0.0f) {
                UiUtils.showErrorDialog(getActivity(), getString(R.string.recharge_amt_error_title),
                        getString(R.string
                                .recharge_amt_zero_error));
                return false;
            } else if (value < 100.0f) {
                // The minimum of 100 is formatted with the cached country's currency for the
                // message.
                String strMinAmount = Utils.getLocaleCurrency(ZifyApplication.getInstance()
                        .getGlobalizationPropFromCache(),
                        100.0);
                UiUtils.showToastLong(
                        getApplicationContext(),
                        getString(R.string.wallet_withdrawal_min_amount_check, strMinAmount)
                );
                return false;
            }
        }
        return true;
    }

    @OnTextChanged(R.id.redeem_amount_et)
    void onTextChanged() {
        // Clears any error validateAmount set as soon as the user edits the field.
        mAmountTextLayout.setError(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // notifyDataSetChanged redraws the rows so the old highlight disappears and the new one
        // appears.
        bankAdapter.setSelectedPosition(position);
        bankAdapter.notifyDataSetChanged();
        selectedBank = (BankDetail) parent.getItemAtPosition(position);
    }

    private void sendRedeemEmail() {

        // The ViewModel is scoped to this fragment, so repeated calls return the same instance.
        final EmailViewModel viewModel = ViewModelProviders.of(this).get(EmailViewModel.class);

        // The observer is tied to the fragment's lifecycle; each response goes to
        // handleEmailStatus.
        viewModel.onSendEmailResponse().observe(this, this::onEmailResponse);

        User user = ZifyApplication.getInstance().getUserFromCache();
        // The locale comes from the user's ISD code; when none matches, a fixed default locale
        // string goes into the request.
        CountryCodes codes =
                CountryDataHelper.getLocaleFromIsdCode(user.getIsdCode(), getApplicationContext());

        String amount = mAmountTextLayout.getEditText().getText().toString();
        // An amount that doesn't parse is sent as 0 instead of stopping the email.
        double doubleAmount = 0;
        try {
            doubleAmount = Double.parseDouble(amount);
        } catch (Exception e) {
            // do nothing
        }

        // The request carries the cached user's identity and contact fields, the locale, a fixed
        // request type and the amount.
        LRGlobalRedeemEmailRequest emailRequest = new LRGlobalRedeemEmailRequest(user.getUserId(),
                user.getEmailId(), user.getFirstName(),
                user.getLastName(),
                user.getIsdCode(), user.getMobile(), user.getCountry(), codes !=
                null ? codes.getLocale() : "en_IN",
                "WITHDRAWL", 0, doubleAmount);
        viewModel.sendEmail(emailRequest);
    }

    private void onEmailResponse(GenericAPIResponseV2 status) {
        handleEmailStatus(status);
    }

    private void handleEmailStatus(GenericAPIResponseV2 status) {
        // Any status other than these three leaves the views unchanged.
        switch (status.status) {
            case LOADING:
                showProgress();
                break;
            case SUCCESS:
                hideProgress();
                break;
            case ERROR:
                hideProgress();
                break;
        }
    }
}
