/*
 * Draws day-grouped statement records as a sectioned list: each key of the map given to setData
 * becomes a section with a date header, and that key's list supplies the rows under it. The type
 * given at construction picks the row layout in onCreateViewHolder and the fields filled in
 * onBindViewHolder. Transaction rows show points and transaction type; recharge rows show amount
 * and outcome. A section index is turned into its key by copying the key set into a list on each
 * call, which relies on the map keeping insertion order. setData has to be called before the list
 * is shown, because the per-section methods read the map directly.
 */
package com.braraNia.ui.account.statement;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.account.viewmodel.RechargeModel;
import com.braraNia.ui.account.viewmodel.StatementModel;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Adapter for statement tabs recycler view
 */

public class StatementAdapter<T extends StatementModel> extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Tab type codes passed to the constructor; they choose the row layout and the binding branch.
     */
    public static final int TRANSACTION_TAB_TYPE = 2;
    public static final int RECHARGE_TAB_TYPE = 1;

    private final Context context;
    /**
     * Keys are start-of-day milliseconds as strings, and their insertion order is the order of the
     * sections on screen.
     */
    private LinkedHashMap<String, ArrayList<T>> sections;
    private int type;
    private int count = 0;

    public StatementAdapter(@NonNull Context mContext, @NonNull int type) {
        this.context = mContext;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = -1;
        int viewTy = 0;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                layoutId = R.layout.section_header_recyclerview;
                viewTy = VIEW_TYPE_HEADER;
                break;
            case VIEW_TYPE_ITEM:

                // The row layout depends on the tab type, while viewTy stays the item type, so
                // createViewHolder builds a StatementViewHolder for either layout.
                if (type == TRANSACTION_TAB_TYPE) {
                    layoutId = R.layout.transaction_single_item_layout;
                } else if (type == RECHARGE_TAB_TYPE) {
                    layoutId = R.layout.recharge_list_item;
                }
                viewTy = VIEW_TYPE_ITEM;
                break;
        }

        return createViewHolder(layoutId, parent, viewTy);
    }

    @Override
    public int getSectionCount() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    public int getItemCount(int section) {
        // Copies the keys into a list so the section index can pick its key: if day A was inserted
        // before day B, section 0 is day A.
        ArrayList<String> strings = new ArrayList<>(sections.keySet());
        String key = strings.get(section);
        int size = sections.get(key).size();
        return size;
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        SectionViewHolder headerHolder = (SectionViewHolder) holder;
        ArrayList<String> strings = new ArrayList<>(sections.keySet());
        String key = strings.get(section);
        // Keys are the start of a day, so records from different times on one day share a section.
        String dateStr = DateTimeUtils.convertMillisecToTimeStamp(key, "MMM d, yyyy");
        headerHolder.titleView.setText(dateStr);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {

        StatementViewHolder itemHolder = (StatementViewHolder) holder;

        ArrayList<String> strings = new ArrayList<>(sections.keySet());
        String key = strings.get(section);
        ArrayList<T> statementList = sections.get(key);

        StatementModel statementModel = statementList.get(relativePosition);

        // The currency symbol is used only by the fallback text in both branches.
        String currencyStr = ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol();
        if (type == TRANSACTION_TAB_TYPE) {
            // The preferred text is a locale-formatted amount. A null or empty result is turned
            // into an exception so it takes the same fallback as any other failure: the symbol
            // plus Double.toString of the value, so 12.5 points show as the money_currency string
            // with "12.5".
            try {
                Double points = statementModel.getPoints();
                String localeAmount = Utils.getLocaleCurrency(
                        ZifyApplication.getInstance().getGlobalizationPropFromCache(),
                        points.floatValue());
                if (Utils.isNullOrEmpty(localeAmount)) {
                    throw new Exception();
                }
                itemHolder.points.setText(localeAmount);
            } catch (Exception e) {
                itemHolder.points.setText(context.getString(R.string.money_currency,
                        currencyStr,
                        Double.toString(statementModel.getPoints())));
            }
            itemHolder.mTransactionTypeTv.setText(statementModel.getTransactType());
            itemHolder.mTxnLbl.setText(statementModel.getDriveType() + " Id: " + statementModel.getTaxId());
            // Only exactly "CREDIT" is shown in green; every other transaction type, including a
            // lowercase credit, gets the other color.
            if (statementModel.getTransactType().equals("CREDIT")) {
                itemHolder.mTransactionTypeTv.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else {
                itemHolder.mTransactionTypeTv.setTextColor(ContextCompat.getColor(context, R.color.zifycolor));
            }

        } else if (type == RECHARGE_TAB_TYPE) {
            // The cast depends on the recharge tab's data holding RechargeModel objects, which is
            // what the fragment's groupByDate builds.
            RechargeModel rechargeModel = (RechargeModel) statementModel;
            try {
                Double amount = rechargeModel.getAmount();
                String localeAmount = Utils.getLocaleCurrency(
                        ZifyApplication.getInstance().getGlobalizationPropFromCache(),
                        amount.floatValue());
                if (Utils.isNullOrEmpty(localeAmount)) {
                    throw new Exception();
                }
                itemHolder.mRechargeAmoutTV.setText(localeAmount);
            } catch (Exception e) {
                itemHolder.mRechargeAmoutTV.setText(context.getString(R.string.money_currency,
                        currencyStr,
                        Double.toString(rechargeModel.getAmount())));

            }
            itemHolder.mTxnLbl.setText("Txt Id: " + statementModel.getTaxId());
            // Success colors both the status and the amount green; failure gives the status a
            // different color and the amount dark grey.
            if (rechargeModel.isSuccess()) {
                itemHolder.mIsSuccessTv.setTextColor(context.getResources().getColor(R.color.green));
                itemHolder.mIsSuccessTv.setText(context.getString(R.string.success));
                itemHolder.mRechargeAmoutTV.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                itemHolder.mIsSuccessTv.setTextColor(context.getResources().getColor(R.color.zifycolor));
                itemHolder.mIsSuccessTv.setText(context.getString(R.string.failed));
                itemHolder.mRechargeAmoutTV.setTextColor(context.getResources().getColor(R.color.dark_grey));
            }

        }

    }

    /**
     * Inflates the row without attaching it, because the RecyclerView attaches it itself; header
     * holders find their title by id, and item holders are filled by ButterKnife.
     */
    private RecyclerView.ViewHolder createViewHolder(@LayoutRes int layoutId, ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(layoutId, parent, false);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = new SectionViewHolder(v);
                break;
            case VIEW_TYPE_ITEM:
                holder = new StatementViewHolder(v);
                break;
        }
        return holder;
    }

    /**
     * Keeps the given map rather than a copy and does not notify; the caller calls
     * notifyDataSetChanged after setting it.
     */
    public void setData(LinkedHashMap<String, ArrayList<T>> sections) {
        this.sections = sections;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Holds the header title view, found by id once per holder.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.sectionTitle);
        }
    }

    /**
     * Nullable fields are set only when the row layout has that view. This is an inner class, so
     * each holder keeps a reference to its adapter.
     */
    public class StatementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.transaction_type_tv)
        @Nullable
        TextView mTransactionTypeTv = null;
        @BindView(R.id.recharge_amount)
        @Nullable
        TextView mRechargeAmoutTV = null;
        @BindView(R.id.textcompleted)
        @Nullable
        TextView mIsSuccessTv = null;
        @BindView(R.id.txn_lbl)
        TextView mTxnLbl = null;
        @BindView(R.id.points)
        @Nullable
        TextView points = null;

        public StatementViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
