/*
 * Drives the forgot/change-password screen: the user enters an email, requests an OTP, then
 * submits the OTP with a new password typed twice. Clicks go to ForgotPswdPresenter, which
 * validates through this activity's validate methods and calls back setOtp, onOtpRequested,
 * onPasswordSetSuccess, onFailure or onFacebookUserExists. The email captured when the OTP is
 * requested and the new password are kept in fields because both the reset call and the later
 * credential save need them. After a successful change and the dialog's confirmation, a
 * GoogleApiClient connects and saves them as a Credential; each save result and a connection
 * failure end in finish().
 */
package com.braraNia.ui.auth.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerLoginComponent;
import com.braraNia.mvp.dimodules.LoginModule;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;

/**
 * Besides ForgotPswdView it implements FacebookView, which the presenter reaches by casting, and
 * ConnectionCallbacks so that onConnected can save the credential.
 */
public class ForgotPasswordActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, FacebookView, ForgotPswdView {

    private static final String logTag = "ForgotPasswordActivity";
    public static final String RESET_PASSWORD_FLAG="reset_password_flag";

    /**
     * Chosen in onCreate and returned by getToolbarTitle: change_password in reset mode or when a
     * user is cached, otherwise forgotpwd.
     */
    private String toolbarTitle;
    @BindView(R.id.layout_base) LinearLayout layout_base ;
    @BindView(R.id.otp_btn_progress_viewswticher) ViewSwitcher otpBtnProgressSwticher;
    @BindView(R.id.forgot_pwsdcontainer) ScrollView container;
    @BindView(R.id.forgot_pwsd_otpsection) RelativeLayout otpSection;
    @BindView(R.id.forgotPswd_otp_email) EditText forgotPswdOtpEmail = null;
    @BindView(R.id.forgotPswd_otp) EditText forgotPswdOtp = null;
    @BindView(R.id.forgotPswd_newPswd) EditText forgotPswdNewPswd = null;
    @BindView(R.id.forgotPswd_confirmPswd) EditText forgotPswdConfirmPswd = null;
    @BindView(R.id.sendOTPBtn) Button mSendOtpBtn = null;
    private ForgotPswdPresenter presenter;
    /**
     * Assigned only when an OTP is requested (send button or the permission result), so the reset
     * call sends that address even if the field is edited later; it stays null if no OTP was
     * requested in this instance.
     */
    private String email = null;
    /**
     * Built anew for each confirmed password change; onStop disconnects it once it exists.
     */
    GoogleApiClient googleApiClient;
    /**
     * Captured on reset click and reused by onConnected to build the saved Credential.
     */
    String newPassword;
    // Re-enables the send button 30 seconds after an OTP request
    private CountDownTimer otpTimer = new CountDownTimer(30000L, 1000L) {

        public void onTick(long millisUntilFinished) {
            // not used
        }

        // Runs only if setOtp has not cancelled the timer; ViewSwitcher holds two children, so
        // this showNext undoes the flip made in onOtpRequested, and the button gets the resend
        // label and green style back.
        public void onFinish() {
            otpBtnProgressSwticher.showNext();
            mSendOtpBtn.setText(R.string.resend_otp_btn);
            mSendOtpBtn.setEnabled(true);
            mSendOtpBtn.setClickable(true);
            mSendOtpBtn.setBackgroundResource(R.drawable.green_btn_rounded);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // The intent's prefilled email is applied first; in the non-reset branch a cached user's
        // address replaces it.
        String emailPrefill = getIntent().getStringExtra("email_prefill");
        if(emailPrefill!=null)
            forgotPswdOtpEmail.setText(emailPrefill);

        // Reset mode only changes the title and leaves the email editable; otherwise a cached user
        // locks the email field to that user's address.
        try {
            if (getIntent().getBooleanExtra(RESET_PASSWORD_FLAG,false))
                toolbarTitle = getString(R.string.change_password);
            else {
                User user = ZifyApplication.getInstance().getUserFromCache();
                if (user != null) {
                    forgotPswdOtpEmail.setText(user.getEmailId());
                    forgotPswdOtpEmail.setClickable(false);
                    forgotPswdOtpEmail.setFocusable(false);
                    toolbarTitle = getString(R.string.change_password);
                } else {
                    toolbarTitle = getString(R.string.forgotpwd);
                }
            }
        } catch (Exception e) {
            // Any exception while reading the cached user falls back to the forgot-password title,
            // and the email field keeps whatever was set before the failure.
            toolbarTitle = getString(R.string.forgotpwd);
        }
        UiUtils.setupUIForHideKeyboard(layout_base, this);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger login component with a LoginModule wrapping this activity; onClick
        // depends on the presenter obtained here.
        presenter = DaggerLoginComponent.builder().appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .getForgotPasswordPresenter();
    }

    @OnClick({R.id.sendOTPBtn, R.id.btn_reset_pswd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendOTPBtn:
                // The address is stored so that the later reset uses this same email; the
                // presenter checks it through validateOtpFields before any network call.
                email = forgotPswdOtpEmail.getText().toString();
                presenter.requestOtp(email, this);
                UiUtils.hideKeyboard(this, forgotPswdOtp);
                break;
            case R.id.btn_reset_pswd:
                String otp = forgotPswdOtp.getText().toString();
                newPassword = forgotPswdNewPswd.getText().toString();
                // The dialog is shown before validation; if the presenter's validation fails it
                // calls onFailure, which hides the dialog again.
                showProgressDialog();
                presenter.setNewPassword(email, otp, newPassword);

        }
    }

    @Override
    protected String getToolbarTitle() {
        return toolbarTitle;
    }

    /**
     * Fields Validation.
     */
    @Override
    public boolean validateOtpFields() {

        if (TextUtils.isEmpty(forgotPswdOtpEmail.getText().toString())) {
            UiUtils.setErrorEditText(getString(R.string.email_address_empty_error), forgotPswdOtpEmail);
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(forgotPswdOtpEmail.getText().toString()).matches()) {
            UiUtils.setErrorEditText(getString(R.string.valid_email), forgotPswdOtpEmail);
            return false;
        }
        return true;
    }

    /**
     * Password Set Validation.
     */
    @Override
    public boolean validatePasswordFields() {

        // Checks run in the order OTP, new password, confirmation, match, and stop at the first
        // failure so that only one field shows an error; for example new "abc" with confirmation
        // "abd" passes every emptiness check and fails on the match.
        if (TextUtils.isEmpty(forgotPswdOtp.getText().toString())) {
            UiUtils.setErrorEditText(getString(R.string.enter_valid_otp), forgotPswdOtp);
            return false;
        } else if (TextUtils.isEmpty(forgotPswdNewPswd.getText().toString())) {
            UiUtils.setErrorEditText(getString(R.string.login_error_enter_password), forgotPswdNewPswd);
            return false;
        } else if (TextUtils.isEmpty(forgotPswdConfirmPswd.getText().toString())) {
            UiUtils.setErrorEditText(getString(R.string.fil_confirm_password), forgotPswdConfirmPswd);
            return false;
        } else if (!forgotPswdConfirmPswd.getText().toString().equals(forgotPswdNewPswd.getText().toString())) {
            UiUtils.setErrorEditText(getString(R.string.password_do_not_match), forgotPswdConfirmPswd);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 10 the permission_result extra is compared with
        // PermissionDeniedActivity.GRANTED; when granted, the OTP request is repeated with the
        // field's current text, exactly as the send button does.
        if (requestCode == 10) {
            if (data.getIntExtra("permission_result", 0) == PermissionDeniedActivity.GRANTED) {
                email = forgotPswdOtpEmail.getText().toString();
                presenter.requestOtp(email, this);
                UiUtils.hideKeyboard(this, forgotPswdOtp);
            }
        }
        else if(requestCode == 101){
            // 101 is the code onCredentialSaved passes to startResolutionForResult; the screen
            // closes whatever resultCode comes back.
            finish();
        }

    }

    /**
     * Display the otp received
     *
     * @param otp
     */
    @Override
    public void setOtp(String otp) {
        // The switcher is flipped back only while the button is disabled, that is, between
        // onOtpRequested and the timer's onFinish, so it never moves past its starting child;
        // cancelling the timer then keeps onFinish from flipping it a second time.
        if (!mSendOtpBtn.isEnabled())
            otpBtnProgressSwticher.showNext();
        otpTimer.cancel();
        otpSection.setVisibility(View.GONE);
        forgotPswdOtp.setText(otp);
        mSendOtpBtn.setText(getString(R.string.send_otp_btn));
    }

    @Override
    public void onOtpRequested() {
        UiUtils.showToastShort(this, getString(R.string.otp_label));
        // Flips the switcher and disables the button; the timer started last undoes both after 30
        // seconds unless setOtp cancels it first.
        otpBtnProgressSwticher.showNext();
        mSendOtpBtn.setText(getString(R.string.waiting_for_otp));
        mSendOtpBtn.setEnabled(false);
        mSendOtpBtn.setClickable(false);
        mSendOtpBtn.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.reference_grey));
        otpTimer.start();
    }

    @Override
    public void onPasswordSetSuccess() {
        // The dialog's listener starts the credential save through onPasswordChangeConfirmed.
        UiUtils.showOkDialog(this, getString(R.string.change_success),
                getString(R.string.password_change_success), (dialogInterface, i) -> {
                    onPasswordChangeConfirmed(dialogInterface, i);
                });
    }

    private void onPasswordChangeConfirmed(DialogInterface dialogInterface, int i) {
        showProgress();
        connectGoogleApi();
    }

    private void connectGoogleApi() {
        // Only the Credentials API is added; a connection failure hides the progress and closes
        // the screen, while a successful connection continues in onConnected.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(connectionResult -> {
                    hideProgress();
                    finish();
                })
                .addApi(Auth.CREDENTIALS_API)
                .build();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the case where no password change was confirmed and the client was
        // never built.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onPasswordSetError() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(String message, int errorCode) {
        hideProgressDialog();
        // Code -50 gets the fixed invalid-OTP string instead of the supplied message; every other
        // code, including -1 from failed local validation, shows the message as given.
        if (errorCode == -50) {
            UiUtils.showToastShort(this, getString(R.string.invalid_otp_dialog_msg));
        } else {
            UiUtils.showToastShort(this, message);
        }
    }

    @Override
    public Context getContext() {
        // Application context; the presenter uses it to unregister the SMS broadcast once an OTP
        // is parsed.
        return getApplicationContext();
    }

    @Override
    public void showProgress() {
        this.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        this.hideProgressDialog();
    }

    @Override
    public void onFacebookUserExists(String email) {
        // The email parameter is not used (the presenter passes null); the Facebook session is
        // logged out, and the prefill later comes from the field's text.
        LoginManager.getInstance().logOut();
        UiUtils.showConfirmDialog(this, getString(R.string.login_type_mismatch),
                getString(R.string.fb_loginwithemail_error_dialog_title),
                getString(R.string.loginwithemail_nofb_loginbtn), null,
                getString(R.string.negative_btn_never_mind), (dialog, which) -> navigateToLoginPreference(dialog, which));
    }
    private void navigateToLoginPreference(DialogInterface dialog, int which) {
        // Only the positive button navigates: the no-history intent carries the typed email as
        // email_prefill, the same extra onCreate reads, and this screen then finishes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = Utils.createIntentWithNoHistory(ForgotPasswordActivity.this, LoginPreferenceActivity.class);
            intent.putExtra("email_prefill",forgotPswdOtpEmail.getText().toString());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

            // Builds the credential from the email the reset was sent with and the password
            // captured at submit; the save result arrives asynchronously in onCredentialSaved.
            Credential mCredential = new Credential.Builder(email).setPassword(newPassword).build();
            Auth.CredentialsApi.save(googleApiClient, mCredential).setResultCallback(
                    credentialsResult -> {
                        onCredentialSaved(credentialsResult);
                    });
    }

    private void onCredentialSaved(Result credentialsResult) {
        hideProgress();
        // Progress is hidden before branching; success and unresolvable failures finish at once,
        // while a resolvable failure opens the resolution UI with code 101 and finishing waits for
        // onActivityResult.
        Status status = credentialsResult.getStatus();
        if (status.isSuccess()) {
            // Successfully saved.
            Log.d(logTag, "SAVE: OK");
            finish();
        } else {
            if (status.hasResolution()) {
                // Try to resolve the save request.
                try {
                    // If the resolution intent cannot be sent, the screen closes as on the other
                    // failure paths.
                    status.startResolutionForResult(this, 101);
                } catch (IntentSender.SendIntentException e) {
                    finish();
                }
            } else {
                finish();
            }
        }

    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // not used
    }
}
