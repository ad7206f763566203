/*
 * Shows the signed-in user's referral summary: the screen gets a ReferAndEarnViewModel, observes
 * its referral-detail stream, and asks for the details only when a network is available and a
 * cached user exists. Each emitted wrapper goes through one status switch. Loading shows a
 * progress dialog. A success whose server status code is 1 fills the points, count and
 * referred-user list. Any other code, or an error, shows a toast and closes the screen. After a
 * code-1 success, one of the content and empty containers is visible and the other is gone.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.ReferredUser;
import com.braraNia.backend.model.User;
import com.braraNia.phase1.model.ReferralDetailAPIResponse;
import com.braraNia.phase1.model.ReferralDetailResponse;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.List;

public class ReferralsDetailActivity extends BaseActivity {

    /**
     * Nullable bindings let the layout leave out these ids without the binding step failing.
     */
    @Nullable
    @BindView(R.id.m_container)
    ConstraintLayout mContainer;

    @Nullable
    @BindView(R.id.m_container_empty)
    ConstraintLayout mContainerEmpty;

    @Nullable
    @BindView(R.id.tv_referral_points)
    TextView tvReferralPoints;

    @Nullable
    @BindView(R.id.tv_referral_counts)
    TextView tvReferralCounts;

    @Nullable
    @BindView(R.id.rv_referred_user)
    RecyclerView rvReferredUser;

    ReferAndEarnViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referrals_detail);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(ReferAndEarnViewModel.class);
        // Observation is tied to this activity's lifecycle, so updates are delivered only while it
        // is active and stop once it is destroyed.
        viewModel.onReferralDetailResponse().observe(this, this::handleReferralDetailResponse);
        if (NetworkAvailablity.isConnectedToNetwork(this)) {
             // With no cached user no request is sent, and the screen keeps its layout with no
             // progress dialog.
             User user = ZifyApplication.getInstance().getUserFromCache();
             if( user != null
              ) {
                  // The numeric user id is turned into a string by concatenating it with an empty
                  // string, for example 1234 becomes "1234".
                  viewModel.getMyReferralDetail(""+user.getUserId(),user.getCountry());
              }
        } else {
            // Offline, only an error dialog is shown and no request is made.
            UiUtils.showErrorDialog(this, getString(R.string.network_error_connectivity));
        }
    }

    private void handleReferralDetailResponse(ReferralDetailAPIResponse wrapper) {
        renderReferralState(wrapper);
    }

    private void renderReferralState(ReferralDetailAPIResponse statusWrapper) {
        switch (statusWrapper.status) {
            case LOADING:
                showProgressDialog();
                break;
            case SUCCESS:
                hideProgressDialog();
                // A SUCCESS wrapper still carries a server status code, and only code 1 is treated
                // as real data.
                switch (statusWrapper.referralDetailResponse.getStatusInfo().getStatusCode()) {
                    case 1:
                        showReferralDetails(statusWrapper.referralDetailResponse);
                        break;
                    default:
                        showReferralError(statusWrapper.referralDetailResponse);
                        break;
                }
                break;
            case ERROR:
                hideProgressDialog();
                // showReferralError does not read its argument, so a missing response body here
                // does not change what the user sees.
                showReferralError(statusWrapper.referralDetailResponse);
                break;
        }
    }

    /**
     * Positive points show the content container, and anything else shows the empty one. For
     * example "15" shows 15 and a count built from the list size, while "0" or a blank value
     * (treated as "0") shows the empty state. A non-numeric value such as "abc" makes parseInt
     * throw, and the catch also shows the empty state.
     */
    private void showReferralDetails(ReferralDetailResponse statusWrapper) {
        try {
            List<ReferredUser> referredUserList = statusWrapper.getReferredUserList();
            String referralPoints = statusWrapper.getTotal_referral_coins();
            if( Utils.isNullOrEmpty(referralPoints) ) {
                referralPoints = "0";
            }
            if( Integer.parseInt(referralPoints) > 0 ) {
                tvReferralPoints.setText(referralPoints);
                tvReferralCounts.setText(String.format(getResources().getString(R.string.refer_refer_referral_count_text), referredUserList.size()));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                rvReferredUser.setLayoutManager(linearLayoutManager);
                rvReferredUser.setHasFixedSize(true);
                rvReferredUser.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                rvReferredUser.setItemAnimator(new DefaultItemAnimator());
                // The adapter is attached only for a non-empty list, so positive points with no
                // referred users show the content container with an empty list.
                if (referredUserList.size() > 0) {
                    RefereeAdapter refereeAdapter = new RefereeAdapter(this, referredUserList);
                    refereeAdapter.setHasStableIds(false);
                    rvReferredUser.setAdapter(refereeAdapter);
                }
                mContainer.setVisibility(View.VISIBLE);
                mContainerEmpty.setVisibility(View.GONE);
            } else {
                mContainer.setVisibility(View.GONE);
                mContainerEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            mContainer.setVisibility(View.GONE);
            mContainerEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every non-success path ends here: a short generic toast, then the activity closes.
     */
    private void showReferralError(ReferralDetailResponse statusWrapper) {
        UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
        finish();
    }

    /**
     * Toolbar hooks read by BaseActivity: which view is the header and which title it shows.
     */
    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.refer_refer_referral_title);
    }
}
