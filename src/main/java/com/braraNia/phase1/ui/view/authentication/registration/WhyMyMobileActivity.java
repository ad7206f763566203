/*
 * Shows one of two static information screens, chosen by the boolean REQUEST_FROM_ID_CARD extra.
 * When the extra is true, it shows the ID-card explainer, whose info line opens an email chooser
 * addressed to the support address. Otherwise it shows the privacy-policy layout. moveToBack
 * simply closes the screen.
 */
package com.braraNia.phase1.ui.view.authentication.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.UiUtils;

public class WhyMyMobileActivity extends BaseActivity {
    public static final String REQUEST_FROM_ID_CARD = "request_from_id_card";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra defaults to false, so callers that send nothing get the privacy-policy
        // layout.
        boolean requestFromID = getIntent().getBooleanExtra(REQUEST_FROM_ID_CARD, false);
        if (requestFromID) {
            setContentView(R.layout.activity_id_card_how_does_this_works);
            TextView tvInfo6 = (TextView) findViewById(R.id.tv_info6);
            // If the layout has no tv_info6 view, the email link is skipped rather than failing.
            if (tvInfo6 != null) {

                UiUtils.setClickableString(getString(R.string.for_more_info), "#", tvInfo6, this, new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        // ACTION_SENDTO with a mailto URI limits the chooser to apps that can
                        // handle an email address.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", getString(R.string.zify_support_emailid), null));
                        startActivity(Intent.createChooser(emailIntent, "Send email..."));
                    }
                });
            }

        }else
        {
            setContentView(R.layout.activity_signup_screen3_privacy_policy);
        }
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    public void moveToBack(View view){
        finish();
    }

}
