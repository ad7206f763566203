/*
 * Shows a list of BankItem rows in a RecyclerView, using each item's type as its view type: 1 is a
 * bank row with name, account number, IFSC code and a delete button, and 2 is an "add bank" row.
 * The item list is passed in by the caller and changed in place, so the caller sees every removal
 * and insertion. Tapping delete only hands the row's item to the presenter. The row leaves the
 * list only when onItemDeleted is called later. Tapping the add row calls the listener's
 * goToBankAccountSettings.
 */
package com.braraNia.ui.settings;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.ui.redeem.NoBankAccountFragment;
import com.braraNia.ui.settings.viewmodel.BankItem;

import java.util.ArrayList;

public class BankRecyclerViewAdapter extends RecyclerView.Adapter<BankRecyclerViewAdapter.BaseViewHolder> {

    /**
     * The caller keeps a reference to this same list. ViewBankListFragment reads its first element
     * after a deletion.
     */
    private final ArrayList<BankItem> items;
    private final NoBankAccountFragment.OnFragmentInteraction listener;
    private final ViewBankListPresenter presenter;
    private Context context;

    public BankRecyclerViewAdapter(
            ArrayList<BankItem> items, ViewBankListPresenter presenter, NoBankAccountFragment.OnFragmentInteraction listener) {
        this.items = items;
        this.presenter = presenter;
        this.listener = listener;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolder(viewType, parent);
    }

    /**
     * viewType is the item's type from getItemViewType. Any value other than 1 or 2 makes this
     * method return null.
     */
    private BaseViewHolder createViewHolder(@LayoutRes int viewType, ViewGroup parent) {
        context = parent.getContext();
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 1:
                View bankContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_modify_single_item,
                        parent, false);
                baseViewHolder = new BankItemViewHolder(bankContainer);
                baseViewHolder.viewType = 1;
                break;

            case 2:
                View emptyContainer = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_bank_layout, parent, false);
                baseViewHolder = new EmptyItemViewHolder(emptyContainer);
                baseViewHolder.viewType = 2;
                break;
        }
        return baseViewHolder;
    }

    /**
     * The index is read before removal because notifyItemRemoved needs the old position. Then an
     * "add bank" row is appended if none exists. For example, [A, B] with A deleted becomes [B, add], with a
     * removal at 0 and an insertion at 1.
     */
    public void onItemDeleted(BankItem item) {

        int i = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(i);

        // The add row is appended only if none is present, so repeated deletions never produce two
        // add rows.
        if (!hasAddRow()) {
            BankItem newItem = new BankItem();
            newItem.setType(2);

            items.add(newItem);

            notifyItemInserted(items.size() - 1);
        }

    }

    /**
     * Scans every item and returns true as soon as one has type 2.
     */
    private boolean hasAddRow() {
        for (BankItem bankItem : items) {
            if (bankItem.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Type-2 rows show fixed content and need no binding; their click handling is set up in
        // the holder's constructor.
        if (holder.viewType == 1) {
            BankItem bankItem = items.get(position);
            BankItemViewHolder bankHolder = (BankItemViewHolder) holder;
            // Saved so that the delete tap knows which item to pass to the presenter.
            bankHolder.mItem = items.get(position);

            // The bank name must be non-null here because toUpperCase is called on it directly.
            bankHolder.mBankName.setText(bankItem.getBankName().toUpperCase());

            // The account-number block is hidden when the number is null or empty, and shown
            // otherwise.
            if (bankItem.getAccountNumber() != null && !TextUtils.isEmpty(bankItem.getAccountNumber())) {
                bankHolder.layout_account_number.setVisibility(View.VISIBLE);
            } else {
                bankHolder.layout_account_number.setVisibility(View.GONE);
            }
            bankHolder.mBankAccNo.setText(bankItem.getAccountNumber());
            bankHolder.mIfscNo.setText(bankItem.getIfscCode());
        }


    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the RecyclerView view type, matching the cases in
        // createViewHolder.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holders are inner classes, so they can reach the adapter's listener and presenter. viewType
     * is recorded so that onBindViewHolder can choose its branch.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        final View rootView;
        int viewType;

        public BaseViewHolder(View view) {
            super(view);
            rootView = view;
        }
    }


    public class EmptyItemViewHolder extends BaseViewHolder {

        public EmptyItemViewHolder(View view) {
            super(view);
            // The whole add row is the tap target.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.goToBankAccountSettings(false);
                }
            });
        }
    }


    public class BankItemViewHolder extends BaseViewHolder {
        @BindView(R.id.bank_name)
        TextView mBankName;
        @BindView(R.id.bank_acc_no)
        TextView mBankAccNo;
        @BindView(R.id.ifsc_no)
        TextView mIfscNo;
        @BindView(R.id.layout_account_number)
        LinearLayout layout_account_number;
        public BankItem mItem;

        public BankItemViewHolder(View view) {
            super(view);
            // Uses the generated binding class, which fills the four view fields and sends
            // delete_bank taps to deleteBankOnclick.
            ButterKnife.bind(this, view);


        }

        @OnClick(R.id.delete_bank)
        void deleteBankOnclick() {
            // Passes the bound item on. Removal from the list waits for onItemDeleted.
            presenter.deleteBank(mItem);
        }

    }


}
