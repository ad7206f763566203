/*
 * Hosts the profile verification screen and reacts when its fragments report that a step is done.
 * If the reported message is FragmentSmsVerify's simple class name, it logs a mobile-verified
 * analytics event and moves on to ProfilePictureActivity. Any other message confirms the profile
 * photo and closes the screen. The back key and the close button both go through confirmLeave,
 * which asks for confirmation while the mobile number is unverified.
 */
package com.braraNia.ui.auth.verification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.phase1.ui.view.userprofile.ProfilePictureActivity;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.UiUtils;

import java.util.Date;

/**
 * activity which validates the mobile no through OTP and also Uploads the profile photo.
 * <p>
 */
public class ProfileVerification extends BaseActivity implements
        FragmentIdCardUpload.UpgradeProfInteractionListener, View.OnClickListener {
    private static final String logTag = ProfileVerification.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_verification);
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    /**
     * Required by the listener interface; calls from the fragment have no effect here.
     */
    @Override
    public void hideNext() {
        // no op
    }

    @Override
    public void showNext() {
        // no op
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks on other views are ignored.
        if (v.getId() == R.id.close_window_btn) {
            confirmLeave();
        }
    }

    @Override
    public void onBackPressed() {
        confirmLeave();
    }

    private void confirmLeave() {
        // Before verification, leaving needs confirmation. On accept, finishAffinity finishes this
        // activity and those below it with the same affinity, so the user cannot land back on an
        // unverified flow; cancelling keeps the screen.
        if(!LoginUtils.hasMobileVerified(this)) {
            UiUtils.showConfirmDialog(this, getString(R.string.warning_navigate_away_title),
                    getString(R.string.warning_navigate_away), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.finishAffinity(ProfileVerification.this); // on complete exit..
                        }
                    });
        } else {
            // Once verified, the default back behaviour finishes the activity.
            super.onBackPressed(); // exit gracefully.
        }

    }

    @Override
    public void onFragmentInteraction(final String msg) {
        // The message is matched against the fragment's simple class name; a null msg would throw
        // here.
        if (msg.equals(FragmentSmsVerify.class.getSimpleName())) {
            // Analytics failures are swallowed so navigation to the next step still happens.
            try {
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                AnalyticsHelper.logMoengageEvent(ProfileVerification.this,
                        AnalyticsHelper.MoengageCustomEvents.MOBILE_VERIFIED, builder);
            } catch (Exception e){}
            // The next screen is started before finishing, and the transition is overridden
            // afterwards so the slide animation applies to this switch.
            startActivity(new Intent(ProfileVerification.this, ProfilePictureActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        } else {
            // Any other message is treated as the photo step being done.
            ProfilePhotoHelper.getInstance().confirmPhoto(this);
            finish();
        }
    }
}
