/*
 * Runs the email and password login screen: it fills the fields from intent extras or from a
 * credential the Google Play services Credentials API offers, and sends the trimmed input to the
 * presenter. The presenter reports back through onUserNameError, onPassWordError, onLoginSuccess
 * or onLoginFailed. On success the password is first saved through the same GoogleApiClient, and
 * navigateAfterLogin runs only once that save succeeds, fails, or its resolution screen returns
 * under request code 102. The `connected` flag gates credential requests until the client
 * connects, and `fromFacebook` picks the analytics label used after login.
 */
package com.braraNia.phase1.ui.view.authentication.login;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerLoginComponent;
import com.braraNia.mvp.dimodules.FacebookModule;
import com.braraNia.mvp.dimodules.LoginComponent;
import com.braraNia.mvp.dimodules.LoginModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.facebook.EmailLoginFbAccountDialog;
import com.braraNia.ui.auth.facebook.IFacebookInteractor;
import com.braraNia.ui.auth.login.FacebookView;
import com.braraNia.ui.auth.login.ForgotPasswordActivity;
import com.braraNia.ui.auth.login.ILoginPresenter;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.login.LoginWithEmailView;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.Date;

/**
 * Implements both FacebookView and LoginWithEmailView, so the presenter built from
 * LoginModule(this) can report results straight to this activity.
 */
public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener,
        GoogleApiClient.ConnectionCallbacks, FacebookView, LoginWithEmailView {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.m_container)
    ConstraintLayout m_container = null;
    @BindView(R.id.edit_Email)
    EditText edit_Email;
    @BindView(R.id.edit_Password)
    EditText edit_Password;
    @BindView(R.id.tv_ForgotPassword)
    TextView tv_ForgotPassword;
    @BindView(R.id.btn_Login)
    Button btn_Login;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.show_password)
    CheckBox show_password;
    /**
     * One client serves both the credential request on email focus and the credential save after
     * login, so it must be built in onCreate before either can happen.
     */
    GoogleApiClient googleApiClient;
    private ILoginPresenter loginPresenter;
    private IFacebookInteractor facebookInteractor;
    /**
     * Set only in onFacebookUserExists and never reset, so any later successful login from this
     * screen is logged as "loginfb".
     */
    private boolean fromFacebook = false;
    /**
     * Becomes true in onConnected and is not cleared, because onConnectionSuspended is empty;
     * until it is true, focusing the email field requests no credentials.
     */
    private boolean connected = false;

    /**
     * Checked shows the password as plain text; unchecked masks it again.
     */
    CompoundButton.OnCheckedChangeListener passwordVisibilityListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (!isChecked) {
                edit_Password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                edit_Password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the caret after the last character so that typing continues at the end after
            // the display mode changes.
            edit_Password.setSelection(edit_Password.getText().length());
        }
    };

    static String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        ButterKnife.bind(this);
        // Pressing the keyboard's Done action in the password field goes to onEditorAction, which
        // submits the form.
        edit_Password.setOnEditorActionListener(this);


        // The email extra is applied only when it is non-empty, but the password extra is applied
        // whenever its key is present, even if the value is empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("email_prefill"))) {
            edit_Email.setText(getIntent().getStringExtra("email_prefill"));
        }
        if (getIntent().hasExtra("password_prefill")) {
            edit_Password.setText(getIntent().getStringExtra("password_prefill"));
        }

        // The client starts connecting here, and onConnected later sets `connected`, which enables
        // credential hints.
        initGoogleApiClient();
        UiUtils.setupUIForHideKeyboard(m_container, LoginActivity.this);
        show_password.setOnCheckedChangeListener(passwordVisibilityListener);
    }


    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The presenter and the Facebook interactor come from the same component, and LoginModule
        // receives this activity as the view the presenter calls back.
        LoginComponent authenticationComponent = DaggerLoginComponent
                .builder().appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .facebookModule(new FacebookModule()).build();
        loginPresenter = authenticationComponent.getLoginPresenter();
        facebookInteractor = authenticationComponent.getFacebookInteractor();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Checked against null because the client is assigned only in onCreate through
        // initGoogleApiClient.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

    }

    @OnFocusChange(R.id.edit_Email)
    void onFocusChanged(View view, boolean hasFocus) {

        // If the client has not connected yet, nothing happens; the request is made again the next
        // time the email field gains focus.
        if (view.getId() == R.id.edit_Email && hasFocus && connected) {
            CredentialRequest credentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(true).build();
            // A successful result fills both fields directly; any other status goes to
            // handleCredentialStatus, which may open a picker whose result returns under code 101.
            Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    handleCredentialResult((CredentialRequestResult) result);
                }

                public void handleCredentialResult(CredentialRequestResult result) {
                    if (result.getStatus().isSuccess()) {
                        useCredential(result.getCredential());
                    } else {
                        handleCredentialStatus(result.getStatus());
                    }
                }
            });
        }
    }

    /**
     * Only the Credentials API and connection callbacks are registered, with no failure listener,
     * so a failed connection simply leaves `connected` false.
     */
    private void initGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)

                .addApi(Auth.CREDENTIALS_API)
                .build();

        googleApiClient.connect();
    }

    private void useCredential(Credential credential) {
        fillCredentials(credential.getId(), credential.getPassword());
    }

    /**
     * Focuses the email field and opens the keyboard so the user can review the filled values
     * before submitting.
     */
    private void fillCredentials(String username, String password) {
        edit_Email.setText(username);
        edit_Password.setText(password);
        edit_Email.requestFocus();
        UiUtils.showKeyboard(this, edit_Email);

    }

    /**
     * Only RESOLUTION_REQUIRED opens the system UI, and its result arrives in onActivityResult
     * with code 101; every other status is only logged.
     */
    private void handleCredentialStatus(Status status) {
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
                status.startResolutionForResult(this, 101);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "STATUS: Failed to send resolution.", e);
            }
        } else {
            Log.e(TAG, "STATUS: Unsuccessful credential request.");
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Reuses the login button's click path so both ways of submitting behave the same;
        // returning true consumes the Done action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            btn_Login.performClick();
            return true;

        }
        return false;
    }

    @Override
    public void onFacebookUserExists(final String emailId) {
        // The flag is set before the dialog opens, so a login that succeeds afterwards is counted
        // as a Facebook login.
        fromFacebook = true;
        EmailLoginFbAccountDialog.showDialog(LoginActivity.this, emailId);
    }


    @Override
    public void onUserNameError(String message) {
        UiUtils.setErrorEditText(message, edit_Email);
    }

    @Override
    public void onPassWordError(String message) {
        UiUtils.setErrorEditText(message, edit_Password);
    }


    /**
     * Navigation normally happens inside saveCredentials' callback; if building or starting the
     * save throws, the exception path navigates directly so the user still moves on.
     */
    @Override
    public void onLoginSuccess(User user) {
        try {
            saveCredentials(user);
        } catch (Exception e) {
            Log.e("Login:saveUserCred", e.toString());
            navigateAfterLogin(user);
        }
    }


    @Override
    public void onLoginFailed(String errorMessage, int errorCode) {

        // A non-empty server message is shown as it is; otherwise a generic string is formatted
        // with the message and the code, where the code is -1 when the result intent lacked one.
        if (!TextUtils.isEmpty(errorMessage)) {
            UiUtils.showToastShort(LoginActivity.this, errorMessage);
        } else {
            String errorMsg = getString(R.string.generic_errorcode_message, errorMessage, String.valueOf(errorCode));
            UiUtils.showToastShort(LoginActivity.this, errorMsg);
        }
    }

    /**
     * Uses the password currently in the field, trimmed the same way onClick trims it before
     * login. The profile picture URI is added only when the user has a non-empty image URL.
     */
    private void saveCredentials(final User user) {
        Credential.Builder builder = new Credential.Builder(user.getEmailId()).setPassword(edit_Password.getText().toString().trim());

        if (!TextUtils.isEmpty(user.getProfileImgUrl())) {
            builder.setProfilePictureUri(Uri.parse(user.getProfileImgUrl()));
        }

        Credential credential = builder.build();
        // There are three outcomes: success navigates now; a resolution opens UI under code 102
        // and defers navigation to onActivityResult; no resolution, or a failed launch, navigates
        // now.
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                Status status = result.getStatus();
                if (status.isSuccess()) {
                    Log.d(TAG, "SAVE: OK");
                    navigateAfterLogin(user);
                } else {
                    if (status.hasResolution()) {
                        try {
                            // Try to resolve the save request
                            status.startResolutionForResult(LoginActivity.this, 102);
                        } catch (IntentSender.SendIntentException e) {
                            // Could not resolve the request
                            Log.e(TAG, "STATUS: Failed to send resolution.", e);
                            navigateAfterLogin(user);
                        }
                    } else {
                        navigateAfterLogin(user);
                        // Request has no resolution
                    }
                }
            }
        });
    }

    /**
     * Starts the reminder service, marks onboarding as delayed, hands off to post-login
     * navigation, sets the chat user, logs the login mode and increments the launch count, in that
     * order.
     */
    private void navigateAfterLogin(User user) {
        Intent reminAgainService = new Intent(this, RemindAgainService.class);
        reminAgainService.setAction("seOnboardingReminder");
        startService(reminAgainService);
        LoginUtils.setUserDelayedOnBoarding(LoginActivity.this, true);
        LoginUtils.doPostLoginActivityNavigation(LoginActivity.this, user);
        Utils.setFreshChatUser(getApplicationContext(),user);
        if (fromFacebook) {
            AnalyticsHelper.logEvent(LoginActivity.this, AnalyticsHelper.Events.LOGIN_WITH_MODE, "loginfb");
        } else {
            AnalyticsHelper.logEvent(LoginActivity.this, AnalyticsHelper.Events.LOGIN_WITH_MODE, "loginemail");
        }
        SharedprefClass.incrementApplaunchCount(LoginActivity.this);
        // Any exception in this tracking block is swallowed, so it cannot interrupt navigation
        // that has already started.
        try {
            AnalyticsHelper.initializeMoEngageWithUserLogin(user, getApplicationContext());
            PayloadBuilder loginPayloadBuilder = new PayloadBuilder();
            loginPayloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            AnalyticsHelper.logMoengageEvent(LoginActivity.this, AnalyticsHelper.MoengageCustomEvents.USER_LOGIN,loginPayloadBuilder);
        } catch (Exception ignored) {}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For code 25, RESULT_OK carries a parcelled User that goes through onLoginSuccess, so the
        // credential is saved there too; unknown result codes read a message and an error code,
        // which defaults to -1.
        if (requestCode == 25) {

            switch (resultCode) {

                case RESULT_OK:
                    onLoginSuccess((User) data.getParcelableExtra("com.braraNia.userObject"));
                    break;

                case RESULT_CANCELED:
                    //do nothing
                    break;

                case -3:
                    // account merge: prefill the returned e-mail address
                    String emailId = data.getStringExtra("com.braraNia.emailaddress");
                    edit_Email.setText(emailId);
                    break;

                default:
                    onLoginFailed(data.getStringExtra("com.braraNia.message"),
                            data.getIntExtra("com.braraNia.errorCode", -1));
                    break;
            }
        } else if (requestCode == 101) {
            // The progress dialog is hidden whatever the result, but the fields are filled only
            // when the user picked a credential.
            hideProgress();
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                useCredential(credential);
            }
        } else if (requestCode == 102) {
            // Navigation happens whatever the save-resolution result was; the User from the save
            // callback is not available here, so the application's cached user is used instead.
            User user = ZifyApplication.getInstance().getUserFromCache();
            navigateAfterLogin(user);
        }


    }

    @Override
    public Presenter[] getPresenter() {
        // Returns the single presenter so the base activity can manage it.
        return new Presenter[]{loginPresenter};
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Enables credential hints the next time the email field gains focus.
        connected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // Finishes with a slide-out-right exit animation and no enter animation.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected int getBackNavIcon() {
        return R.drawable.vd_arrow_back_red_24dp;
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_ForgotPassword, R.id.btn_Login})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;

            case R.id.tv_ForgotPassword:
                Intent forgotPasswordIntent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                // Sends the trimmed email text so the forgot-password screen can prefill it.
                forgotPasswordIntent.putExtra("email_prefill", edit_Email.getText().toString().trim());
                ActivityCompat.startActivity(this, forgotPasswordIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                break;

            case R.id.btn_Login:
                // The presenter validates the trimmed values and reports field problems through
                // onUserNameError and onPassWordError.
                UiUtils.hideKeyboard(this, edit_Password);
                String emailId = edit_Email.getText().toString().trim();
                String password = edit_Password.getText().toString().trim();
                loginPresenter.loginWithEmail(emailId, password);
                break;

        }
    }

    /**
     * Bound to both fields by the binding class; it runs on every text change but does nothing.
     */
    @OnTextChanged(value = {R.id.edit_Email, R.id.edit_Password}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged() {
    }
}
