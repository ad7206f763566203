/*
 * Shows the user's transaction statement as a list grouped by day. Once the view is created, the
 * fragment binds its views, sets up the RecyclerView and asks the injected statements interactor
 * to fetch the history, and results come back through the StatementsSummaryView callbacks. A
 * non-empty result becomes StatementModel rows, bucketed by start of day in arrival order and
 * handed to a fresh StatementAdapter. An empty result or an error swaps the list for the no-data
 * or error layout, and showProgress and hideProgress toggle the loading layout.
 */
package com.braraNia.ui.account.statement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.PaymentHistory;
import com.braraNia.backend.model.TransactionHistory;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerPaymentComponent;
import com.braraNia.mvp.dimodules.WalletModule;
import com.braraNia.ui.account.viewmodel.StatementModel;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.ErrorLayout;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.widgets.DividerItemDecoration;
import com.braraNia.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TransactionStmtFragment extends BaseFragment implements StatementsSummaryView {
    private static final String TAG = "TransactionStmtFragment";

    /**
     * Built in setupComponent; it must exist before onPostCreateView triggers the first fetch.
     */
    private StatementsInteractor statementsInteractor;
    /* view binding */
    @BindView(R.id.transaction_list)
    RecyclerView mTransactionRecyclerView;

    @BindView(R.id.statement_nodata)
    FrameLayout mNoDataLayout;

    @BindView(R.id.recharge_eror)
    ErrorLayout mErrorLayout;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;


    public static TransactionStmtFragment newInstance() {
        return new TransactionStmtFragment();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // WalletModule is given this fragment, tying the component it builds to this view.
        statementsInteractor = DaggerPaymentComponent.builder().appComponent(appComponent)
                .walletModule(new WalletModule(this)).build().
                getStatementsInteractor();

    }

    @Override
    protected void onPostCreateView(View view, View rootView, Bundle savedInstanceState) {
        // Views must be bound before the RecyclerView is configured below, or its field would
        // still be null.
        ButterKnife.bind(this, view);

        mTransactionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTransactionRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Fetches on every view creation, so recreating the view reloads the history.
        loadTransactionHistory();
    }

    private void loadTransactionHistory() {
        statementsInteractor.fetchTransactionHistory();
    }


    @Override
    public void showTransactionData(List<TransactionHistory> data) {
        // An empty list hides both the list and the error layout, leaving only the no-data layout
        // visible.
        if (data.isEmpty()) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mTransactionRecyclerView.setVisibility(View.GONE);
        } else {
            // Copied into an ArrayList because populateAdapter and groupByDate take that concrete
            // type.
            ArrayList<TransactionHistory> transactionList = new ArrayList<>(data.size());
            transactionList.addAll(data);
            populateAdapter(transactionList);
        }
    }


    private void populateAdapter(ArrayList<TransactionHistory> data) {
        // A new adapter replaces any previous one on each load rather than updating it in place.
        StatementAdapter adapter = new StatementAdapter(getActivity(), 2);
        adapter.setData(groupByDate(data));
        // The count is the number of transactions, not the number of day groups; for example, five
        // transactions over two days give a count of 5 and two map entries.
        adapter.setCount(data.size());
        mTransactionRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRechargeData(List<PaymentHistory> data) {
        // nothing
    }

    @Override
    public void onError(String msg) {

        mNoDataLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorText(msg);
        // INVISIBLE keeps the list's space in the layout, unlike the GONE used in the no-data
        // case.
        mTransactionRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_transaction_stmt;
    }

    // Groups the transactions by the day of their departure time.
    private LinkedHashMap<String, ArrayList<StatementModel>> groupByDate(ArrayList<TransactionHistory> data) {
        // LinkedHashMap keeps groups in the order their first transaction appears. Keys are the
        // local start of the day in milliseconds as a decimal string, e.g. "1500000000000", so
        // transactions on the same day share a group.
        LinkedHashMap<String, ArrayList<StatementModel>> temp = new LinkedHashMap<>();
        for (int i = 0; i < data.size(); i++) {

            TransactionHistory payment = data.get(i);
            StatementModel paymentInfo = new StatementModel();
            paymentInfo.setTaxId(payment.getTransactionId());
            paymentInfo.setTransactType(payment.getTransactionType());
            paymentInfo.setDriveType(payment.getTravelType());
            paymentInfo.setPoints(payment.getZifyPoints());
            paymentInfo.setDriveId("129374");
            long date;
            try {
                // Departure time is first tried as epoch milliseconds, e.g. "1500000000000";
                // anything that fails to parse is passed to DateTimeUtils.convertUTCToMilliseconds
                // instead.
                date = Long.parseLong(payment.getDepartureTime());
                paymentInfo.setDate(date);
            } catch (NumberFormatException e) {
                String milliSeconds = DateTimeUtils.convertUTCToMilliseconds(payment.getDepartureTime());
                // If the converted result is still not numeric, this NumberFormatException is not
                // caught, so it escapes groupByDate and the adapter is never populated.
                date = Long.parseLong(milliSeconds);
                paymentInfo.setDate(date);
            }

            String key = String.valueOf(DateTimeUtils.getStartOfDay(date));
            // Example: departures at 09:00 and 18:00 on one day and 10:00 the next produce two
            // keys, and the first list holds two models in input order.
            boolean isContainedInList = temp.containsKey(key);

            if (!isContainedInList) {
                ArrayList<StatementModel> list = new ArrayList<StatementModel>();
                list.add(paymentInfo);
                temp.put(key, list);
            } else {
                temp.get(key).add(paymentInfo);
            }
        }
        return temp;
    }
}
