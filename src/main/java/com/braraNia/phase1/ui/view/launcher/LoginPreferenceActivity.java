/*
 * Runs the landing screen, with Facebook login, email login and signup; signup goes through the
 * Truecaller SDK when that SDK is usable. onCreate binds the views, sets up the Facebook SDK and
 * its CallbackManager, registers trueCallback with Truecaller, follows any pending reset-password
 * deep link and asks Remote Config for an update check. onActivityResult passes SDK results to
 * both SDKs. The injected Facebook interactor then answers through the LandingView methods, which
 * finish login, open the contact screen with Facebook data, or offer email login. openSignupInit
 * opens the name screen, either prefilled or empty.
 */
package com.braraNia.phase1.ui.view.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerLoginComponent;
import com.braraNia.mvp.dimodules.FacebookModule;
import com.braraNia.mvp.dimodules.LoginModule;
import com.braraNia.phase1.ui.view.authentication.login.LoginActivity;
import com.braraNia.phase1.ui.view.authentication.registration.ISignupContract;
import com.braraNia.phase1.ui.view.authentication.registration.SignupContactActivity;
import com.braraNia.phase1.ui.view.authentication.registration.SignupInitActivity;
import com.braraNia.remoteconfig.RemoteConfigFirebase;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.LoginWithEmailNoFb;
import com.braraNia.ui.auth.facebook.IFacebookInteractor;
import com.braraNia.ui.auth.login.LandingView;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.profile.FacebookHelper;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.Arrays;

public class LoginPreferenceActivity extends BaseActivity implements LandingView {

  /**
   * ButterKnife.bind in onCreate fills these fields, so they are null before that call. fbloginBtn
   * is only handed to the Facebook interactor, while llFacebookLogin, llLogin and llSignup carry
   * the click handler.
   */
  @BindView(R.id.fb_loginBtn)
  LoginButton fbloginBtn = null;

  @BindView(R.id.login_container)
  ConstraintLayout m_container = null;
  @BindView(R.id.fb_login)
  LinearLayout llFacebookLogin;
  @BindView(R.id.image_logo)
  ImageView image_logo;
  @BindView(R.id.tv_slogan)
  TextView tv_slogan;

  @BindView(R.id.llLogin)
  LinearLayout llLogin;

  @BindView(R.id.llSignup)
  LinearLayout llSignup;

  /**
   * Set in setupComponent and used only when the Facebook option is tapped.
   */
  private IFacebookInteractor facebookInteractor;
  private CallbackManager callbackManager;

  /**
   * The tag comes from the runtime class, so a subclass would log under its own name.
   */
  private final String tag = this.getClass().getSimpleName();

  @Override
  protected int getToolbarId() {
    return -1;
  }

  @Override
  protected String getToolbarTitle() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before setContentView so that it is already in effect when the layout inflates.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    setContentView(R.layout.activity_launch_screen_new);
    // The views must be bound before image_logo is touched below.
    ButterKnife.bind(this);
    // The CallbackManager created here is the one passed to registerCallBack and fed in
    // onActivityResult, which is how Facebook login results reach the interactor.
    FacebookSdk.sdkInitialize(getApplicationContext());
    callbackManager = CallbackManager.Factory.create();
    // Transition names need API 21. A scene transition started from this screen matches views by
    // this name.
    if (Build.VERSION.SDK_INT >= 21) {
      image_logo.setTransitionName(getString(R.string.zifylogocommontransition));
    }

      initTrueCaller();

    // If LoginUtils builds an intent from the application's cached bundle, it is started on top of
    // this screen. A null result means no reset-password link is pending, and the landing screen
    // stays as it is.
    handleResetPasswordDeepLink();
    // Errors from the update check are logged and otherwise ignored, so they cannot stop the
    // landing screen from opening.
    try {
      RemoteConfigFirebase.getInstance(this).checkAppVersionUpdate();
    }
    catch (Exception e)
    {
      LogUtils.LOGE(tag, "Firebase Remote Config Error : " + e.toString());
    }
  }

  private void handleResetPasswordDeepLink() {

    Intent returnIntent = LoginUtils.checkForDeepLinksForResetPassword(this,
        ZifyApplication.getInstance().getBundleCache());

    if (returnIntent != null) {
      startActivity(returnIntent);
    }
  }

  /**
   * The scope is built with this activity and trueCallback, so profile results arrive in that
   * callback. The numeric consent and footer options are passed to the SDK as they stand. isUsable
   * is checked here only for logging; the signup click checks it again.
   */
  private void initTrueCaller() {
    TrueSdkScope trueScope = new TrueSdkScope.Builder(this, trueCallback)
            .consentMode(8)
            .consentTitleOption(1)
            .footerType(1).build();

    TrueSDK.init(trueScope);

    if (TrueSDK.getInstance().isUsable()) {
      Log.e(tag, "True caller is installed on device, setup ready");
    } else {
      Log.e(tag,"True caller is not installed on device");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Restores full opacity after startActivityWithFade faded the container to 0, so coming back
    // to this screen does not show it blank.
    m_container.setAlpha(1.0f);
  }

  @OnClick({R.id.fb_login,R.id.llLogin, R.id.llSignup})
  public void onClick(View v) {


    switch (v.getId()) {
      case R.id.fb_login:

        // Any current Facebook profile is logged out first, so each tap starts a new login instead
        // of reusing the session. The login result reaches FacebookHelper.FacebookLoginCallback
        // through callbackManager, which onActivityResult feeds.
        if (Profile.getCurrentProfile() != null) {
          LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile,email"));
        facebookInteractor.registerCallBack(fbloginBtn, new FacebookHelper.FacebookLoginCallback(this), callbackManager);
        break;
      case R.id.llSignup:

        // When Truecaller is usable, the outcome arrives later in trueCallback, not here.
        // Otherwise signup opens at once with no prefill.
        if (TrueSDK.getInstance().isUsable()) {
          Log.e(tag, "True Caller found and initiated for fetching user profile");
          TrueSDK.getInstance().getUserProfile(this);
        } else {
          Log.e(tag, "True Caller not found and initiated for normal signup process");
          openSignupInit(null);
        }
        break;
      case R.id.llLogin:
        // On API 21 and above, the screen fades out before LoginActivity starts. Older versions
        // slide the new screen in from the right instead.
        if (Build.VERSION.SDK_INT >= 21) {
            startActivityWithFade(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_in_right, 0);
        }
        break;
    }
  }

  /**
   * Null and non-null beans both travel in the same bundle; with null, SignupInitActivity builds
   * an empty bean. The isfbsignup key from LoginUtils.getKey is always set to false here.
   * countrycode is cleared before the bean is serialised, so from this path the name screen gets
   * only isdCode and the mobile number.
   */
  private void openSignupInit(ISignupContract.SignupBean signupBean) {
      Intent intent = new Intent(this, SignupInitActivity.class);
      Bundle bundle = new Bundle();
      bundle.putBoolean(LoginUtils.getKey("isfbsignup"), false);
      if (signupBean != null) {
          signupBean.countrycode = null;
          bundle.putSerializable("userProfile", signupBean);
      }
      intent.putExtra("bundle_signup_key", bundle);
      startActivity(intent);
      // Passing 0 for both animations removes the switch animation.
      overridePendingTransition(0,0);
  }

  @Override
  protected void setupComponent(AppComponent appComponent) {
    // Builds the login component from the app component and keeps only its Facebook interactor.
    // onClick depends on facebookInteractor, so this must have run before the Facebook option is
    // tapped.
    facebookInteractor = DaggerLoginComponent.builder()
            .appComponent(appComponent)
            .loginModule(new LoginModule(this))
            .facebookModule(new FacebookModule())
            .build().getFacebookInteractor();

  }

  /**
   * Fades the whole container to transparent over 200 ms and starts the intent only when the fade
   * ends; onResume restores the alpha.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void startActivityWithFade(final Intent intent) {

    m_container.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        startActivity(intent);

      }
    }).start();

  }

  @Override
  public void onLoginSuccess(final User user) {
        // Only a Facebook login, matched case-insensitively on "fb", with a stored Facebook
        // profile ID waits for the profile photo URL; every other case navigates at once. A
        // non-empty URL is saved as the temporary profile image. An empty one is ignored, but
        // navigation still happens after the progress dialog hides.
        if (user != null && user.getLoginMode().equalsIgnoreCase("fb")) {
            String fbID = SharedprefClass.getFacebookProfileID(LoginPreferenceActivity.this);
            if (!Utils.isNullOrEmpty(fbID)) {
                showProgressDialog();
                FacebookHelper.fetchUserProfilePhotoUrl(
                        fbID, ((ZifyApplication) getApplication()).getPhotoHeight(), ((ZifyApplication) getApplication()).getPhotoWidth(),
                        new FacebookHelper.ProfilePhotoCallback() {
                            @Override
                            public void onComplete(String profilePhotoURL) {
                                hideProgressDialog();
                                if(!TextUtils.isEmpty(profilePhotoURL)){
                                    SharedprefClass.setTempProfileImage(LoginPreferenceActivity.this, profilePhotoURL);
                                }
                                navigateAfterLogin(user);
                            }
                        });
            } else {
                navigateAfterLogin(user);
            }
        } else {
            navigateAfterLogin(user);
        }
    }

    /**
     * Asks LoginUtils for post-login navigation first. Then it starts the profile image download
     * with the application context rather than this activity, logs the login event and initialises
     * MoEngage for the user.
     */
    private void navigateAfterLogin(User user) {
        LoginUtils.doPostLoginActivityNavigation(LoginPreferenceActivity.this, user);
        LoginUtils.invokeProfileDownload(this.getApplicationContext(), user.getProfileImgUrl(), false);
        AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.LOGIN_WITH_MODE, "loginfb");
        AnalyticsHelper.initializeMoEngageWithUserLogin(user, getApplicationContext());
    }

  @Override
  public void onLoginFailed(String msg, int statusCode) {
    UiUtils.showToastShort(this, msg);
    LoginManager.getInstance().logOut();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result goes first to the Facebook CallbackManager and then to Truecaller. Any
    // exception from the Truecaller call is discarded.
    callbackManager.onActivityResult(requestCode, resultCode, data);
    try {
      TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data);
    }catch (Exception e){}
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
  public void navigateToSignUp(final FacebookHelper.FacebookUser facebookUser) {
    // Fetches the Facebook photo URL, sized by the application's photo dimensions, before opening
    // SignupContactActivity. This skips the name screen; the bundle is built from the Facebook
    // name, email, ID, gender and photo URL. If the scene-transition start throws anything, a
    // plain startActivity is used instead.
    showProgressDialog();
    FacebookHelper.fetchUserProfilePhotoUrl(
            facebookUser.id, ((ZifyApplication) getApplication()).getPhotoHeight(), ((ZifyApplication) getApplication()).getPhotoWidth(),
            new FacebookHelper.ProfilePhotoCallback() {
              @Override
              public void onComplete(String profilePhotoURL) {
                hideProgressDialog();
                facebookUser.profileUrl = profilePhotoURL;
                Bundle bundle = LoginUtils.prepareBundleForFBSignup(facebookUser.firstName, facebookUser.lastName,
                        facebookUser.email, facebookUser.id, facebookUser.gender,facebookUser.profileUrl);
                Intent intent = new Intent(LoginPreferenceActivity.this, SignupContactActivity.class);
                intent.putExtra("bundle_signup_key", bundle);
                if(!TextUtils.isEmpty(profilePhotoURL)){
                  SharedprefClass.setTempProfileImage(LoginPreferenceActivity.this, profilePhotoURL);
                }
                try {
                  ActivityCompat.startActivity(LoginPreferenceActivity.this, intent,
                          ActivityOptionsCompat.makeSceneTransitionAnimation(LoginPreferenceActivity.this).toBundle());
                }catch (Throwable e){
                  startActivity(intent);
                }
              }
            });
  }

  @Override
  public void onEmailUserExists(final FacebookHelper.FacebookUser facebookUser) {
    // Ends the Facebook session and shows a dialog naming the Facebook email. Only the positive
    // button acts: it fades to LoginActivity with that email passed as "email_prefill".
    hideProgress();
    LoginManager.getInstance().logOut();
    LoginWithEmailNoFb.newInstance(new BaseDialogFragment.DialogClickListener() {
      @Override
      public void onClick(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          Intent intent = new Intent(LoginPreferenceActivity.this, LoginActivity.class);
          intent.putExtra("email_prefill", facebookUser.email);
          startActivityWithFade(intent);
        }
      }
    }, facebookUser.email).show(getSupportFragmentManager());
  }

  /**
   * As a field initialiser, this exists before onCreate, so initTrueCaller can pass it to the
   * scope builder.
   */
  private final ITrueCallback trueCallback = new ITrueCallback() {
    @Override
    public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {
      Log.e(tag, "Verified Successfully : " + trueProfile.firstName);
      // The bean starts with the raw Truecaller name, email, country code and full phone number.
      // The trimming below may replace the mobile value.
      ISignupContract.SignupBean signupBean = new ISignupContract.SignupBean();
      signupBean.fname = trueProfile.firstName;
      signupBean.lname = trueProfile.lastName;
      signupBean.countrycode = trueProfile.countryCode;
      signupBean.userEmail = trueProfile.email;
      signupBean.mobile = trueProfile.phoneNumber;

      //If phone number have isd code, trim it
      String countryCode = trueProfile.countryCode;
      // If the country code maps to an ISD prefix found in the number, every occurrence of that
      // prefix is removed and the prefix goes into isdCode. For example, a lookup result of "+91"
      // and a number "+919876543210" give mobile "9876543210" and isdCode "+91". Otherwise mobile
      // keeps the full number and isdCode is not set here.
      if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
        String isd = Utils.getIsdFromCountryCode(trueProfile.countryCode);
        if (isd != null) {
          if (trueProfile.phoneNumber.contains(isd)) {
            String mobTrimmed = trueProfile.phoneNumber.replace(isd, "");
            signupBean.isdCode = isd;
            signupBean.mobile = mobTrimmed;
          }
        }
      }

        // The avatar URL is saved before the signup screen opens. A null URL leaves any earlier
        // saved image in place.
        String avatarUrl = trueProfile.avatarUrl;
        if(avatarUrl != null){
            SharedprefClass.setTempProfileImage(LoginPreferenceActivity.this,avatarUrl);
        }
      openSignupInit(signupBean);
      Log.e(tag, "Verified Successfully : "+signupBean.toString() + "\nProfile Image - " + avatarUrl);
    }

    @Override
    public void onFailureProfileShared(@NonNull final TrueError trueError) {
      Log.e(tag, "onFailureProfileShared: "+trueError.getErrorType());
      // Fall back to the normal signup flow for these error types
      switch (trueError.getErrorType()) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
            openSignupInit(null);
            break;
        default:
            break;
      }
    }

    @Override
    public void onOtpRequired() {
      // Only logs; nothing on this screen acts on an OTP request.
      Log.e(tag, "onOtpRequired: ");
    }
  };
}
