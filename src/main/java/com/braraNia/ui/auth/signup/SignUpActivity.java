/*
 * Collects sign-up details, checks them and hands them to a presenter built through Dagger. A
 * boolean in the launch bundle picks between two flows. The Facebook flow takes name, email and
 * gender from the bundle and uses the current Facebook access token as the password; the form flow
 * reads them from text fields. Both flows require a profile photo. It comes either from the
 * Facebook photo URL through Glide, or from the camera or gallery followed by a circular crop, and
 * PermissionsDispatcher gates the storage permissions. A GoogleApiClient with the Credentials API
 * connects at startup to offer email hints, and after a form sign-up succeeds it saves the email
 * and password before post-login navigation. Every sub-flow reports back through onActivityResult,
 * keyed by request code.
 */
package com.braraNia.ui.auth.signup;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.isseiaoki.simplecropview.CropImageView;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerSignupComponent;
import com.braraNia.mvp.dimodules.SignupComponent;
import com.braraNia.mvp.dimodules.SignupModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.facebook.EmailLoginFbAccountDialog;
import com.braraNia.ui.auth.login.FacebookView;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity.NegativePermissionParams;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.ui.profile.FacebookHelper;
import com.braraNia.ui.widgets.CircularProgressDrawable;
import com.braraNia.ui.widgets.CircularProgressView;
import com.braraNia.utils.AnimUtils;
import com.braraNia.utils.ImageCropActivity;
import com.braraNia.utils.ImageSizeReducer;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.ProfilePhotoHelper.PhotoTypes;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;
import com.braraNia.ui.intro.permissions.PermissionDeniedActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import unnamed.SignUpActivityPermissionsDispatcher;

@RuntimePermissions
public class SignUpActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, FacebookView, SignUpView{

    private static final String TAG = "SignUpActivity";
    /**
     * Transition names applied in setTransitionNames, only on API 21 and above and only in the
     * form flow.
     */
    public static final String VIEW_NAME_MAIN_CONTENT ="signup:maincontent" ;
    public static final String VIEW_NAME_FAB ="signup:fab" ;
    public static final String VIEW_NAME_PP = "signup:privacypolicy";

    //Views
    @BindView(R.id.main_profile_imv) CircleImageView mPhotoImv;
    @Nullable @BindView(R.id.f_name) EditText mFirstName;
    @Nullable @BindView(R.id.l_name) EditText mLastName;
    @Nullable @BindView(R.id.email) EditText mEmailEt;
    @Nullable @BindView(R.id.ed_password) EditText mPassword;
    @Nullable @BindView(R.id.show_password)CheckBox mShowPass;
    @Nullable @BindView(R.id.gender_radio_group) RadioGroup mGenderGroup;
    @BindView(R.id.sign_up_mobileno) EditText mContactEt;
    @BindView(R.id.promo_code) EditText mPromoCodeET;
    @BindView(R.id.signup_upload_profile_btn)  FloatingActionButton mUploadProfilePhotoFAB;
    @Nullable @BindView(R.id.signup_tap_profile_select)LinearLayout selectImage;
    @BindView(R.id.isd_code_tv) TextView isdCodeTV;
    @BindView(R.id.mobile_no_til) TextInputLayout mobileNoTIL;
    @BindView(R.id.signup_container) CoordinatorLayout mSnackContainer;
    @Nullable @BindView(R.id.sign_up_appbar) AppBarLayout mContainer;
    @BindView(R.id.sign_up_main_scrollview) NestedScrollView mScrollContainer;
    @BindView(R.id.profile_progress_circle)CircularProgressView mProgressCircle;
    @BindView(R.id.privacy_pol_rl) LinearLayout mPrivacyPolicyRL;
    @Nullable @BindView(R.id.signup_main_content) LinearLayout mMainContentLL;


    //presenter
    private ISignupPresenter presenter;

    /**
     * Loaded in onCreate and played on the photo FAB in onBackPressed.
     */
    private Animation exitAnimation;
    /**
     * Set by the photo chooser callback before the permission check; onStoragePermissionGranted
     * opens the camera for 0 and the gallery for any other value.
     */
    private int photoSourceIndex;
    /**
     * Set only in the Facebook flow and only when an access token exists; performSignUp
     * dereferences it whenever isFacebookSignup is true.
     */
    private FacebookHelper.FacebookUser facebookUser;
    /**
     * Read once from the launch bundle in onCreate, before the layout is set; it stays false when
     * the bundle is missing.
     */
    private boolean isFacebookSignup = false;
    /**
     * Becomes true once a photo is shown from the Facebook URL or the saved file.
     * onStoragePermissionGranted uses it to choose between loading the Facebook photo and opening
     * the picker.
     */
    private boolean hasProfilePhoto = false;
    /**
     * Static, so it is shared by every instance; it is -1 until onCreate first computes it. It is
     * passed to the cropper as the minimum crop size in dp.
     */
    private static int profileImageSizeDp=-1;
    private SharedprefClass sharedPrefs=null;
    /**
     * Built in showHintsForUserToPreFillEmail and used both for the email hint picker and for
     * saving credentials; onDestroy disconnects it.
     */
    private GoogleApiClient googleApiClient;
    /**
     * The Facebook photo URL that Glide loads when no saved profile photo exists.
     */
    private String profileUrl;
    /**
     * Set to true only in onConnected; the email hint picker is offered only once it is true.
     */
    private boolean isConnected=false;
    /**
     * In the form flow this holds the password field's text. In the Facebook flow it holds the
     * access token. saveCredentials stores it with the email.
     */
    private String password;
    /**
     * Filled from the application cache in signUpComplete; saveCredentials and
     * finishSignUpNavigation read it.
     */
    User user;
    /**
     * The email last read by performSignUp, from the form field or from the Facebook user.
     */
    String email;

    /**
     *  This file is where the profile photo should be saved to / read from till the user
     *  completes the signup and we copy the file to a persistent file
     */
    private File tempPhotoFile;

    /**
     * Reference to temporary profile photo path
     */
    private String photoPath = "";


    /**
     * Request code for the country picker, compared against requestCode in onActivityResult.
     */
    public static final Integer COUNTRIES_ISD = 986;
    /**
     * Optional extra that onResume copies into the promo code field.
     */
    public static final String PROMO_CODE_INTENT_EXTRA="promocode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle may be null. The form flow then runs, and buildFacebookUser, which needs the
        // bundle, is never reached.
        Bundle bundle = getIntent().getBundleExtra("bundle_signup_key");
        if(bundle!=null) {
            isFacebookSignup = bundle.getBoolean(LoginUtils.getKey("isfbsignup"));
        }
        // The layout depends on the flow, so isFacebookSignup must be known before this call, and
        // ButterKnife.bind must come after it.
        setContentView(isFacebookSignup?R.layout.activity_sign_up_facebook:R.layout.activity_sign_up);
        // The SDK is initialised here, before initFromIntent reads
        // AccessToken.getCurrentAccessToken.
        FacebookSdk.sdkInitialize(getApplicationContext());
        sharedPrefs=new SharedprefClass(getApplicationContext());
        // Turns the pixel dimension back into dp. For example, 240 px on a density of 3.0 gives
        // 80.
        profileImageSizeDp = (int)(getResources().getDimension(R.dimen.sign_up_profile_img)/getResources().getDisplayMetrics().density);
        ButterKnife.bind(this);
        setupToolbar();
        // On API 21 and above the form flow gets transition names and a stretched layout. Below
        // that, the main content and the FAB are made visible directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if(!isFacebookSignup) {
                setTransitionNames();
                adjustLayoutHeight();
            }
        }else {
            if(!isFacebookSignup) {
                mMainContentLL.setVisibility(View.VISIBLE);
                mUploadProfilePhotoFAB.setVisibility(View.VISIBLE);
            }
        }
        // This may call finish() in the Facebook flow. finish() does not return from onCreate, so
        // the lines below still run.
        initFromIntent(bundle);
        // Fills a default ISD code, which the country picker can later replace.
        isdCodeTV.setText(Utils.getCountryISDCode(this));
        mContactEt.setTransformationMethod(new Utils.NumericKeyBoardTransformationMethod());
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out_center);
        // Only starts the connection. The hint picker becomes available when onConnected sets
        // isConnected.
        showHintsForUserToPreFillEmail();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the sign-up component on top of the app component, giving the module this view.
        // presenter stays null until this method has run.
        SignupComponent component = DaggerSignupComponent.builder().appComponent(appComponent).
                signupModule(new SignupModule(this)).build();
        presenter = component.getSignUpPresenter();
    }

    /**
     * Sets the main layout's minimum height to the screen height minus the action bar height. For
     * example, 1920 px minus 168 px gives 1752 px.
     */
    private void adjustLayoutHeight() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_main);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // If the theme does not resolve actionBarSize, actionBarHeight stays 0 and the whole
        // screen height is used.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }

        int tot = height - actionBarHeight;

        linearLayout.setMinimumHeight(tot);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.signup_toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item also clears the Facebook session before finishing, so no Facebook login
        // stays active after sign-up is abandoned.
        if(item.getItemId() == R.id.close){
            logOutFacebook();
            finish();
        }

        // Returns true for every item, so each selection counts as handled, including items other
        // than close.
        return true;
    }

    private void logOutFacebook() {
        // Clears the current Facebook login through the SDK's LoginManager.
        LoginManager.getInstance().logOut();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Greets the Facebook user in the toolbar on every resume, once facebookUser exists.
        if(isFacebookSignup && facebookUser != null)
        getToolbar().setTitle(getString(R.string.hello)+facebookUser.firstName);
        // The promo code extra is written into its field on each resume, replacing whatever the
        // field holds.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(PROMO_CODE_INTENT_EXTRA))){
            String promoCode =getIntent().getStringExtra(PROMO_CODE_INTENT_EXTRA);
            mPromoCodeET.setText(promoCode);
        }


    }

    @TargetApi(21)
    private void setTransitionNames() {
        // Called only on API 21 and above from onCreate. It also makes the main content visible,
        // which the pre-21 path in onCreate does directly.
        ViewCompat.setTransitionName(mMainContentLL, VIEW_NAME_MAIN_CONTENT);
        ViewCompat.setTransitionName(mUploadProfilePhotoFAB, VIEW_NAME_FAB);
        ViewCompat.setTransitionName(mPrivacyPolicyRL, VIEW_NAME_PP);
        mMainContentLL.setVisibility(View.VISIBLE);

    }


    public void showHintsForUserToPreFillEmail()
    {
        // Auto-prefill
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }
    private void initFromIntent(Bundle bundle) {
        // Only the Facebook flow needs setup from the intent; the form flow gets its values from
        // the fields.
        if(isFacebookSignup) {

            if (AccessToken.getCurrentAccessToken() != null ){
                // Name, email, gender and photo URL come from the bundle, and the access token
                // becomes the password sent at sign-up.
                facebookUser = buildFacebookUser(bundle);
                password = AccessToken.getCurrentAccessToken().getToken();
                profileUrl=facebookUser.profileUrl;
            LoginUtils.logCurrentStep(this,LoginUtils.STEP_1_SIGNUP);
        } else {
            // Without a session there is no Facebook user to sign up, so the screen closes.
            finish();
            return;
        }
            // Both storage permissions are needed before the photo is loaded. If either is
            // missing, the dispatcher requests them, and on grant onStoragePermissionGranted loads
            // the Facebook photo because hasProfilePhoto is still false.
            boolean permissionsGranted = PermissionUtils.hasSelfPermissions(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(!permissionsGranted){
                SignUpActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(this);

            }else {
                animateProfilePhotoIn();
                loadProfilePhoto();
            }

        }


    }

    /**
     * Each field is read through LoginUtils.getKey. A key missing from the bundle leaves that
     * field null, and validateInputs will reject it later.
     */
    private FacebookHelper.FacebookUser buildFacebookUser(Bundle bundle) {
        FacebookHelper.FacebookUser fbUser = new FacebookHelper.FacebookUser();
        fbUser.firstName = bundle.getString(LoginUtils.getKey("name"));
        fbUser.lastName = bundle.getString(LoginUtils.getKey("lastname"));
        fbUser.email = bundle.getString(LoginUtils.getKey("email"));
        fbUser.gender = bundle.getString(LoginUtils.getKey("gender"));
        fbUser.profileUrl = bundle.getString(LoginUtils.getKey("photo_url"));
    return fbUser;

    }

    /**
     * Shows the animation for profile photo slide in
     */
    private void showFabAnimation() {
        // Plays the FAB entrance animation through AnimUtils once a cropped photo is shown.
        AnimUtils.showFabAnim(mUploadProfilePhotoFAB, this);

    }

    /**
     * Loads a fb/temp profile photo
     */
    private void loadProfilePhoto() {
        // A profile photo that already exists on disk takes priority. Only when it is missing is
        // the Facebook URL downloaded.
        File photo = ProfilePhotoHelper.getInstance().getPhoto(this, PhotoTypes.PHOTO_TYPE_PROFILE);

        if (!photo.exists()) {

            // The bitmap is fetched without disk caching, and a white circular progress drawable
            // acts as the placeholder while it loads.
            Glide.with(this)
                    .asBitmap()
                    .load(profileUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(new CircularProgressDrawable(ContextCompat.getColor(
                            getApplicationContext(), R.color.white), 5))
                    .dontAnimate()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            setProfileBitmap(resource, transition);
                        }

                        public void setProfileBitmap(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            // Marks the photo as present, so a later permission grant opens the
                            // picker instead of reloading this photo.
                            hasProfilePhoto = true;
                            mProgressCircle.setVisibility(View.GONE);
                            mPhotoImv.setImageBitmap(resource);
                            // The downloaded bitmap goes to a private temporary file.
                            // performSignUp later confirms this file as the profile photo.
                            tempPhotoFile = ProfilePhotoHelper.getPrivateTemporyFile(getApplicationContext(), "user_pic_temp", "zify_photos");
                            UiUtils.SaveBitmapTask saveBitmapTask = new UiUtils.SaveBitmapTask(resource, tempPhotoFile);
                            saveBitmapTask.start();
                            if (tempPhotoFile != null) {
                                // A non-empty photoPath is what lets validateInputs pass its first
                                // check.
                                photoPath = tempPhotoFile.getAbsolutePath();
                            } else {
                                Toast.makeText(SignUpActivity.this, R.string.toast_uable_to_save, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
            else{
                // Saved-photo branch. The photo counts as present even if decoding fails, and
                // photoPath still points at the file.
                hasProfilePhoto = true;
                mProgressCircle.setVisibility(View.GONE);
            Bitmap profileBitmap = loadSavedPhotoBitmap();
            showPhotoViews();
                // loadSavedPhotoBitmap returns null when decoding gives nothing, so the
                // unavailable drawable is shown instead.
                if(profileBitmap !=null){
                mPhotoImv.setImageBitmap(profileBitmap);}
                else{
                    mPhotoImv.setImageResource(R.drawable.unavailable);
                }
            photoPath = photo.getAbsolutePath();
        }
    }

    private void animateProfilePhotoIn() {
        // On API 21 and above the photo and the spinner fade in over 300 ms after a 500 ms delay,
        // while other changes fade out. The transition root is the app bar in the form flow and
        // the scroll view in the Facebook flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionSet set = new TransitionSet();

            set.addTransition(new Fade(Fade.OUT))
                    .addTransition(new Fade(Fade.IN).addTarget(mPhotoImv).setDuration(300).setStartDelay(500))
                    .addTransition(new Fade(Fade.IN).addTarget(mProgressCircle).setDuration(300).setStartDelay(500));
            if(!isFacebookSignup) {
                TransitionManager.beginDelayedTransition(mContainer, set);
            }
            else {
                TransitionManager.beginDelayedTransition(mScrollContainer, set);
            }
            mPhotoImv.setVisibility(View.VISIBLE);
            mProgressCircle.setVisibility(View.VISIBLE);

        }else{
            // older android versions
            AlphaAnimation animation1 = new AlphaAnimation(0, 1.0f);
            animation1.setDuration(500);
            animation1.setStartOffset(500);
            AlphaAnimation animation2= new AlphaAnimation(1.0f,0);
            animation1.setDuration(500);
            mPhotoImv.startAnimation(animation1);
            mProgressCircle.startAnimation(animation1);
           mProgressCircle.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bt_sign_up)
    public void performSignUp() {



        String firstName, lastName;
        String isdCode, mobile;
        String promoCode;
        // The Facebook flow takes name and email from facebookUser, which initFromIntent must have
        // set.
        if (isFacebookSignup) {
            firstName = facebookUser.firstName;
            lastName = facebookUser.lastName;
            email = facebookUser.email;

        } else {
            firstName = mFirstName.getText().toString().trim();
            lastName = mLastName.getText().toString().trim();
            email = mEmailEt.getText().toString().trim();
        }
        // The promo code is sent as entered and is never checked by validateInputs.
        promoCode=mPromoCodeET.getText().toString().trim();

        // Only the form flow reads the password field. The Facebook flow keeps the access token
        // stored in initFromIntent.
        if(!isFacebookSignup) {
            password = mPassword.getText().toString().trim();
        }
        isdCode = isdCodeTV.getText().toString().trim();
        mobile = mContactEt.getText().toString().trim();
        String gender = isFacebookSignup ? facebookUser.gender : getSelectedGender();
        // Nothing is confirmed or sent unless every check passes. validateInputs stops at the
        // first failure and shows its error.
        if (validateInputs(firstName, lastName, email, password, isdCode, mobile, gender, this.photoPath)) {

            // A temp file from the Facebook download is confirmed as the profile photo. Otherwise,
            // as after a crop, confirmPhoto is called without a file.
            if (tempPhotoFile != null && tempPhotoFile.exists()) {
                ProfilePhotoHelper.getInstance().confirmPhoto(getApplicationContext(),
                        PhotoTypes.PHOTO_TYPE_PROFILE, tempPhotoFile);
            } else {
                ProfilePhotoHelper.getInstance().confirmPhoto(getApplicationContext());
            }

            LoginUtils.logCurrentStep(this,LoginUtils.STEP_1_SIGNUP);
            SignupPresenter.SignupParams signupParams = new SignupPresenter.SignupParams();
            signupParams.firstName=firstName;
            signupParams.lastName=lastName;
            signupParams.userEmail=email;
            signupParams.isdCode=isdCode;
            signupParams.mobile=mobile;
            signupParams.userPassword=password;
            signupParams.gender=gender;
            signupParams.facebookLogin=isFacebookSignup;
            // Read after the confirm step, so the path is the confirmed profile photo location
            // rather than the temp file.
            signupParams.profileImgPath= ProfilePhotoHelper.getInstance().getPhoto(this, PhotoTypes.PHOTO_TYPE_PROFILE).getAbsolutePath();
            signupParams.promoCode=promoCode;

            // The outcome returns through the SignUpView callbacks signUpComplete and
            // signUpFailed.
            presenter.signUp(signupParams);





        }

    }

    @OnClick({R.id.isd_label,R.id.isd_code_tv})
    void openIsdCodeChooser(){
        // Passes the current code to the picker. The chosen country comes back under COUNTRIES_ISD
        // in onActivityResult.
        startActivityForResult(new Intent(SignUpActivity.this, CountriesAutoComplete.class)
                .putExtra("current_isd", isdCodeTV.getText().toString()), COUNTRIES_ISD);
    }

    @OnClick(R.id.fab_privacy_policy)
    public void openPrivacyPolicy(){
        // Opens the terms URL from resources in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.zify_tnc_url))));
    }

    @Nullable
    @OnClick({R.id.signup_upload_profile_btn, R.id.signup_tap_profile_select})
    public void chooseProfilePicture() {
        // The chosen option is stored first, then storage permission is requested. On grant,
        // onStoragePermissionGranted opens the camera or the gallery according to that index.
        ProfilePhotoHelper.getInstance().choosePhotoSource(this, PhotoTypes.PHOTO_TYPE_PROFILE,
                new ProfilePhotoHelper.OnPhotoOptionChooserCallback() {
                    @Override
                    public void onItemSelected(int itemPosition) {
                        photoSourceIndex = itemPosition;
                        SignUpActivityPermissionsDispatcher.onStoragePermissionGrantedWithPermissionCheck(SignUpActivity.this);
                    }
                });
    }

    @Nullable
    @OnFocusChange(R.id.email)
    void onEmailFocusChanged(View view, boolean hasFocus) {
        final int i = view.getId();
        if (i == R.id.email) {
            // The picker opens only when the email field gains focus and the credentials client
            // has connected.
            if (hasFocus && isConnected)
            {
                // Asks for email identifiers from Google accounts and shows a cancel button in the
                // picker.
                HintRequest hintRequest = new HintRequest.Builder()
                        .setHintPickerConfig(new CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                        .setEmailAddressIdentifierSupported(true)
                        .setAccountTypes("https://accounts.google.com")
                        .build();
                PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
                try {
                    // Request code 102 returns to onActivityResult, which writes the picked
                    // account id into the email field.
                    startIntentSenderForResult(intent.getIntentSender(), 102, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    Log.e(TAG, "Could not start hint picker Intent", e);
                }

            }
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onStoragePermissionGranted() {
        // A Facebook user with no photo yet gets the Facebook photo loaded. Every other case,
        // including a Facebook user who already has one and taps the FAB, opens the camera or the
        // gallery.
        if (isFacebookSignup && !hasProfilePhoto) {
            animateProfilePhotoIn();
            loadProfilePhoto();
        } else {
            if (photoSourceIndex == 0) {
                ProfilePhotoHelper.getInstance().openCamera(this);
            }else {
                ProfilePhotoHelper.getInstance().openGalleryApp(this);
            }
        }

    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onStoragePermissionDenied() {
        // Storage is marked as not mandatory, and request code 10 is given for the denial screen.
        // onActivityResult handles code 10 and retries onStoragePermissionGranted if the result is
        // GRANTED.
        NegativePermissionParams params = new NegativePermissionParams();
        params.requestCode = 10;
        params.isMandatory = false;
        params.permissionType = ZifyConstants.PERMISSION_STORAGE;
        handlePermissionDenied(params, 10);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})
    public void onStorageNeverAskAgain() {
        NegativePermissionParams params = new NegativePermissionParams();
        params.requestCode = 10;
        params.isMandatory = false;
        params.permissionType = ZifyConstants.PERMISSION_STORAGE;
        // Same as the denied case, plus the never-ask-again flag and its explanatory message.
        params.isNeverAskAgain = true;
        params.neverAskAgainText = R.string.storage_never_ask_again_message;
        handlePermissionDenied(params, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the generated dispatcher, which calls the granted, denied or
        // never-ask-again method above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SignUpActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int getToolbarId() {
        // Gives BaseActivity the toolbar id only in the Facebook flow; the form flow returns -1.
        if (isFacebookSignup) {
            return R.id.signup_toolbar;
        }
        return -1;
    }

    /**
     * Returns null when no saved profile photo exists. Otherwise it decodes the file sampled to
     * the image view's current width and height.
     */
    private Bitmap loadSavedPhotoBitmap() {
        Bitmap bitmap = null;
        File profilePic = ProfilePhotoHelper.getInstance().getPhoto(this, PhotoTypes.PHOTO_TYPE_PROFILE);
        if (profilePic.exists()) {
           bitmap= ProfilePhotoHelper.decodeAndSampleBitmap(profilePic.getAbsolutePath(),mPhotoImv.getWidth(),mPhotoImv.getHeight());
        }
        return bitmap;
    }


    private boolean validateInputs(String firstName, String lastName, String email, String password,
                                   String isdCode, String mobile, String gender, String profilePhotoPath) {

        // The photo is checked first, so a missing photo is reported before any field error.
        if(TextUtils.isEmpty(profilePhotoPath)){
            UiUtils.showToastShort(SignUpActivity.this,getString(R.string.upload_profile_img));
            return false;
        }

        if (TextUtils.isEmpty(firstName)) {
            UiUtils.setErrorEditText(getString(R.string.please_enter_first_name), mFirstName);
            return false;
        }
        // Rejects a name with a digit anywhere; for example "Ann2" fails and "Ann" passes.
        if(firstName.matches(".*\\d.*")){
            UiUtils.setErrorEditText(getString(R.string.cannot_have_numbers),mFirstName);
            return false;
        }
        if(TextUtils.isEmpty(lastName)){
            UiUtils.setErrorEditText(getString(R.string.enter_last_name),mLastName);
            return false;
        }
        if(lastName.matches(".*\\d.*")){
            UiUtils.setErrorEditText(getString(R.string.last_name_cannot_contain_numbers),mLastName);
            return false;
        }

        // Uses the platform email pattern on the trimmed email.
        if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            UiUtils.setErrorEditText(getString(R.string.valid_email), mEmailEt);
            return false;
        }
        if(!isFacebookSignup) {

            // Only the form flow checks the password. The Facebook token is never length-checked.
            if (TextUtils.isEmpty(password)) {
                UiUtils.setErrorEditText(getString(R.string.enter_password),mPassword);
                return false;
            } else if (password.length() < 5 || password.length() > 25) {
                UiUtils.setErrorEditText(getString(R.string.password_should_be), mPassword);
                return false;
            }
        }
        if(TextUtils.isEmpty(isdCode)) {
            isdCodeTV.setError(getString(R.string.enter_isd_code));
            return false;
        }
        // Any two-character ISD code whose last character is '0' is rejected; a two-character code
        // ending in another character passes this check.
        if(isdCode.length() == 2 && (isdCode.endsWith("0"))) {
            isdCodeTV.setError(getString(R.string.enter_correct_isd));
            return false;
        }
        // Rejects an empty gender and the literal placeholder "select gender", compared without
        // regard to case.
        if (TextUtils.isEmpty(gender) || gender.equalsIgnoreCase("select gender")) {
            UiUtils.showErrorDialog(this,getString(R.string.select_gender));
            return false;
        }

        if(!TextUtils.isEmpty(mobile)){
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            try {
                // The default region is null, so libphonenumber can only resolve the country when
                // isdCode+mobile starts with '+'. Without it the parse throws and the catch below
                // reports an invalid number.
                Phonenumber.PhoneNumber phone = phoneUtil.parse(isdCode+mobile, null);
                boolean isValid = phoneUtil.isValidNumber(phone);
                if(isValid) {
                    mobileNoTIL.setError(null);
                }else{
                    UiUtils.setErrorEditText(getString(R.string.signup_valid_mobile_no),mContactEt);
                    return false;
                }
            } catch (NumberParseException e) {
                // A parse failure is shown on the TextInputLayout, while an invalid parsed number
                // is shown on the EditText.
                mobileNoTIL.setError(getString(R.string.signup_valid_mobile_no));
                return false;
            }
        }

        else{
            // An empty mobile number always fails with the same message as an invalid one.
            UiUtils.setErrorEditText(getString(R.string.signup_valid_mobile_no),mContactEt);
            return false;
        }


        return true;
    }


    private String getSelectedGender() {
        // With nothing checked, the id is -1, findViewById gives null and indexOfChild returns -1.
        // That -1 is what getGenderForInt receives.
        RadioButton rb = (RadioButton) findViewById(mGenderGroup.getCheckedRadioButtonId());
        int i = mGenderGroup.indexOfChild(rb);
        return Utils.getGenderForInt(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 and 2: photo taken or picked
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            // The helper resolves the taken or picked photo to a file path. A null path ends the
            // flow here; otherwise the photo goes to a circular cropper with request code 18.
            String photoPath = ProfilePhotoHelper.getInstance().handlePhotoActivityResult(this, requestCode, resultCode, data);
            if (photoPath != null) {
                startActivityForResult(ProfilePhotoHelper.buildIntentForCropper(this,
                        photoPath,
                        new ImageCropActivity.ExtraOptionsBuilder().cropMode(CropImageView.CropMode.CIRCLE).shouldReturnRectImage(true).minSizeInDp(profileImageSizeDp)),
                        18);
            }
        } else if (requestCode == 18 && data != null) {
            // Request code 18 is the cropper's result. Its data URI path is the cropped file,
            // which is compressed through ImageSizeReducer before being decoded for display.
            String croppedPhotoPath = (new File(data.getData().getPath()).getAbsolutePath());
            ImageSizeReducer imageSizeReducer = new ImageSizeReducer(this);
            imageSizeReducer.compressImage(croppedPhotoPath);
            showPhotoViews();
            // Clears the old drawable and bitmap before the new decoded bitmap is set.
            mPhotoImv.setImageDrawable(null);
            mPhotoImv.setImageBitmap(null);
            Bitmap b = BitmapFactory.decodeFile(croppedPhotoPath);
            mPhotoImv.setImageBitmap(b);
            // Storing the cropped path is what satisfies the photo check in validateInputs.
            photoPath = croppedPhotoPath;
            // The tap-to-select hint is @Nullable and is hidden only when the current layout has
            // it.
            if(selectImage != null) {
                selectImage.setVisibility(View.GONE);
            }
            showFabAnimation();
        }
        else if(requestCode == 10 && data != null){
            // Code 10 returns from the permission-denied screen. A granted result reruns the grant
            // handler; otherwise the Facebook flow shows the unavailable image.
            int permissionResult = data.getIntExtra("permission_result", 0);
            if(permissionResult == PermissionDeniedActivity.GRANTED){
                onStoragePermissionGranted();
            }

            else{
                if(isFacebookSignup){
                    mPhotoImv.setImageResource(R.drawable.unavailable);
                }
            }
        }
        else if (requestCode == COUNTRIES_ISD) {
            if (resultCode == RESULT_OK) {
                // The picker returns a CountryCodes object. Its ISD code replaces the shown one
                // and clears any earlier ISD error.
                CountryCodes countryCodes = (CountryCodes) data.getSerializableExtra("countriesAutoComplete:data");
                isdCodeTV.setText(countryCodes.getIsdCode());
                isdCodeTV.setError(null);
            }
        }
        else if(requestCode== 25){
            // RESULT_OK completes sign-up and RESULT_CANCELED does nothing. Any other result code
            // shows a failure using the message and error code extras.
            switch (resultCode){
                case RESULT_OK:
                    signUpComplete();
                    break;
                case RESULT_CANCELED:
                    break;
                default:
                    signUpFailed(data.getStringExtra("com.braraNia.message"), data.getIntExtra("com.braraNia.errorCode", -1));
                    break;
            }
        }
        else if(requestCode==102){
            // Hint picker result: the email field is made focusable again and, on success, filled
            // with the picked account id.
            hideProgress();
            mEmailEt.setFocusable(true);
            if(resultCode ==RESULT_OK){
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                mEmailEt.setText(credential.getId());


            }

        }
        else if(requestCode == 101) {
            // Code 101 follows the credential-save resolution started in saveCredentials.
            // Navigation continues whether the user saved or cancelled.
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "SAVE: OK");
                Toast.makeText(this, "Credentials saved", Toast.LENGTH_SHORT).show();
                finishSignUpNavigation();
            } else {
                Log.e(TAG, "SAVE: Canceled by user");
                finishSignUpNavigation();
            }

        }
    }


    @Nullable
    @OnCheckedChanged(R.id.show_password)
    public void onCheckedChanged(boolean isChecked) {
        // Both views are @Nullable and missing in one layout, so the toggle does nothing there.
        if(mPassword != null && mShowPass != null){
            if(!isChecked) {
                mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mShowPass.setText(getString(R.string.show_pass));//show password
            }
            else {
                mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mShowPass.setText(getString(R.string.hide_pass));//hide password
            }
            // Moves the cursor back to the end of the password after the transformation changes.
            mPassword.setSelection(mPassword.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation starts only while the FAB is visible, and it hides the FAB when it
        // ends. Logout and finishing happen right after, without waiting for the animation.
        if(mUploadProfilePhotoFAB.getVisibility() == View.VISIBLE) {
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mUploadProfilePhotoFAB.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mUploadProfilePhotoFAB.startAnimation(exitAnimation);
        }
        logOutFacebook();
        supportFinishAfterTransition();
    }

    @Override
    protected void onToolbarBackClicked() {
        // The Facebook flow routes the toolbar back button through onBackPressed, so the Facebook
        // session is cleared; the form flow uses the base handling.
        if (isFacebookSignup) {
            onBackPressed();
        } else {
            super.onToolbarBackClicked();
        }
    }

    private void showPhotoViews() {
        // Shows the photo and hides the loading spinner.
        mPhotoImv.setVisibility(View.VISIBLE);
        mProgressCircle.setVisibility(View.GONE);
    }


    @Override
    protected String getToolbarTitle() {
        // No title from BaseActivity. The Facebook flow sets its greeting in onResume instead.
        return null;
    }

    @Override
    protected boolean shouldInflateMenu() {
        // The base class does not inflate a menu; onCreateOptionsMenu inflates the cancel menu
        // directly.
        return false;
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
    public void signUpComplete() {


        // The signed-up user is read from the application cache. The form flow saves its email and
        // password first, while the Facebook flow, whose password is a token, navigates straight
        // away.
        user= ZifyApplication.getInstance().getUserFromCache();
        if(!isFacebookSignup)
            saveCredentials();
        else
            finishSignUpNavigation();

    }
    private void finishSignUpNavigation() {

        // Starts the reminder service with the onboarding action, marks onboarding as delayed,
        // counts an app launch, then leaves for post-login navigation with no transition
        // animation.
        Intent intent = new Intent(this, RemindAgainService.class);
        intent.setAction("seOnboardingReminder");
        startService(intent);
        LoginUtils.setUserDelayedOnBoarding(SignUpActivity.this,true);
        SharedprefClass.incrementApplaunchCount(this);
        LoginUtils.doPostLoginActivityNavigation(SignUpActivity.this,user);
        overridePendingTransition(0,0);


    }

    private void saveCredentials() {
        showProgress();
        // The credential pairs the cached user's email with the password entered on the form. A
        // profile picture is added only when the user has an image URL.
        Credential.Builder builder = new Credential.Builder(user.getEmailId()).setPassword(password);
        if(!TextUtils.isEmpty(user.getProfileImgUrl()))
        builder.setProfilePictureUri(Uri.parse(user.getProfileImgUrl()));
        Credential credential = builder.build();

        // There are three outcomes. Success navigates on. A resolvable failure asks the user and
        // continues through request code 101. A failure without a resolution also navigates on. If
        // the resolution cannot be sent, a toast is shown and navigation continues.
        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(
                new ResultCallback() {
                    @Override
                    public void onResult(@NonNull Result result) {
                        // The save call returns a Status, so the generic Result is cast before
                        // handling.
                        handleSaveResult((Status) result);
                    }

                    public void handleSaveResult(@NonNull Status status) {

                        // Hides the progress dialog that saveCredentials showed before the save
                        // call.
                        hideProgress();
                        if (status.isSuccess()) {
                            Log.d(TAG, "SAVE: OK");
                            Toast.makeText(SignUpActivity.this, "Credentials saved", Toast.LENGTH_SHORT).show();
                            finishSignUpNavigation();
                        } else {
                            if (status.hasResolution()) {
                                try {
                                    // The user's choice returns to onActivityResult under request
                                    // code 101.
                                    status.startResolutionForResult(SignUpActivity.this, 101);

                                } catch (IntentSender.SendIntentException e) {
                                    Log.e(TAG, "STATUS: Failed to send resolution.", e);
                                    Toast.makeText(SignUpActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                                    finishSignUpNavigation();
                                }
                            }
                            else{
                                finishSignUpNavigation();


                            }
                        }
                    }
                });

    }

    @Override
    public void signUpFailed(String message, int errorCode) {
        // Shows the presenter's message as a short toast.
        UiUtils.showToastShort(this,message);
    }

    @Override
    public void onFacebookUserExists(String email) {
        // Opens the email-login dialog for an existing Facebook account, passing the email field's
        // current text.
        EmailLoginFbAccountDialog.showDialog(this, mEmailEt.getText().toString());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Unlocks the email hint picker in onEmailFocusChanged.
        isConnected=true;

    }

    @Override
    protected void onDestroy() {
        // Releases the credentials client built in showHintsForUserToPreFillEmail.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public Presenter[] getPresenter() {
        // Gives BaseActivity the one presenter injected in setupComponent.
        return new Presenter[]{presenter};
    }

    @Override
    public UIView getMvpView() {
        // This activity serves as the view for its presenter.
        return this;
    }
}
