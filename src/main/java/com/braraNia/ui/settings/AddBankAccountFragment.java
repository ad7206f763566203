/*
 * Form for adding a bank account, whose fields change with whether the cached user is global. On
 * view creation it binds the views, shows either IBAN-style fields without account type and number
 * or IFSC-style fields with them, and sets input filters. The save button, and the optional retry
 * button, read the fields and let the presenter validate them; only on success do they ask the
 * presenter to add the bank. The presenter reports back through the AddBankAcountView methods,
 * which set field errors, toggle progress or hand off to the host activity.
 */
package com.braraNia.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.braraNia.R;
import com.braraNia.mvp.dimodules.AccountModule;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerAccountComponent;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.redeem.NoBankAccountFragment;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

public class AddBankAccountFragment extends BaseFragment implements AddBankAcountView {

    @BindView(R.id.account_holder_name_et)
    EditText accHolderNameEt;
    @BindView(R.id.account_number_et)
    EditText accNumberEt;
    @BindView(R.id.account_ifsc_et)
    EditText accIfscNumberEt;
    @BindView(R.id.account_bankname_et)
    EditText bankNameEt;
    @BindView(R.id.acc_type_radio_grp)
    RadioGroup accTypeRadioGrp;

    private AddBankPresenter presenter;
    @BindView(R.id.bank_name_layout)
    TextInputLayout mBankLayout;
    @BindView(R.id.account_ifsc_layout)
    TextInputLayout mIfscCodeLayout;
    @BindView(R.id.account_number_layout)
    TextInputLayout mAccNumberLayout;
    @BindView(R.id.account_holder_name_layout)
    TextInputLayout mAccHolderInputLayout;
    @Nullable
    @BindView(R.id.error_message)
    TextView mErrorMsgTv;
    @BindView(R.id.title)
    TextView title;
    /**
     * Host activity, set in onAttach and cleared in onDetach; it is used to change the title and
     * to show the bank list.
     */
    private NoBankAccountFragment.OnFragmentInteraction listener = null;
    private boolean globalAccount;
    private String hint;

    @Override
    protected void onPostCreateView(View rootView, View savedView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // The flag is read once per view creation from the cached user, so a later change to that
        // user is not seen until the view is rebuilt.
        globalAccount = ZifyApplication.getInstance().getUserFromCache().isGlobal();
        hint=null;
        // For global users the IFSC field takes the IBAN hint, and account type and number are
        // hidden because saveBankBtnClick blanks them for such accounts.
        if (globalAccount){
            hint = getString(R.string.redeem_acc_iban_hint);
            title.setVisibility(View.GONE);
            accTypeRadioGrp.setVisibility(View.GONE);
            mAccNumberLayout.setVisibility(View.GONE);
        }
        else{
            hint = getString(R.string.redeem_acc_ifsc_hint);
            title.setVisibility(View.VISIBLE);
            accTypeRadioGrp.setVisibility(View.VISIBLE);
            mAccNumberLayout.setVisibility(View.VISIBLE);
        }
        mIfscCodeLayout.setHint(hint);
        // listener is non-null here because onAttach runs before the view is created and has
        // already rejected hosts without the interface.
        listener.changeTitle(getString(R.string.add_bank_title));
        // setFilters replaces any earlier filters on these fields; accNumberEt gets a numeric
        // keyboard transformation instead of a filter.
        accIfscNumberEt.setFilters(new InputFilter[]{new UiUtils.AlphaNumericInputFilter()});
        bankNameEt.setFilters(new InputFilter[]{new UiUtils.OnlyAlphabetsFilter()});
        accHolderNameEt.setFilters(new InputFilter[]{new UiUtils.OnlyAlphabetsFilter()});
        accNumberEt.setTransformationMethod(new Utils.NumericKeyBoardTransformationMethod());
    }

    @OnClick(R.id.save_bank)
    void saveBankBtnClick() {
        // With nothing checked the id is -1, findViewById returns null and indexOfChild gives -1,
        // which is then passed to Utils.getBankAccountForInt.
        int selectedId = accTypeRadioGrp.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) getView().findViewById(selectedId);
        String accountTypeInInt = Utils.getBankAccountForInt(accTypeRadioGrp.indexOfChild(radioButton));
        String accountHolderName = accHolderNameEt.getText().toString();
        String accountNumber = accNumberEt.getText().toString();
        String ifscCode = accIfscNumberEt.getText().toString();
        String bankName = bankNameEt.getText().toString();
        // For global accounts both values become empty strings, which matches validate skipping
        // the account number check when the flag is true.
        if (globalAccount){
            accountTypeInInt = accountNumber = "";
        }
        // addBank is called only when validate returns true; validate itself sets the error on
        // each empty field.
        if(presenter.validate(accountHolderName, accountNumber, ifscCode, bankName,globalAccount))
            presenter.addBank(accountTypeInInt, accountHolderName, accountNumber, ifscCode, bankName);
    }

    @OnClick(R.id.retry_operation_btn)
    @Optional
    void retry(){
         saveBankBtnClick();
    }

    public static AddBankAccountFragment newInstance() {
        return new AddBankAccountFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interaction interface fails at attach time.
        if (context instanceof NoBankAccountFragment.OnFragmentInteraction) {
            listener = (NoBankAccountFragment.OnFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view, so the presenter's callbacks
        // come back here.
        presenter = DaggerAccountComponent.builder().appComponent(appComponent).accountModule(new AccountModule(this)).build().getAddBankPresenter();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_bank_account_settings;
    }

    @Override
    public void onAccountHolderError() {
        mAccHolderInputLayout.setError(getString(R.string.redeem_error_name));
    }

    @Override
    public void onAccountNumberError() {
        mAccNumberLayout.setError(getString(R.string.redeem_error_acc_no));
    }

    @Override
    public void onIfscCodeError() {
        // The same field holds either IBAN or IFSC, so its error text follows the global flag.
        if (globalAccount)
            mIfscCodeLayout.setError(getString(R.string.redeem_error_iban));
        else
            mIfscCodeLayout.setError(getString(R.string.redeem_error_ifsc));
    }

    @Override
    public void onBankNameError() {
        mBankLayout.setError(getString(R.string.redeem_error_bank_empty));
    }

    @Override
    public void bankAddSuccess() {
        // On success control passes to the host, which shows the bank list.
        listener.showListOfBanks();
    }

    @Override
    public void bankAddFailure(String message) {
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        showProgressDialog(getString(R.string.please_wait_progress));
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }


}
