/*
 * Shows the user's recharge records as a day-grouped list. When background sync is on, the records
 * are read first from the local statements store; when sync is off, or the store is empty, the
 * interactor fetches them from the server. The interactor is built in setupComponent with this
 * fragment handed to its module, and it calls back into showRechargeData, onError, showProgress
 * and hideProgress. Both the local path and the server path end in populateList, which groups the
 * records by day and installs a new StatementAdapter.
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
import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.model.PaymentHistory;
import com.braraNia.backend.model.TransactionHistory;
import com.braraNia.database.BaseDao;
import com.braraNia.database.StatementsDao;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerPaymentComponent;
import com.braraNia.mvp.dimodules.WalletModule;
import com.braraNia.ui.account.viewmodel.RechargeModel;
import com.braraNia.ui.common.BaseFragment;
import com.braraNia.ui.common.ErrorLayout;
import com.braraNia.ui.common.LoadingLayout;
import com.braraNia.ui.widgets.DividerItemDecoration;
import com.braraNia.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Displays the user's recharge history, grouped by date
 */
public class RechargeStmtFragment extends BaseFragment implements StatementsSummaryView {

    private static final String TAG = "RechargeStmtFragment";
    // layout fields
    @BindView(R.id.recharge_list)
    RecyclerView mRechargeRecyclerView = null;
    @BindView(R.id.statement_nodata)
    FrameLayout mNoDataLayout;
    @BindView(R.id.recharge_eror)
    ErrorLayout mErrorLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Set in setupComponent; loadRecharges and the retry listener both use it, so it has to exist
     * before onPostCreateView starts a load.
     */
    private StatementsInteractor interactor;

    public static RechargeStmtFragment newInstance() {
        return new RechargeStmtFragment();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the payment component from the app component plus a WalletModule given this
        // fragment, then takes the statements interactor from it.
        interactor = DaggerPaymentComponent
                .builder()
                .appComponent(appComponent)
                .walletModule(new WalletModule(this))
                .build()
                .getStatementsInteractor();
    }


    @Override
    protected int getResId() {
        return R.layout.fragment_recharge_statement;
    }

    @Override
    protected void onPostCreateView(View mainContainer, View rootView, Bundle savedInstanceState) {
        // Binding has to come first, because every line below uses the bound recycler view or
        // error layout.
        ButterKnife.bind(this, mainContainer);
        mRechargeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRechargeRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The first load starts as soon as the view is ready; the retry click below runs the same
        // path again.
        loadRecharges();

        mErrorLayout.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecharges();
            }
        });
    }


    /**
     * With sync on, reads the stored recharges on a DbTask and goes to the network only when none
     * are stored; with sync off, it goes straight to the interactor.
     */
    private void loadRecharges() {
        if (SyncUtils.isSyncOn(getApplicationContext())) {
            // performTask runs the database query, and onPostExecute gets its result as an Object,
            // which is cast back to the list the query built.
            new BaseDao.DbTask<Object>() {
                @Override
                protected void onPostExecute(Object o) {
                    onRechargesLoaded((ArrayList<PaymentHistory>) o);
                }

                @Override
                protected Object performTask() {
                    return queryRecharges();
                }

                protected ArrayList<PaymentHistory> queryRecharges() {
                    StatementsDao dao = new StatementsDao(getApplicationContext());
                    return dao.getRecharges(-1);
                }

                protected void onRechargesLoaded(final ArrayList<PaymentHistory> data) {
                    // An empty store shows the no-data layout at once while a server fetch starts;
                    // if that fetch returns rows, showRechargeData hides the layout again.
                    if (data.isEmpty()) {
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        interactor.fetchRechargeHistory();
                    } else {
                        // Hides both the no-data and error layouts so only the list is visible.
                        mNoDataLayout.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.GONE);
                        mRechargeRecyclerView.setVisibility(View.VISIBLE);
                        populateList(data);
                    }
                }
            }.execute();
        } else {
            interactor.fetchRechargeHistory();
        }
    }

    /**
     * The interactor calls this on a successful reply. A null list and an empty list both end in
     * the no-data state; otherwise the rows are copied into an ArrayList, the type populateList
     * and groupByDate take.
     */
    @Override
    public void showRechargeData(List<PaymentHistory> rechargeData) {
        if (rechargeData != null && !rechargeData.isEmpty()) {
            mNoDataLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.GONE);
            mRechargeRecyclerView.setVisibility(View.VISIBLE);
            ArrayList<PaymentHistory> paymentHistoryList = new ArrayList<>(rechargeData.size());
            paymentHistoryList.addAll(rechargeData);
            populateList(paymentHistoryList);
        } else {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mRechargeRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        mNoDataLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setErrorText(error);
        mRechargeRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Creates a new adapter on every call instead of updating the old one, so a retry or a later
     * server result replaces the whole list; the count passed is the number of records, not
     * sections.
     */
    private void populateList(final ArrayList<PaymentHistory> data) {
        final StatementAdapter chargesAdapter = new StatementAdapter<RechargeModel>(getActivity(), StatementAdapter.RECHARGE_TAB_TYPE);
        chargesAdapter.setData(groupByDate(data)); //LINKED HASH MAP
        chargesAdapter.setCount(data.size());
        mRechargeRecyclerView.setAdapter(chargesAdapter);
        chargesAdapter.notifyDataSetChanged();
    }


    @Override
    public void showTransactionData(List<TransactionHistory> transactionData) {
        // NO OP
    }

    /**
     * Groups records in input order under a key that is the local start of the creation day in
     * epoch milliseconds, as a string, so records of the same day share a section. LinkedHashMap
     * keeps keys in first-seen order, so section order follows the order of the data.
     */
    private LinkedHashMap<String, ArrayList<RechargeModel>> groupByDate(ArrayList<PaymentHistory> data) {
        long epoch;
        LinkedHashMap<String, ArrayList<RechargeModel>> sections = new LinkedHashMap<>();
        for (int i = 0; i < data.size(); i++) {
            PaymentHistory paymentHistory = data.get(i);
            RechargeModel model = new RechargeModel();
            model.setTaxId(paymentHistory.getZifyPaymentRefId());
            model.setAmount(paymentHistory.getAmountPaid());
            // Only a status equal to FAIL, in any letter case, marks the recharge as failed; every
            // other status counts as success.
            model.setIsSuccess(!paymentHistory.getPgTransactionStatus().equalsIgnoreCase("FAIL"));
            //createdOn is either epoch millis or a UTC date string
            try {
                epoch = Long.parseLong(paymentHistory.getCreatedOn());
                model.setDate(epoch);
            } catch (NumberFormatException exception) {
                // When createdOn is not a plain number, it is converted from a UTC date string to
                // a millisecond string and parsed; a parse failure here is not caught and leaves
                // the method.
                String epochStr = DateTimeUtils.convertUTCToMilliseconds(paymentHistory.getCreatedOn());
                epoch = Long.parseLong(epochStr);
                model.setDate(epoch);
            }

            // Records at 09:00 and at 18:30 on the same local day get the same start-of-day key
            // and so share one section; the key stays a string because StatementAdapter turns it
            // back into a header date.
            String key = String.valueOf(DateTimeUtils.getStartOfDay(epoch));
            // The first record of a day opens a new section after all existing ones; later records
            // of that day are appended to it.
            if (!sections.containsKey(key)) {
                ArrayList<RechargeModel> rm = new ArrayList<>();
                rm.add(model);
                sections.put(key, rm);
            } else {
                sections.get(key).add(model);
            }
        }

        return sections;

    }
}
