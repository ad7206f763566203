/*
 * Runs the email and password sign-in screen: once the layout is measured it plays a circular
 * reveal, then slides and fades in the input, sign-up and close views. Typed credentials go to the
 * injected presenter, which answers through the LoginWithEmailView and FacebookView callbacks. A
 * Play services Credentials API client, connected in onCreate and onStart and disconnected in
 * onStop, offers a saved login when the email field gains focus and stores the credential after a
 * successful login. Request codes 101 and 102 bring those credential dialogs back into
 * onActivityResult. A successful login ends in navigateAfterLogin, either directly or after the
 * save dialog returns.
 */
package com.braraNia.ui.auth.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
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
import com.braraNia.ui.auth.signup.SignUpActivity;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;

/**
 * The editor action listener lets the keyboard's done key on the password field submit. The
 * connection callbacks report when the credential request may be sent.
 */
public class LoginWithEmail extends BaseActivity implements TextView.OnEditorActionListener, GoogleApiClient.ConnectionCallbacks, FacebookView, LoginWithEmailView {
    public final static int LOGIN_SERVER_ERROR = 2;
    public final static int LOGIN_FAILED = 3;
    private static final String TAG = LoginWithEmail.class.getSimpleName();
    /**
     * Assigned in setupComponent. Every sign-in from this screen goes through it.
     */
    private ILoginPresenter presenter;

    /**
     * Created in buildGoogleApiClient and shared by the saved-credential request on email focus
     * and by the save after login.
     */
    GoogleApiClient googleApiClient;
    /**
     * Set only by onFacebookUserExists. It changes nothing but the login mode label logged in
     * navigateAfterLogin.
     */
    private boolean isFacebookLogin = false;
    /**
     * Becomes true in onConnected. Until then, focusing the email field sends no credential
     * request.
     */
    private boolean isApiConnected = false;
    /**
     * Injected from the same component as the presenter.
     */
    private IFacebookInteractor facebookInteractor;

    /**
     * These fields are filled by LoginWithEmail_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.login_with_email_container)
    RelativeLayout mContainer;

    @BindView(R.id.circular_reveal)
    FrameLayout mCircularRevealView;

    @BindView(R.id.close_window_btn)
    ImageButton mCloseCross;

    @BindView(R.id.edit_relay)
    LinearLayout mUserInputLL;

    @BindView(R.id.new_user_signup_ll)
    LinearLayout mSignUpLayout;

    @BindView(R.id.email_id)
    EditText mUserNameEt;

    @BindView(R.id.password)
    EditText mPasswordEt;

    @BindView(R.id.show_password)
    CheckBox mShowPass;

    @BindView(R.id.signInBtn)
    Button mLoginBtn;

    /**
     * Banner that onLoginFailed shows and that any edit of either input field hides again.
     */
    @BindView(R.id.login_error_layout)
    RelativeLayout mErrorMessageRL;

    @BindView(R.id.login_error_text)
    TextView loginErrorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_email);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The reveal needs the view's real width and height, which are known only after a layout
        // pass. The listener removes itself so the animation starts once and not on every later
        // relayout.
        mCircularRevealView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                mCircularRevealView.removeOnLayoutChangeListener(this);
                startCircularReveal();
            }
        });
        mPasswordEt.setOnEditorActionListener(this);

        // An empty or absent email extra leaves the field alone. A password extra is applied
        // whenever the key is present.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("email_prefill"))) {
            mUserNameEt.setText(getIntent().getStringExtra("email_prefill"));
        }

        if (getIntent().hasExtra("password_prefill")) {
            mPasswordEt.setText(getIntent().getStringExtra("password_prefill"));
        }
        // Started after binding. Its onConnected callback later enables the credential request on
        // email focus.
        buildGoogleApiClient();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // LoginModule receives this activity so the presenter can call back into the view methods
        // below.
        LoginComponent component = DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .facebookModule(new FacebookModule())
                .build();

        presenter = component.getLoginPresenter();
        facebookInteractor = component.getFacebookInteractor();

    }


    private void startCircularReveal() {
        // createCircularReveal needs Lollipop. Older devices get the final background colour and
        // the views appear at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animateCircularReveal();
        } else {
            mContainer.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_theme_bg_color));
            showLoginViews();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animateCircularReveal() {
        // The idea is use TransitionManager to animate layout changes.
        // For animating the cicular background we are using the standard ViewAnimationUtils.createCircularReveal API.

        mCircularRevealView.setBackgroundColor(Color.parseColor("#ade65948"));
        // The circle is centred on the container's bottom-left corner (x 0, y = container height)
        // and grows to the view's diagonal, the distance to its farthest corner, so it ends
        // covering the whole view. For a 1080 by 1920 view the end radius is about 2203 px.
        Animator animator = ViewAnimationUtils.createCircularReveal(mCircularRevealView,
                0, mContainer.getHeight(),
                /*radius from*/0,
                /*radius to*/(float) Math.hypot(mCircularRevealView.getWidth(), mCircularRevealView.getHeight()));

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The circle takes 300 ms. The layout transitions start only when it ends.
        animator.setDuration(300);

        // Here we are using TransitionSet to create a collection of transitions targeting various views.
        // that we are interested to animate with the circular reveal.
        TransitionSet transitionSet = new TransitionSet();

        // All transitions run together, but their delays and durations stagger them. The input
        // block slides over 700 ms and fades over 1000 ms after 300 ms. The sign-up block slides
        // after 100 ms. The sign-up block and the close cross fade after 300 ms.
        transitionSet
                .addTransition(new Slide(Gravity.LEFT).addTarget(mUserInputLL).setDuration(700))
                .addTransition(new Fade().addTarget(mUserInputLL).setDuration(1000).setStartDelay(300))
                .addTransition(new Slide(Gravity.LEFT).addTarget(mSignUpLayout).setStartDelay(100).setDuration(700))
                .addTransition(new Fade().addTarget(mSignUpLayout).setStartDelay(300))

                .addTransition(new Fade().addTarget(mCloseCross).setStartDelay(300))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setOrdering(TransitionSet.ORDERING_TOGETHER);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the circular animation has ended. Start the transition animation for the given targets.
                // This would create the animation with staggered quality.
                // listener for circular animation. Once complete, begin the layout transition.
                TransitionManager.beginDelayedTransition(mContainer, transitionSet);
                // beginDelayedTransition must come before the visibility changes, because it
                // records the current state and animates the changes made next.
                showLoginViews();
            }
        });
        animator.start();
    }

    /**
     * Final state for both reveal paths. From Lollipop on, the transition set animates this
     * change.
     */
    private void showLoginViews() {
        mUserInputLL.setVisibility(View.VISIBLE);
        mSignUpLayout.setVisibility(View.VISIBLE);
        mCloseCross.setVisibility(View.VISIBLE);
    }

    /**
     * Only the Credentials API is added. Connecting sets isApiConnected through onConnected.
     */
    private void buildGoogleApiClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        googleApiClient.connect();
    }

    private void loginWithCredential(Credential credential) {
        // Only fills the form. Signing in still needs the sign-in button or the done key.
        fillCredentials(credential.getId(), credential.getPassword());
    }

    private void fillCredentials(String username, String password) {
        mUserNameEt.setText(username);
        mPasswordEt.setText(password);
        // Focus goes to the email field with the keyboard open, so the filled values can be
        // checked before submitting.
        mUserNameEt.requestFocus();
        UiUtils.showKeyboard(LoginWithEmail.this, mUserNameEt);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        isApiConnected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @SuppressLint("RestrictedApi")
    private void resolveCredentialStatus(Status status) {
        // Should get called when credentials already present in the play api
        if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            try {
                status.startResolutionForResult(this, 101);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "STATUS: Failed to send resolution.", e);
            }
        } else {
            // The user must create an account or enter their credentials manually.
            Log.e(TAG, "STATUS: Unsuccessful credential request.");
        }
    }

    @Override
    public void onBackPressed() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Reverses the opening reveal from the same corner: the radius shrinks from the
            // diagonal to 0 over 300 ms, and the screen finishes only after it ends.
            Animator animator = ViewAnimationUtils.createCircularReveal(mCircularRevealView,
                    0, mContainer.getHeight(),
                    (float) Math.hypot(mCircularRevealView.getWidth(), mCircularRevealView.getHeight()),
                    /*radius to*/0);

            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the reveal has collapsed, close the screen without a window animation.
                    mCircularRevealView.setVisibility(View.INVISIBLE);
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
            animator.start();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connect and disconnect follow the visible lifecycle, so the client is released while the
        // screen is stopped and reconnected when it returns.
        if (googleApiClient != null)
            googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient != null) {
            googleApiClient.disconnect();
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

    @OnClick(R.id.signInBtn)
    public void onLoginClick() {
        UiUtils.hideKeyboard(LoginWithEmail.this, mPasswordEt);
        String username = mUserNameEt.getText().toString().trim();
        // Both values are trimmed, so spaces at either end of the password are dropped before the
        // presenter checks them. Results come back through the view callbacks below.
        String password = mPasswordEt.getText().toString().trim();
        presenter.loginWithEmail(username, password);
    }

    @OnClick(R.id.forgot_pwsdBtn)
    public void forgotPass() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // The trimmed email, possibly empty, is passed under the same email_prefill key that this
        // screen reads in onCreate.
        intent.putExtra("email_prefill", mUserNameEt.getText().toString().trim());
        ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
    }

    @OnClick(R.id.signUpBtn)
    public void signUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        Bundle bundle = new Bundle();
        // The isfbsignup flag is stored as false under a key built by LoginUtils.getKey and sent
        // inside a nested bundle.
        bundle.putBoolean(LoginUtils.getKey("isfbsignup"), false);
        intent.putExtra("bundle_signup_key", bundle);
        ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
    }

    @OnClick(R.id.close_window_btn)
    public void closeActivity() {
        // Unlike back, this skips the reveal collapse. There is no enter animation, and the
        // closing screen slides out to the right.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @OnTextChanged(value = {R.id.email_id, R.id.password}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged() {
        // Runs for both fields on each text change, so a shown error banner disappears as soon as
        // either value is edited.
        mErrorMessageRL.setVisibility(View.GONE);
    }

    @OnFocusChange(R.id.email_id)
    void onFocusChanged(View view, boolean hasFocus) {
        // The request is sent only when the email field gains focus after onConnected.
        // setPasswordLoginSupported asks for id and password credentials.
        if (view.getId() == R.id.email_id && hasFocus && isApiConnected) {
            CredentialRequest credentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .build();
            Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(@NonNull Result result) {

                    // The cast holds because this callback belongs to a credential request.
                    handleCredentialResult((CredentialRequestResult) result);
                }

                public void handleCredentialResult(CredentialRequestResult credentialRequestResult) {
                    // A success result carries a credential that fills the form directly. Any
                    // other status goes to resolveCredentialStatus.
                    if (credentialRequestResult.getStatus().isSuccess()) {
                        loginWithCredential(credentialRequestResult.getCredential());
                    } else {
                        resolveCredentialStatus(credentialRequestResult.getStatus());
                    }
                }
            });
        }
    }


    @OnCheckedChanged(R.id.show_password)
    public void onCheckedChanged(boolean checked) {
        if (!checked) {
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mShowPass.setText(getString(R.string.show_pass));
        } else {
            mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mShowPass.setText(getString(R.string.hide_pass));
        }
        // Switching the transformation method can move the cursor, so it is put back after the
        // last character.
        mPasswordEt.setSelection(mPasswordEt.getText().length());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action submits. It clicks the sign-in button, so the same debounced
        // listener and onLoginClick run. Other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mLoginBtn.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void onFacebookUserExists(String email) {
        // The flag makes the later analytics event report a Facebook login. The dialog gets the
        // email passed in.
        isFacebookLogin = true;
        EmailLoginFbAccountDialog.showDialog(this, email);
    }

    @Override
    public void onUserNameError(String message) {
        UiUtils.setErrorEditText(message, mUserNameEt);
    }

    @Override
    public void onPassWordError(String message) {
        UiUtils.setErrorEditText(message, mPasswordEt);
    }

    @Override
    public void onLoginFailed(String message, int errorCode) {
        // Inputs are re-enabled so the user can retry. A non-empty message goes to the inline
        // banner; an empty one falls back to a toast from the generic string, with the error code
        // turned into text, so code 3 becomes "3".
        setInputsEnabled(true);
        if (!TextUtils.isEmpty(message)) {
            loginErrorText.setText(message);
            mErrorMessageRL.setVisibility(View.VISIBLE);
        } else {
            UiUtils.showToastShort(this, getString(R.string.generic_errorcode_message, message, errorCode + ""));
        }
    }

    @Override
    public void onLoginSuccess(final User user) {
        // Navigation does not happen here. saveCredential moves on once the save finishes, or
        // after the save dialog returns.
        saveCredential(user);
        AnalyticsHelper.initializeMoEngageWithUserLogin(user, getApplicationContext());
    }

    private void saveCredential(final User user) {
        // The password is read from the field at success time, so the field must still hold what
        // was submitted. A profile picture URI is added only when the user has an image URL.
        Credential.Builder builder = new Credential.Builder(user.getEmailId())
                .setPassword(mPasswordEt.getText().toString().trim());
        if (!TextUtils.isEmpty(user.getProfileImgUrl())) {
            builder.setProfilePictureUri(Uri.parse(user.getProfileImgUrl()));
        }
        Credential credential = builder.build();

        // There are three outcomes. A successful save navigates. A resolvable failure opens the
        // Play services save dialog and defers navigation to request code 102. Any other failure,
        // or a dialog that fails to launch, navigates anyway so a failed save does not block
        // login.
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(
                new ResultCallback() {
                    @Override
                    public void onResult(@NonNull Result result) {
                        Status status = result.getStatus();
                        if (status.isSuccess()) {
                            Log.d(TAG, "SAVE: OK");
                            navigateAfterLogin(user);
                        } else {
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(LoginWithEmail.this, 102);
                                } catch (IntentSender.SendIntentException e) {
                                    Log.e(TAG, "STATUS: Failed to send resolution.", e);
                                    navigateAfterLogin(user);
                                }
                            } else {

                                navigateAfterLogin(user);
                            }
                        }
                    }
                });
    }

    private void navigateAfterLogin(User user) {
        // Starts the reminder service with its onboarding action and marks onboarding as delayed
        // before the post-login navigation.
        Intent intent = new Intent(this, RemindAgainService.class);
        intent.setAction("seOnboardingReminder");
        startService(intent);
        LoginUtils.setUserDelayedOnBoarding(this, true);
        setInputsEnabled(true);
        LoginUtils.doPostLoginActivityNavigation(this, user);
        // The logged login mode depends only on whether onFacebookUserExists ran on this instance.
        if (isFacebookLogin) {
            AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.LOGIN_WITH_MODE, "loginfb");
        } else {
            AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.LOGIN_WITH_MODE, "loginemail");
        }
        // Counts this login as an app launch in shared preferences.
        SharedprefClass.incrementApplaunchCount(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 25 returns a user on success, an email to prefill under result code -3, or
        // an error message and code.
        if (requestCode == 25) {
            switch (resultCode) {
                case RESULT_OK:
                    User user = data.getParcelableExtra("com.braraNia.userObject");
                    // The returned user takes the same path as a presenter success, including the
                    // credential save.
                    onLoginSuccess(user);
                    break;
                case RESULT_CANCELED:
                    // No implementation.
                    break;

                case -3:
                    // The sign-up screen found an existing account for this email.
                    String email = data.getStringExtra("com.braraNia.emailaddress");
                    mUserNameEt.setText(email);
                    break;
                default:
                    // Any other result code is treated as a failure. A missing error code becomes
                    // -1.
                    String message = data.getStringExtra("com.braraNia.message");
                    int errorCode = data.getIntExtra("com.braraNia.errorCode", -1);
                    onLoginFailed(message, errorCode);
                    break;
            }
        } else if (requestCode == 101) {
            // 101 is the picker opened by resolveCredentialStatus. A cancelled picker leaves the
            // form as it is.
            hideProgress();
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                //Fill form with credentials here.
                loginWithCredential(credential);
            }
        } else if (requestCode == 102) {
            // Even if resultCode is bad/error here we should go for user navigation
            navigateAfterLogin(ZifyApplication.getInstance().getUserFromCache());
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Turns both fields and the sign-in button on or off together. Clickability is set separately
     * from the enabled state.
     */
    private void setInputsEnabled(boolean enable) {
        mUserNameEt.setEnabled(enable);
        mPasswordEt.setEnabled(enable);
        mLoginBtn.setEnabled(enable);
        mLoginBtn.setClickable(enable);
    }

    @Override
    public Presenter[] getPresenter() {
        // Wraps the single presenter in an array. getMvpView hands back this activity as the view.
        return new Presenter[]{presenter};
    }

    @Override
    public UIView getMvpView() {
        return this;
    }
}
