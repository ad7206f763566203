/*
 * Feeds a list of bank details into a list view, one row per entry, showing the bank name, the
 * account number and a radio button. The radio button is checked only on the row whose position
 * matches the stored selection. Rows are recycled: a new row is inflated and given a holder as its
 * tag only when no old row is passed in, and otherwise the holder is read back from the old row's
 * tag. Callers change the selection through setSelectedPosition.
 */
package com.braraNia.ui.redeem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.BankDetail;

import java.util.List;

public class BankListAdapter extends BaseAdapter {

    private final Context context;
    private List<BankDetail> bankDetails;
    /**
     * Index of the row whose radio button is checked. It starts at 0, so the first row shows as
     * selected until another position is set.
     */
    private int selectedPosition;

    public BankListAdapter(Context context, List<BankDetail> bankDetails) {
        this.bankDetails = bankDetails;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bankDetails.size();
    }

    @Override
    public BankDetail getItem(int position) {
        return bankDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankDetail currentBankDetail = getItem(position);
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, placed there by the else branch
        // when the row was first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.single_bank_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Both branches are needed because a recycled row may still show the checked state of the
        // position it held before.
        if (selectedPosition == position) {
            holder.mRadioBtn.setChecked(true);
        } else {
            holder.mRadioBtn.setChecked(false);
        }

        holder.bankNameTv.setText(currentBankDetail.getBankName());
        holder.bankAccNumber.setText(currentBankDetail.getAccountNumber());

        return convertView;
    }

    void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Holds the three row views, found once by ButterKnife when the row is inflated, so getView
     * does not search for them on every bind.
     */
    public static class ViewHolder {
        @BindView(R.id.name) TextView bankNameTv;
        @BindView(R.id.acc_no) TextView bankAccNumber;
        @BindView(R.id.radio_bank) RadioButton mRadioBtn;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
