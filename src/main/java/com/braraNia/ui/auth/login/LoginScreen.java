/*
 * Shows the landing login screen with entry points for email login, sign-up and Facebook login,
 * and serves as the view for the Facebook login flow. Facebook login starts in onFbLoginTapped,
 * and its result returns through onActivityResult into callbackManager and the registered
 * FacebookHelper callback. The outcome is reported back through the view methods here: success
 * navigates onward, navigateToSignUp opens sign-up prefilled from the Facebook profile, and
 * onEmailUserExists offers email login instead. On API 21 and later the container fades out before
 * leaving and is restored in onResume.
 */
package com.braraNia.ui.auth.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerLoginComponent;
import com.braraNia.mvp.dimodules.FacebookModule;
import com.braraNia.mvp.dimodules.LoginModule;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.LoginWithEmailNoFb;
import com.braraNia.ui.auth.facebook.IFacebookInteractor;
import com.braraNia.ui.auth.signup.SignUpActivity;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.profile.FacebookHelper;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.UiUtils;

import java.util.Arrays;

public class LoginScreen extends BaseActivity implements LandingView {
    private static final String logTag = LoginScreen.class.getSimpleName();

    @BindView(R.id.fb_loginBtn)
    LoginButton fbloginBtn = null;
    /**
     * Created once in onCreate; routes results forwarded from onActivityResult to the callback
     * registered in onFbLoginTapped.
     */
    private CallbackManager callbackManager;
    /**
     * Obtained from the login component in setupComponent and used only to register the Facebook
     * callback.
     */
    private IFacebookInteractor facebookInteractor;

    @BindView(R.id.login_container)
    RelativeLayout mContainer = null;
    @BindView(R.id.image_logo)
    ImageView mLogo;
    @BindView(R.id.fb_login)
    LinearLayout fbogin;
    @BindView(R.id.login_screen_container)
    CoordinatorLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the SDK is initialized when the layout containing the
        // Facebook LoginButton is inflated.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.login_screen);
        ButterKnife.bind(this);

        // setTransitionName exists only from API 21; the name lets the logo act as a shared
        // element in scene transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLogo.setTransitionName(getString(R.string.zifylogocommontransition));
        }

        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the container after animateAndStartActivity faded it to alpha 0; without this,
        // the screen would be invisible when the user returns to it.
        mContainer.setAlpha(1);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The component is built with a LoginModule bound to this activity, but only the Facebook
        // interactor is taken from it.
        facebookInteractor = DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .facebookModule(new FacebookModule()).build().getFacebookInteractor();
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @OnClick({R.id.login_email_lbl, R.id.signUpBtn})
    public void btnOnclick(TextView textView) {
        switch (textView.getId()) {
            case R.id.login_email_lbl:
                // Below API 21 the fade is skipped and the next screen slides in from the right
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent emailLoginIntent = new Intent(LoginScreen.this, LoginWithEmail.class);
                    animateAndStartActivity(emailLoginIntent);
                } else {
                    startActivity(new Intent(this, LoginWithEmail.class));
                    overridePendingTransition(R.anim.slide_in_right, 0);
                }
                break;
            case R.id.signUpBtn:
                Intent signupIntent = new Intent(LoginScreen.this, SignUpActivity.class);
                Bundle bundle = new Bundle();
                // Marks this as a plain sign-up; navigateToSignUp sends the same
                // "bundle_signup_key" extra with a bundle built from Facebook data.
                bundle.putBoolean(LoginUtils.getKey("isfbsignup"), false);
                signupIntent.putExtra("bundle_signup_key", bundle);
                ActivityCompat.startActivity(this, signupIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                break;
        }
    }

    /**
     * Used by the email label on API 21 and later and by the email-exists dialog; onResume undoes
     * the fade when the user returns.
     */
    @TargetApi(21)
    private void animateAndStartActivity(Intent intent) {
        // fade the container out before starting the next screen
        mContainer.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(intent);
            }
        }).start();
    }

    @OnClick(R.id.fb_login)
    void onFbLoginTapped() {
        // Logging out an existing Facebook session first makes each tap start a fresh login
        // instead of reusing the current profile.
        if (Profile.getCurrentProfile() != null) {
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().logInWithReadPermissions(LoginScreen.this, Arrays.asList("public_profile,email"));
        // The result of the login started above arrives later through onActivityResult, which
        // passes it to callbackManager and so to this callback.
        facebookInteractor.registerCallBack(fbloginBtn, new FacebookHelper.FacebookLoginCallback(this), callbackManager);
    }

    @Override
    public void onLoginFailed(String errorMsgFormServer, int errorCode) {
        UiUtils.showToastShort(this, errorMsgFormServer);
        // Ending the Facebook session after a failure lets the next tap start login from scratch;
        // the toast shows whatever message the caller passes.
        LoginManager.getInstance().logOut();
    }

    /**
     * Navigation runs first, then the profile image download and analytics events, which are
     * tagged with the "loginfb" mode.
     */
    @Override
    public void onLoginSuccess(User user) {
        LoginUtils.doPostLoginActivityNavigation(LoginScreen.this, user);
        LoginUtils.invokeProfileDownload(getApplicationContext(), user.getProfileImgUrl(), false);
        AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.LOGIN_WITH_MODE, "loginfb");
        AnalyticsHelper.initializeMoEngageWithUserLogin(user, getApplicationContext());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding here is how the Facebook SDK delivers the login result to the callback
        // registered through callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateToSignUp(final FacebookHelper.FacebookUser user) {
        // The progress dialog stays up until the photo-URL callback fires; that callback fills
        // user.profileUrl before the sign-up bundle is built.
        showProgressDialog();
        FacebookHelper.fetchUserProfilePhotoUrl(user.id, ((ZifyApplication) getApplication()).getPhotoHeight(),
                ((ZifyApplication) getApplication()).getPhotoWidth(),
                new FacebookHelper.ProfilePhotoCallback() {
                    @Override
                    public void onComplete(String profileUrl) {
                        hideProgressDialog();
                        user.profileUrl = profileUrl;

                        Bundle bundle = LoginUtils.prepareBundleForFBSignup(user.firstName, user.lastName, user.email, user.id, user.gender, user.profileUrl);
                        Intent intent = new Intent(LoginScreen.this, SignUpActivity.class);
                        intent.putExtra("bundle_signup_key", bundle);
                        // If starting with scene-transition options throws, the same intent is
                        // started without them.
                        try {
                            ActivityCompat.startActivity(LoginScreen.this, intent,
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(LoginScreen.this).toBundle());
                        } catch (Throwable throwable) {
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onEmailUserExists(final FacebookHelper.FacebookUser user) {
        // The Facebook session is ended before offering email login. Only the positive dialog
        // button navigates, passing the Facebook email as "email_prefill".
        hideProgress();
        LoginManager.getInstance().logOut();
        LoginWithEmailNoFb.newInstance(new BaseDialogFragment.DialogClickListener() {
            @Override
            public void onClick(int button) {
                if (button == DialogInterface.BUTTON_POSITIVE) {
                    Intent emailLoginIntent = new Intent(LoginScreen.this, LoginWithEmail.class);
                    emailLoginIntent.putExtra("email_prefill", user.email);
                    animateAndStartActivity(emailLoginIntent);
                }
            }
        }, user.email).show(getSupportFragmentManager());
    }
}
