/*
 * Collects details of an organisation to refer and sends them by email to the support address.
 * onCreate sets up a data-binding layout and gives it an empty ReferredOrganisation, which the
 * layout's fields fill in. submitOrganisationInfo reads that object back and checks the required
 * fields in order. Only when all of them pass does it build the email from the form and the cached
 * user's details, then log an analytics event. The other View-taking methods open a presentation
 * link or the referral terms screen.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.databinding.ActivityReferYourOrganisationBinding;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.Date;

public class ReferYourOrganisationActivity extends BaseActivity {

    /**
     * Created in onCreate; submitOrganisationInfo and validateOrganisation read the form model and
     * the edit fields through it, so they depend on onCreate having run.
     */
    ActivityReferYourOrganisationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refer_your_organisation);
        // A fresh model means every form field starts as null until the layout writes into it.
        binding.setReferredOrganisation(new ReferredOrganisation());
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.refer_refer_organisation_title);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    public void openPresentation(View view) {
        // Hands the presentation link to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://downloads.example/corporatepresentation.pdf")));
    }

    public void openTerms(View view) {
        startActivity(new Intent(this, ReferTermsActivity.class));
    }

    public void submitOrganisationInfo(View view) {
        User user = ZifyApplication.getInstance().getUserFromCache();
        ReferredOrganisation org = binding.getReferredOrganisation();
        // If either the user or the form model is missing, a generic error toast is shown and
        // nothing is sent.
        if (user == null || org == null) {
            UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
        } else {
            // Validation stops at the first empty field and marks it, so nothing is sent until all
            // four required fields are filled.
            if (!validateOrganisation(org)) return;
            // The body format string receives nine arguments in this order: organisation name,
            // city, strength, contact name, contact number, then the user's first name, last name,
            // email and mobile. Strength is not checked by validateOrganisation, so it can reach
            // the body unfilled.
            Utils.sendEmail(this, getString(R.string.zify_support_emailid),
                    getString(R.string.refer_refer_organisation_title),
                    getString(R.string.refer_refer_organisation_email_content, org.getOrgName(), org.getOrgCity(), org.getOrgStrength(),
                            org.getOrgSpocName(), org.getOrgSpocContact(), user.getFirstName(), user.getLastName(), user.getEmailId(),
                            user.getMobile()));

            // Analytics exceptions are caught and ignored; by this point the email intent has
            // already been started.
            try {
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.ORGANISATION_NAME, org.getOrgName());
                builder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CITY, org.getOrgCity());
                AnalyticsHelper.logMoengageEvent(this, AnalyticsHelper.MoengageCustomEvents.REFER_YOUR_ORGANIZATION, builder);
            }catch(Exception e){}
        }

    }

    /**
     * Checks name, contact name, contact number and city in that order, and sets an error only on
     * the first empty field. For example, with a name but no contact name, only the contact-name
     * field shows an error and false is returned.
     */
    private boolean validateOrganisation(ReferredOrganisation org) {
        boolean valid = false;
        if (Utils.isNullOrEmpty(org.getOrgName())) {
            binding.editReferOrgName.setError(getResources().getString(R.string.refer_refer_organisation_error_company_name));
        } else if (Utils.isNullOrEmpty(org.getOrgSpocName())) {
            binding.editReferOrgSpocName.setError(getResources().getString(R.string.refer_refer_organisation_error_company_spoc_name));
        } else if (Utils.isNullOrEmpty(org.getOrgSpocContact())) {
            binding.editReferOrgSpocContact.setError(getResources().getString(R.string.refer_refer_organisation_error_company_spoc_contact));
        } else if (Utils.isNullOrEmpty(org.getOrgCity())) {
            binding.editReferOrgCity.setError(getResources().getString(R.string.refer_refer_organisation_error_company_city));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Form model for the data-binding layout: five public string fields, all null until the user
     * fills them.
     */
    public static class ReferredOrganisation {
        public String orgName;
        public String orgStrength;
        public String orgSpocName;
        public String orgSpocContact;
        public String orgCity;

        public ReferredOrganisation() {

        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgStrength() {
            return orgStrength;
        }

        public void setOrgStrength(String orgStrength) {
            this.orgStrength = orgStrength;
        }

        public String getOrgSpocName() {
            return orgSpocName;
        }

        public void setOrgSpocName(String orgSpocName) {
            this.orgSpocName = orgSpocName;
        }

        public String getOrgSpocContact() {
            return orgSpocContact;
        }

        public void setOrgSpocContact(String orgSpocContact) {
            this.orgSpocContact = orgSpocContact;
        }

        public String getOrgCity() {
            return orgCity;
        }

        public void setOrgCity(String orgCity) {
            this.orgCity = orgCity;
        }

        @Override
        public String toString() {
            return "ReferredOrganisation{" +
                    "orgName='" + orgName + '\'' +
                    ", orgStrngth='" + orgStrength + '\'' +
                    ", orgSpocName='" + orgSpocName + '\'' +
                    ", orgSpocContact='" + orgSpocContact + '\'' +
                    ", orgCity='" + orgCity + '\'' +
                    '}';
        }
    }
}
