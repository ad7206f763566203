/*
 * Shows the user's referral link and fetches it from the server when none is stored locally.
 * onCreate binds the views, subscribes to the view model's referral-link response and then calls
 * loadReferralLink. That method either shows the saved link or asks the view model for one. A
 * successful fetch saves the link in shared preferences and calls loadReferralLink again, which
 * now finds and shows it. A failed status, an empty link or an error shows an error toast.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.User;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.GenericResponseV2;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.Date;

public class ReferAndEarnActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.tv_referral_link)
    TextView tvReferralLink;
    @Nullable
    @BindView(R.id.tv_my_earning)
    TextView tvMyEarning;
    @Nullable
    @BindView(R.id.tv_refer_organisation)
    TextView tvReferOrganisation;
    @Nullable
    @BindView(R.id.btn_refer_now)
    Button btnReferNow;

    /**
     * Obtained through ViewModelProviders in onCreate, so it outlives configuration changes, and
     * its response stream is observed against this activity's lifecycle.
     */
    ReferAndEarnViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_n_earn_main);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(ReferAndEarnViewModel.class);
        // The observer is registered before loadReferralLink can start a request, so the LOADING,
        // SUCCESS and ERROR updates of that request reach this screen.
        viewModel.onReferralLinkResponse().observe(this, response -> handleReferralLinkResponse(response));

        loadReferralLink();
    }

    private void handleReferralLinkResponse(GenericAPIResponseV2 response) {
        handleResponse(response);
    }

    /**
     * LOADING shows the progress dialog; SUCCESS and ERROR both hide it before they act.
     */
    private void handleResponse(GenericAPIResponseV2 response) {
        switch (response.status) {
            case LOADING:
                showProgressDialog();
                break;

            case SUCCESS:
                hideProgressDialog();
                // Only a status code of 1 counts as success; any other code takes the failure
                // path, which closes the screen.
                if (response.genericResponseV2.getStatusInfo().getStatusCode() == 1) {
                    handleReferralSuccess(response.genericResponseV2);
                }else {
                    handleReferralFailure(response.genericResponseV2);
                }
                break;

            case ERROR:
                hideProgressDialog();
                UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
                break;
        }
    }

    private void handleReferralSuccess(GenericResponseV2 genericResponseV2) {
        // An empty link text is handled as a failure even when the server reported success.
        if (genericResponseV2.getResponseText() == null || Utils.isNullOrEmpty(genericResponseV2.getResponseText())) {
            handleReferralFailure(genericResponseV2);
            btnReferNow.setClickable(true);
        } else {
            SharedprefClass.setReferralLink(this, genericResponseV2.getResponseText());
            // Loading again after saving makes the saved-link branch display the new link and
            // enable the share button.
            loadReferralLink();
        }
    }

    private void handleReferralFailure(GenericResponseV2 genericResponseV2) {
        UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
        finish();
    }

    private void loadReferralLink() {
        String referalLink = SharedprefClass.getReferralLink(this);
        // The network is used only when no link is saved; for example, a first visit with a
        // connection calls getReferralLink with the user id turned into a string, the country and
        // the locale.
        if (Utils.isNullOrEmpty(referalLink)) {
            if (NetworkAvailablity.isConnectedToNetwork(this)) {
                User user = ZifyApplication.getInstance().getUserFromCache();
                // With no cached user, nothing is requested and the link field keeps whatever the
                // layout gave it.
                if (user != null) {
                    CountryCodes codes = ZifyApplication.getInstance().getGlobalizationPropFromCache();
                    viewModel.getReferralLink(user.getUserId() + "", user.getCountry(), codes.getLocale());
                }
            } else {
                UiUtils.showErrorDialog(this, getString(R.string.network_error_connectivity));
            }
        } else {
            tvReferralLink.setText(referalLink);
            btnReferNow.setEnabled(true);
        }

        // Both secondary entries are dimmed to about half opacity (alpha 128 out of 255) on every
        // load, whichever branch ran.
        tvMyEarning.setTextColor(tvMyEarning.getTextColors().withAlpha(128));
        tvReferOrganisation.setTextColor(tvReferOrganisation.getTextColors().withAlpha(128));
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.refer_and_earn);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    public void shareReferralLink(View view){
        // Shares whatever text the link field currently holds, inserted into the share-message
        // format string.
        String zifyReferalLink = tvReferralLink.getText().toString();
        Utils.shareReferralLink(this, getResources().getString(R.string.refer_and_earn), String.format(getResources().getString(R.string.refer_link_share_message), zifyReferalLink));

        // Any exception while logging the analytics event is caught and ignored, so the share,
        // which has already started, is not affected.
        try {
            PayloadBuilder builder = new PayloadBuilder();
            builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.MEDIA_PLATFORM, "");
            AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.REFER_INVITE, builder);
        }catch (Exception e){}
    }

    public void openReferralDetail(View view){
        startActivity(new Intent(this, ReferralsDetailActivity.class));
    }

    public void openReferOrganisation(View view){
        startActivity(new Intent(this, ReferYourOrganisationActivity.class));
    }
}
