/*
 * Lets the user redeem coins in steps of 500, up to their balance, through a list of redemption
 * channels. onCreate reads an LrDetails extra called "redeemableAmt", shows the balance and
 * enables as many preset buttons as the balance covers. Typing an amount or tapping a preset runs
 * onAmountEnterd, which stores the value in redeemAmount and turns the redeem button on or off.
 * Tapping redeem sends the adapter's selected option to the presenter. On success showCompletion
 * logs an analytics event, shows a toast and sends an email through EmailViewModel, whose final
 * response closes the screen.
 */
package com.braraNia.ui.extras.lr;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.BankDetail;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.LrDetails;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.extra.LRGlobalRedeemEmailRequest;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.viewmodel.EmailViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.CountryDataHelper;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LrRedeemOptionsActivity extends BaseActivity implements LrRedeemView {

    /**
     * Holds the redemption channels; the option it reports as selected becomes the request payload
     * in onRedeemClicked.
     */
    private RedeemOptionsAdapter adapter;
    @BindView(R.id.redeem_options_list)
    RecyclerView mRedeemOptionsLIst;

    @BindView(R.id.zifyCoinsTv)
    TextView coinsTv;

    @BindView(R.id.lrRedeemBtn)
    Button redeemBtn;

    @BindView(R.id.lr_amt_et)
    EditText enteredEt;

    /**
     * The order matters: enableRedeemOptions enables buttons by index, so index 0 is the 500
     * button and index 3 is the 2000 button.
     */
    @BindViews({R.id.redeem_500_btn, R.id.redeem_1000_btn, R.id.redeem_1500_btn, R.id.redeem_2k_btn})
    List<Button> redeemBtns;

    private LrRedeemPresenterImpl presenter;
    /**
     * Stays null when the intent has no extras or no such parcelable; onAmountEnterd then rejects
     * every amount.
     */
    private LrDetails lrDetails;
    /**
     * The last value parsed from the amount field, updated only when the field is not empty;
     * onRedeemClicked, showCompletion and sendRedeemEmail all read it.
     */
    int redeemAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lr_redeem_options);
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mRedeemOptionsLIst.setHasFixedSize(true);
        mRedeemOptionsLIst.setLayoutManager(manager);
        DividerItemDecoration itemDecor = new DividerItemDecoration(LrRedeemOptionsActivity.this, DividerItemDecoration.VERTICAL);
        mRedeemOptionsLIst.addItemDecoration(itemDecor);

        // Double-brace initialisation builds an anonymous ArrayList subclass; here the list holds
        // a single PAYTM option.
        ArrayList<RedeemOptionPojo> options = new ArrayList<RedeemOptionPojo>() {{
            add(new RedeemOptionPojo(ZifyConstants.RedeemTypes.PAYTM));
        }};

        adapter = new RedeemOptionsAdapter(options, this);
        mRedeemOptionsLIst.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The same instance is returned by getPresenter, so the presenter that places requests is
        // the one exposed to the base activity.
        presenter = new LrRedeemPresenterImpl();

        if (getIntent().getExtras() != null) {
            lrDetails = getIntent().getExtras().getParcelable("redeemableAmt");
            if (lrDetails != null) {
                coinsTv.setText(String.format("%d", lrDetails.getZifyCoins() ));
                // The buttons enabled here only fill the field; the amount still has to pass the
                // checks in onAmountEnterd.
                enableRedeemOptions(lrDetails.getZifyCoins());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        enteredEt.setTypeface(Typeface.DEFAULT);
        enteredEt.setTransformationMethod(new Utils.NumericKeyBoardTransformationMethod());
        enteredEt.setFilters(UiUtils.getLengthFilter(5));
    }

    /**
     * Enables one preset per full 500 coins, capped at four. For example 1200 coins gives 1200/500
     * = 2, so the 500 and 1000 buttons light up, while 2600 gives 5, which is capped to 4. A
     * balance of zero or less leaves every button as the layout defines it, and nothing here ever
     * disables a button.
     */
    private void enableRedeemOptions(int zifyCoins){
        if(zifyCoins > 0){
            int noOfOptions = zifyCoins/500;
            noOfOptions = (noOfOptions>4 ? 4 : noOfOptions);
            for(int i=0;i<noOfOptions;i++){
                redeemBtns.get(i).setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_corner_border_purple));
                redeemBtns.get(i).setEnabled(true);
                redeemBtns.get(i).setClickable(true);
                redeemBtns.get(i).setTextColor(getResources().getColor(R.color.purple));
            }
        }
    }
    /**
     * Each preset only writes its amount into the field; the text watcher then calls
     * onAmountEnterd, so a preset goes through the same checks as a typed amount.
     */
    @SuppressLint("ResourceType")
    @OnClick({R.id.redeem_500_btn,R.id.redeem_1000_btn,R.id.redeem_1500_btn,R.id.redeem_2k_btn})
    void onClick(Button button) {

        switch (button.getId()) {
            case R.id.redeem_500_btn:
                enteredEt.setText(String.valueOf(500));
                break;
            case R.id.redeem_1000_btn:
                enteredEt.setText(String.valueOf(1000));
                break;
            case R.id.redeem_1500_btn:
                enteredEt.setText(String.valueOf(1500));
                break;
            case R.id.redeem_2k_btn:
                enteredEt.setText(String.valueOf(2000));
                break;
        }
    }
    @Override
    protected int getToolbarId() {
        return R.id.toolbar2;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_activity_lr_redeem);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Called by the presenter when the redeem response has status code 1. Any exception from the
     * analytics call is caught, so the toast and email still run.
     */
    @Override
    public void showCompletion() {
        try {
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            builder.putAttrLong(AnalyticsHelper.MoengageEventsAttribute.REDEEM_COINS, redeemAmount);
            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.LR_REDEEM_REQUEST_INITIATED,builder);
        }catch (Exception w){
        }
        UiUtils.showToastLong(LrRedeemOptionsActivity.this, getString(R.string.zify_coins_redeemreq_placed_succc));
        // The activity finishes only when the email request returns SUCCESS or ERROR (see
        // handleEmailStatus), not here.
        sendRedeemEmail();


    }


    /**
     * Reuses the adapter's selected option object and writes redeemAmount into it before the
     * presenter reads the type, amount, phone, address and bank id. An IllegalStateException
     * raised while building or placing the request produces an error toast instead.
     */
    @OnClick(R.id.lrRedeemBtn)
    void onRedeemClicked() {
        try {
            LrRedeemOptionsActivity.RedeemOptionPojo redeemRequest = adapter.getSelectedOption();
            redeemRequest.setAmount(redeemAmount);
            presenter.placeRedeemRequest(redeemRequest);


        } catch (IllegalStateException e) {
            getWindow().getDecorView().findViewById(android.R.id.content);
            UiUtils.showToastLong(LrRedeemOptionsActivity.this, getString(R.string.zify_coins_reedeem_error));

        }
    }



    /**
     * Enables the redeem button only when lrDetails exists and the amount is positive, no more
     * than the balance and a multiple of 500. With a balance of 2000: "1500" enables it, "1200"
     * fails because 1200 % 500 = 200, "2500" exceeds the balance and "0" is not positive. An empty
     * field disables the button but keeps the previous redeemAmount.
     */
    @OnTextChanged(value = R.id.lr_amt_et,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onAmountEnterd(CharSequence amount) {

        if (!TextUtils.isEmpty(amount)) {
            redeemAmount = Integer.parseInt(amount.toString());
            if (lrDetails == null || redeemAmount <= 0 || (redeemAmount > lrDetails.getZifyCoins()) || (redeemAmount % 500 != 0)) {
                disableRedeemButton();
            } else {
                enableRedeemButton();
            }
        } else {
            disableRedeemButton();
        }
    }

    /**
     * Full opacity marks the button as usable; disableRedeemButton sets half opacity for the
     * opposite state.
     */
    private void enableRedeemButton() {
        redeemBtn.setEnabled(true);
        redeemBtn.setClickable(true);
        redeemBtn.setAlpha(1.0f);
    }


    private void disableRedeemButton() {
        redeemBtn.setEnabled(false);
        redeemBtn.setClickable(false);
        redeemBtn.setAlpha(0.5f);
    }

    /**
     * Replaces the adapter's bank details and redraws the whole list.
     */
    @Override
    public void onBankDetailsReceived(List<BankDetail> bankDetails) {
        adapter.setBankDetails(bankDetails);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOnError() {
        UiUtils.showToastLong(LrRedeemOptionsActivity.this, getResources().getString(R.string.oops_unknown_error));
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    public Presenter[] getPresenter() {
        return new Presenter[]{presenter};
    }

    /**
     * A mutable holder for one redemption channel and the fields of its request. The presenter
     * reads the type, amount, phone number, address and selected bank id.
     */
    public static class RedeemOptionPojo {
        private ZifyConstants.RedeemTypes redeemType;
        private String phNumber;
        private String address;
        /**
         * Defaults to 0 when no bank has been picked, and that 0 is sent as is.
         */
        private int selectedBankDetailId;
        private String addedBank1;
        private String addedBank2;
        private int amount;
        /**
         * Defaults to false.
         */
        boolean zifyCash = false;


        RedeemOptionPojo(ZifyConstants.RedeemTypes redeemType) {
            this.redeemType = redeemType;
        }

        public ZifyConstants.RedeemTypes getRedeemType() {
            return redeemType;
        }

        public String getPhNumber() {
            return phNumber;
        }

        public void setPhNumber(String phNumber) {
            this.phNumber = phNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getSelectedBankDetailId() {
            return selectedBankDetailId;
        }

        public void setSelectedBankDetailId(int selectedBankDetailId) {
            this.selectedBankDetailId = selectedBankDetailId;
        }

        public String getAddedBank1() {
            return addedBank1;
        }

        public void setAddedBank1(String addedBank1) {
            this.addedBank1 = addedBank1;
        }

        public String getAddedBank2() {
            return addedBank2;
        }

        public void setAddedBank2(String addedBank2) {
            this.addedBank2 = addedBank2;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setRedeemType(ZifyConstants.RedeemTypes redeemType) {
            this.redeemType = redeemType;
        }

        public boolean isZifyCash() {
            return zifyCash;
        }

        public void setZifyCash(boolean zifyCash) {
            this.zifyCash = zifyCash;
        }

    }



    /**
     * Sends the redeem email.
     */

    private void sendRedeemEmail(){

        // The ViewModel is scoped to this activity, and the observer is registered before
        // sendEmail so the LOADING, SUCCESS and ERROR updates reach handleEmailStatus while the
        // activity is alive.
        EmailViewModel emailViewModel = ViewModelProviders.of(this).get(EmailViewModel.class);
        emailViewModel.onSendEmailResponse().observe(this, this::onEmailResponse);
        User user = ZifyApplication.getInstance().getUserFromCache();
        // When the ISD code maps to no country entry, the request falls back to the locale
        // "en_IN".
        CountryCodes countryCodes = CountryDataHelper.getLocaleFromIsdCode(user.getIsdCode(), getApplicationContext());
        // The request carries the cached user's identity and contact fields, the fixed type
        // "REDEEM", the redeemed amount and a trailing 0.0.
        LRGlobalRedeemEmailRequest emailRequest = new LRGlobalRedeemEmailRequest(user.getUserId(),
                user.getEmailId(),
                user.getFirstName(),
                user.getLastName(),
                user.getIsdCode(),
                user.getMobile(),
                user.getCountry(),
                countryCodes != null ? countryCodes.getLocale() : "en_IN",
                "REDEEM",
                redeemAmount,
                0.0
                );

        emailViewModel.sendEmail(emailRequest);
    }


    private void onEmailResponse(GenericAPIResponseV2 responseV2){
        handleEmailStatus(responseV2);
    }

    /**
     * SUCCESS and ERROR both hide the progress dialog and finish the activity, so the screen
     * closes whether or not the email went out; the redeem request itself had already succeeded.
     */
    private void handleEmailStatus(GenericAPIResponseV2 responseV2){
        switch (responseV2.status){
            case LOADING:
                showProgressDialog();
                break;

            case SUCCESS:
                hideProgressDialog();
                finish();
                break;

            case ERROR:
                hideProgressDialog();
                finish();
                break;
        }
    }
}
