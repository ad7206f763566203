/*
 * Shows a list of redeem options in which each option's redeem type value picks both the row
 * layout and the holder class, and at most one row is expanded at a time. A tap on a row toggles
 * selectedPosition and redraws the old and new rows; binding the expanded row records it in
 * selectedHolder. Paytm and petro holders copy their text into plain fields as the user types.
 * getSelectedOption later reads the expanded holder, writes its input into that row's option and
 * returns it. The bank row uses the list given to setBankDetails both when it is drawn and when
 * the choice is read.
 */
package com.braraNia.ui.extras.lr;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.model.BankDetail;
import com.braraNia.ui.settings.BankSettingsActivity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.util.List;

public class RedeemOptionsAdapter extends RecyclerView.Adapter<RedeemOptionsAdapter.BaseHolder> {

    private List<LrRedeemOptionsActivity.RedeemOptionPojo> options;
    /**
     * -1 means no row is expanded.
     */
    private int selectedPosition = -1;
    /**
     * Position of the row last bound as expanded, so the next tap can collapse it. It starts at 0,
     * so the first tap also redraws row 0.
     */
    private int boundSelectedPosition;
    /**
     * Holder of the expanded row, read by getSelectedOption; null when nothing is expanded.
     */
    private BaseHolder selectedHolder = null;

    private final Context context;
    private List<BankDetail> bankDetails;

    // Characters dropped by the input filter
    private String blockedChars = "”‰¿¡<>¦¬§@#$&()/*\"':;!?~`|•√π÷×¶∆£¢€¥^°={}\\%©®™✓[]";
    /**
     * One filter instance is shared by every phone and address field this adapter creates.
     */
    private InputFilter blockFilter = new UiUtils.BlockedCharsFilter(blockedChars);

    public RedeemOptionsAdapter(List<LrRedeemOptionsActivity.RedeemOptionPojo> options, Context context) {
        // The list is kept by reference, so changes to it show only after the adapter is notified.
        this.options = options;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        View v;
        switch (viewType) {
            case 0:
                // Inflated with no parent, so the row has no layout params until onBindViewHolder
                // sets them.
                v = View.inflate(context, R.layout.lrredeem_paytm, null);
                holder = new PaytmViewHolder(v);
                holder.redeemType = ZifyConstants.RedeemTypes.PAYTM.getValue();
                break;
            case 1:
                v = View.inflate(context, R.layout.lrredeem_bank_acc, null);
                holder = new BankAccVH(v);
                holder.redeemType = ZifyConstants.RedeemTypes.BANK_ACC.getValue();
                break;
            case 2:
                v = View.inflate(context, R.layout.lrredeem_zifycash, null);
                holder = new ZifyCashVH(v);
                holder.redeemType = ZifyConstants.RedeemTypes.ZIFY_CASH.getValue();
                break;
            case 3:
                v = View.inflate(context, R.layout.lrredeem_petro, null);
                holder = new PetroCardVH(v);
                holder.redeemType = ZifyConstants.RedeemTypes.PETRO_CARD.getValue();
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The option is stored on the holder so getSelectedOption can fill in and return the same
        // object.
        holder.option = options.get(position);

        // New params are set on every bind because rows are inflated without a parent: full width,
        // height fitting the content.
        ConstraintLayout.LayoutParams params =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(params);

        // This value is captured by the click listener below, so a tap acts on the state from the
        // last bind; each tap rebinds the affected rows, which renews it.
        final boolean isSelected = (position == selectedPosition);

        holder.extraDetails.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(isSelected);
        if (isSelected) {
            // Recording the holder and position lets the next tap collapse this row and lets
            // getSelectedOption read its inputs.
            selectedHolder = holder;
            boundSelectedPosition = position;
            holder.radioButton.setChecked(true);
            // The bank row fills its account buttons only while it is expanded, from whatever
            // bankDetails holds at that moment.
            if (holder.redeemType == ZifyConstants.RedeemTypes.BANK_ACC.getValue()) {
                BankAccVH vh = (BankAccVH) holder;
                vh.bindBankDetails(bankDetails);
            }
        }
        else {
            holder.radioButton.setChecked(false);
        }
        holder.itemView.setOnClickListener((v) -> selectItem(isSelected, position, v));
    }

    /**
     * Choosing a new row redraws both the previously expanded row and the new one. Tapping the
     * expanded row clears the selection and redraws that row collapsed.
     */
    private void selectItem(boolean isSelected, int position, View v){
        // Example: row 2 is expanded and row 4 is tapped, so selectedPosition becomes 4; row 2 is
        // redrawn collapsed and row 4 expanded, and that bind sets boundSelectedPosition to 4.
        // Tapping row 4 again sets -1 and redraws row 4 collapsed.
        selectedPosition = isSelected ? -1 : position;
        if (selectedPosition == -1) {
            // When switching rows the holder is not cleared here; binding the newly expanded row
            // replaces it.
            selectedHolder = null;
        }
        notifyItemChanged(boundSelectedPosition);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (options != null && !options.isEmpty()) ? options.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the numeric redeem type, which must match the cases in
        // onCreateViewHolder.
        return (options != null && !options.isEmpty()) ? options.get(position).getRedeemType().getValue() : 0;
    }

    /**
     * Shared row state: the option shown, its redeem type, the panel that is visible only while
     * expanded, and the radio button that mirrors selection.
     */
    abstract class BaseHolder extends RecyclerView.ViewHolder {

        LrRedeemOptionsActivity.RedeemOptionPojo option;
        final View rootView;
        int redeemType;

        @BindView (R.id.extra_input_redeem_type)
        ConstraintLayout extraDetails;

        @BindView(R.id.radioButton)
        RadioButton radioButton;

        BaseHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }
    }

    class PaytmViewHolder extends BaseHolder {

        @BindView(R.id.ph_numberTv)
        EditText phNumber;
        /**
         * Latest text of the phone field; null until the user first types. getSelectedOption reads
         * this instead of the EditText.
         */
        String phoneNumber;

        PaytmViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
           phNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
           // setFilters replaces any filters set in the layout, leaving only the blocked-character
           // filter.
           phNumber.setFilters(new InputFilter[]{blockFilter});
            phNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    phoneNumber = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Holds no input; redeeming to this type needs only the selection.
     */
    class ZifyCashVH extends BaseHolder {

        public ZifyCashVH(View v) {
            super(v);
        }
    }

    class PetroCardVH extends BaseHolder {

        @BindView(R.id.petro_addressTv)
        EditText petroAddress;
        /**
         * Latest address text, null until typed; getSelectedOption copies it without any empty
         * check.
         */
        String address;

        public PetroCardVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
            petroAddress.setImeOptions(EditorInfo.IME_ACTION_DONE);
            petroAddress.setFilters(new InputFilter[]{blockFilter});
            petroAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    address = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

     class BankAccVH extends BaseHolder {

        @BindView(R.id.bank_acc_radiogrp)
        RadioGroup bankAccGrp;

        @BindView(R.id.bank_acc1)
        RadioButton bankAcc1;

        @BindView(R.id.bank_acc2)
        RadioButton bankAcc2;

        @BindView(R.id.lr_add_bank_btn)
        Button addBankBtn;

        public BankAccVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * A null or empty list hides the group and shows only the add button. One account shows
         * the first button, hides the second and keeps the add button. Two or more accounts show
         * the group and hide the add button. The loop matches list index i to group child i, and
         * entries with no RadioButton child at that index are skipped, because getChildAt returns
         * null past the last child.
         */
        void bindBankDetails(List<BankDetail> bankDetails) {
            if (bankDetails != null) {
                bankAccGrp.setVisibility(View.VISIBLE);
                addBankBtn.setVisibility(View.GONE);
                if (bankDetails.size() > 0) {
                    for(int i=0; i<bankDetails.size(); i++) {
                        View rb = bankAccGrp.getChildAt(i);
                        if (rb instanceof RadioButton) {
                            rb.setVisibility(View.VISIBLE);
                            RadioButton radioButton = (RadioButton) rb;
                            // Example: bank name "abc" with account "123" gives the label
                            // "ABC(123)".
                            radioButton.setText(bankDetails.get(i).getBankName().toUpperCase() + "(" + bankDetails.get(i).getAccountNumber() + ")");
                            // Checking the first account means the group has a checked button
                            // whenever at least one account is listed.
                            if (i == 0) radioButton.setChecked(true);
                        }
                    }
                    if (bankDetails.size() == 1) {
                        bankAcc2.setVisibility(View.GONE);
                        addBankBtn.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    bankAccGrp.setVisibility(View.GONE);
                    addBankBtn.setVisibility(View.VISIBLE);
                }
            }
            else {
                bankAccGrp.setVisibility(View.GONE);
                addBankBtn.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.lr_add_bank_btn)
        void addBank() {
            // The bank list here changes only through setBankDetails, so accounts added on that
            // screen appear once it is called and the row is redrawn.
            context.startActivity(new Intent(context, BankSettingsActivity.class));
        }
    }

    /**
     * Fills in and returns the option object of the expanded row, which is the same object held in
     * options. Any Throwable raised inside becomes IllegalStateException("No choice selected").
     * Example: with nothing expanded, selectedHolder is null, reading its option throws
     * NullPointerException, and the caller gets IllegalStateException.
     */
    public LrRedeemOptionsActivity.RedeemOptionPojo getSelectedOption() throws IllegalStateException {
        try {
            LrRedeemOptionsActivity.RedeemOptionPojo option = selectedHolder.option;
            // Cases follow the view types assigned in onCreateViewHolder
            switch(selectedHolder.redeemType) {
                case 0:
                    PaytmViewHolder holder = (PaytmViewHolder) selectedHolder;
                    option.setRedeemType(ZifyConstants.RedeemTypes.PAYTM);
                    // A Paytm choice needs a phone number; an empty one throws and is reported as
                    // the same IllegalStateException.
                    if (!Utils.isNullOrEmpty(holder.phoneNumber))
                        option.setPhNumber(holder.phoneNumber);
                    else throw new Throwable();
                    break;
                case 1:
                    BankAccVH holder2 = (BankAccVH) selectedHolder;
                    RadioGroup grp = holder2.bankAccGrp;
                    // The checked button's index in the group is also its index in bankDetails,
                    // because bindBankDetails labelled child i with account i. If no button is
                    // checked, the id is -1, the lookup yields null, indexOfChild gives -1, and
                    // the list access throws.
                    int selectedRdBtnId = grp.getCheckedRadioButtonId();
                    RadioButton selectedRdBtn = grp.findViewById(selectedRdBtnId);
                    int selectedPosition = grp.indexOfChild(selectedRdBtn);
                    // The bank detail id is held as a string; a non-numeric id throws here and
                    // ends as IllegalStateException.
                    option.setSelectedBankDetailId(Integer.parseInt(bankDetails.get(selectedPosition).getBankDetailId()));

                    option.setRedeemType(ZifyConstants.RedeemTypes.BANK_ACC);
                    break;
                case 2:
                   option.zifyCash = true;
                    option.setRedeemType(ZifyConstants.RedeemTypes.ZIFY_CASH);
                    break;
                case 3:

                    PetroCardVH holder4 = (PetroCardVH) selectedHolder;
                    // The address is copied even when it is null or empty.
                    option.setAddress(holder4.address);
                    option.setRedeemType(ZifyConstants.RedeemTypes.PETRO_CARD);
                    break;
            }
            return option;
        } catch (Throwable e) {
            throw new IllegalStateException("No choice selected");
        }
    }

    public void setBankDetails(List<BankDetail> bankDetails) {
        // Nothing is notified here, so the bank row shows the new list only on its next bind,
        // while getSelectedOption uses it at once.
        this.bankDetails = bankDetails;
    }
}
