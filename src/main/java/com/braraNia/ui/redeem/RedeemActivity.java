/*
 * Hosts the withdraw flow in a single fragment container. On creation it checks the saved
 * verification flag. Unverified users see a blocking overlay with phone and ID card status, and
 * its OK button closes the activity. Verified users get chat support set up and the withdraw
 * fragment loaded with the balance passed in the intent. The activity also serves the fragments'
 * callbacks to swap the container's fragment and retitle the toolbar. Back pops the fragment back
 * stack before leaving, and the toolbar menu opens live support chat.
 */
package com.braraNia.ui.redeem;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.freshchat.consumer.sdk.Freshchat;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.settings.AddBankAccountFragment;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

public class RedeemActivity extends BaseActivity implements NoBankAccountFragment.OnFragmentInteraction {

    /**
     * Intent extra key for the balance. When the extra is absent, onCreate reads -1.
     */
    public static final String REDEEM_BALANCE_KEY = "com.braraNia.redeemBalance";

    private float redeemBalance;

    @BindView(R.id.verif_status_img) ImageView idCardStatImv;
    @BindView(R.id.ph_verif_stat_txt) TextView phNumberVerifStatTv;
    @BindView(R.id.verif_status_img2) ImageView phNumberStatImv;
    @BindView(R.id.idcard_verif_stat_txt) TextView idCardVerifStatTv;
    @BindView(R.id.unverified_blocking_overlay) FrameLayout unverifiedOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);
        // The unverified branch neither reads the balance nor loads a fragment, so only the
        // overlay is shown.
        if (!SharedprefClass.isUserVerified(getApplicationContext())) {
            //show overlay stating user is not verified
            showVerificationStatus();
        } else {
            Utils.initFreshChat(this);
            // For example, an intent without the extra gives -1, which is passed unchanged to
            // WithdrawFragment.getInstance.
            redeemBalance = getIntent().getFloatExtra(REDEEM_BALANCE_KEY, -1);
            showListOfBanks();
        }
    }

    /**
     * Makes the overlay visible and changes only the rows that are not complete; anything not set
     * here keeps its look from the layout.
     */
    private void showVerificationStatus() {
        unverifiedOverlay.setVisibility(View.VISIBLE);
        User user = ZifyApplication.getInstance().getUserFromCache();
        // A mobile-verified value of 0 marks the phone as pending, and any other value leaves the
        // layout's default.
        if (user.getMobileVerified() == 0){
            phNumberStatImv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_unavailable_rounded));
            phNumberVerifStatTv.setText(R.string.profile_verification_pending_btn);
        }

        // When the user has no document record, the ID card row keeps its layout default.
        if (user.getUserDocs() != null){
            // An upload flag of 0 wins over the status: the status string is checked only once a
            // card is uploaded. A status other than UNAUTHENTICATED, PENDING or VERIFIED leaves
            // the row unchanged.
            if (user.getUserDocs().getIsIdCardDocUploaded() == 0){
                idCardStatImv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_unavailable_rounded));
                idCardVerifStatTv.setText(R.string.profile_id_card_notuploaded);
            }else if (user.getUserStatus().equals("UNAUTHENTICATED") || user.getUserStatus().equals("PENDING") ){
                idCardStatImv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_unavailable_rounded));
                idCardVerifStatTv.setText(R.string.profile_verification_pending_btn);
            }else if (user.getUserStatus().equals("VERIFIED")){

                idCardStatImv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_verified_badge));
                idCardVerifStatTv.setText(R.string.profile_verification_complete_btn);
            }
        }
    }

    @OnClick(R.id.unverified_blocking_okbtn)
    void onOkbtnPressedUnverified(){
        finish();
    }

    @Override
    public void showNoBankAccountsFrag() {
        NoBankAccountFragment noBankAccountFragment = new NoBankAccountFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace, not add, keeps a single fragment in the container. No back stack entry is made,
        // so Back leaves the activity from here.
        transaction.replace(R.id.redeem_container,noBankAccountFragment);
        transaction.commit();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.withdraw);
    }

    @Override
    public void changeTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void goToBankAccountSettings(boolean addToBackStack) {
        AddBankAccountFragment addBankAccountFragment = AddBankAccountFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.redeem_container, addBankAccountFragment);
        // With a back stack entry, Back returns to the previous fragment through onBackPressed.
        // The animations are given twice so the pop plays the same slide.
        if (addToBackStack)transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void showListOfBanks() {
        try {
            WithdrawFragment withdrawFragment = WithdrawFragment.getInstance(redeemBalance);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(R.id.redeem_container, withdrawFragment)
                    .commit();
        } catch (Exception e) {}
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment per press. For example, after bank settings was opened with
        // addToBackStack true, the first Back returns to the prior fragment and the second
        // finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetWorldReadable")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.live_support) {
            try {
                // Any Throwable from the chat SDK, errors included, becomes a short toast instead
                // of ending the activity.
                Freshchat.showConversations(getApplicationContext());
            } catch (Throwable e) {
                UiUtils.showToastShort(this, getResources().getString(R.string.unable_to_init_chat));
            }
        }
        // Returns true for every item, so each click counts as handled, even when it is not the
        // support item.
        return true;
    }

    @Override
    protected int getMenuToInflate() {
        return R.menu.menu_support;
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected boolean shouldInflateMenu() {
        return true;
    }
}
