/*
 * Finishes a sign-up with the user's contact details. The details come either from a bean passed
 * by the previous screen or from Facebook data plus the current access token, and are sent through
 * SignupViewModel. A successful sign-up response leads to a referral save in
 * ReferAndEarnViewModel, and that reply, whether success or error, leads to onUserSignedIn.
 * onUserSignedIn caches the user, then either offers to store the email and password with the
 * Google Credentials API or, for Facebook, navigates straight on. The Google API client started in
 * onCreate also drives an email hint picker. Request codes 101, 102 and COUNTRIES_ISD route the
 * credential save, hint picker and country chooser results back through onActivityResult.
 */
package com.braraNia.phase1.ui.view.authentication.registration;

import android.app.PendingIntent;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.IntentSender;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.StatusInfo;
import com.braraNia.backend.model.User;
import com.braraNia.databinding.ActivitySignupScreen2Binding;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.model.UserAPIResponse;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;
import com.braraNia.phase1.viewmodel.SignupViewModel;
import com.braraNia.remoteconfig.RemoteConfigFirebase;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.EnterPromoDialog;
import com.braraNia.ui.auth.facebook.EmailLoginFbAccountDialog;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.signup.CountriesAutoComplete;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.CountryDataHelper;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.ui.profile.FacebookHelper;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.NetworkAvailablity;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Activity that completes the sign up with the user's contact details
 */
public class SignupContactActivity extends BaseActivity implements
        LifecycleOwner, GoogleApiClient.ConnectionCallbacks, ISignupContract {

    /**
     * Holds the SignupBean set in onCreate, which doRegister, the promo handlers, the country
     * chooser result and the verified flag all read and write through getNewuser.
     */
    ActivitySignupScreen2Binding mGeneralBinding;
    SignupViewModel signupViewModel;
    ReferAndEarnViewModel referAndEarnViewModel;
    ArrayList<CountryCodes> countryCodes;

    final String TAG = this.getClass().getSimpleName();

    /**
     * Request code for the country chooser, matched in onActivityResult.
     */
    public final static Integer COUNTRIES_ISD = 986;

    private GoogleApiClient mGoogleApiClient;

    /**
     * True only when the launching intent's bundle says so. It switches field locking, submission,
     * credential saving and toolbar back handling to the Facebook paths.
     */
    private boolean isFbSignup = false;
    private FacebookHelper.FacebookUser mFacebookUser;
    /**
     * For a Facebook sign-up this holds the access token. Otherwise doRegister copies it from the
     * password field, and saveCredentials stores it.
     */
    private String password;

    /**
     * Set in onConnected; the email hint picker is offered only once it is true.
     */
    private boolean apiConnected = false;
    ISignupContract.SignupBean signUpInputParameter;
    User user;
    private SharedprefClass sharedPref = null;
    /**
     * The prefilled mobile and ISD code as they arrived. doRegister compares against them to set
     * the verified flag, and they stay empty for Facebook sign-ups.
     */
    String originalMobile = "";
    String originalIsdCode = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing bundle leaves isFbSignup false, so the email path is taken.
        Bundle fbInitData = getIntent().getBundleExtra("bundle_signup_key");
        if (fbInitData != null)
            isFbSignup = fbInitData.getBoolean(LoginUtils.getKey("isfbsignup"));

        if (isFbSignup) {
            initFacebookSignup(fbInitData);

        } else {
            // A missing extra leaves the bean null. Reading its fields then throws, the empty
            // catch swallows it, and the null check below finishes the activity.
            signUpInputParameter = (ISignupContract.SignupBean) this.getIntent().getSerializableExtra("user");
            try {
                originalMobile = signUpInputParameter.mobile;
                originalIsdCode = signUpInputParameter.isdCode;
            } catch (Exception ex) {

            }
        }

        // Reached with a null bean when the extra is missing or, on the Facebook path, when no
        // access token is current.
        if (signUpInputParameter == null) {
            finish();
            return;
        }

        // An empty country code is filled from the device. For example, if the device also gives
        // an empty code, both countrycode and isdCode end up null, so loadCountryCodes finds no
        // match and opens the chooser.
        if (Utils.isNullOrEmpty(signUpInputParameter.countrycode)) {
            signUpInputParameter.countrycode = Utils.getCountryISOCode(this);
        }

        // The ISD code is filled from the device only when a country code exists and no ISD code
        // was passed in.
        if (!Utils.isNullOrEmpty(signUpInputParameter.countrycode)) {
            if (Utils.isNullOrEmpty(signUpInputParameter.isdCode))
                signUpInputParameter.isdCode = Utils.getCountryISDCode(this);
        } else {
            signUpInputParameter.countrycode = null;
            signUpInputParameter.isdCode = null;
        }


        // The layout is inflated only after the bean is normalised, so the bound fields show the
        // final values.
        mGeneralBinding = DataBindingUtil.setContentView(this, R.layout.activity_signup_screen2);
        mGeneralBinding.setNewuser(signUpInputParameter);
        mGeneralBinding.editMobileNo.setTransformationMethod(new Utils.NumericKeyBoardTransformationMethod());

        //Register Event to change email
        mGeneralBinding.editEmailId.setOnFocusChangeListener(emailFocusListener);

        //Register Event to show password
        mGeneralBinding.showPassword.setOnCheckedChangeListener(showPasswordListener);

        // Facebook sign-ups keep the email read-only and hide both password inputs, because the
        // access token already serves as the password.
        if (isFbSignup) {
            mGeneralBinding.editEmailId.setEnabled(false);
            mGeneralBinding.editEmailId.setClickable(false);
            mGeneralBinding.editEmailId.setText(signUpInputParameter.getUserEmail());
            mGeneralBinding.editPassword.setVisibility(View.GONE);
            mGeneralBinding.showPassword.setVisibility(View.GONE);
        }

        //Init Facebook Sdk and shared preferences
        FacebookSdk.sdkInitialize(getApplicationContext());
        sharedPref = new SharedprefClass(getApplicationContext());

        //ViewModel loading
        signupViewModel = ViewModelProviders.of(this).get(SignupViewModel.class);
        // Every state of the sign-up request (loading, success, error) arrives in
        // handleUserResponse.
        signupViewModel.signupResponse().observe(this, this::handleUserResponse);

        // Set up touch listener for non-text box views to hide keyboard.
        UiUtils.setupUIForHideKeyboard(mGeneralBinding.mContainer, this);
        // Starts connecting the Google API client. The connection completes later in onConnected,
        // which enables the email hint picker.
        showHintsForUserToPreFillEmail();


        //Promo code button
        mGeneralBinding.llayoutChip.setOnClickListener(promoClearListener);


        // Wires the promo text view to openPromoDialog through the generated view binding.
        ButterKnife.bind(this);


        // Must run after the binding exists, because an unknown ISD code clears the bound bean's
        // country fields and opens the chooser, which reads the binding.
        this.loadCountryCodes(this.signUpInputParameter.isdCode);
    }


    /**
     * Replaces countryCodes with the list from the remote config JSON, or with the bundled country
     * list if that fails. It then checks the given ISD code against the list.
     */
    private void loadCountryCodes(String isdCode) {
        countryCodes = new ArrayList<>();

        try {
            String countrycodesString = RemoteConfigFirebase.getInstance(this).getCountryJson();
            Gson gson = new Gson();
            countryCodes = gson.fromJson(countrycodesString, new TypeToken<List<CountryCodes>>() {
            }.getType());

            // An empty list is treated as a failure. A null result from Gson also reaches the
            // catch through this size call, so both cases fall back to the bundled list.
            if (countryCodes.size() == 0) {
                throw new Exception();
            }


        } catch (Exception e) {
            countryCodes = new ArrayList<CountryCodes>(CountryDataHelper.getCountryList(getApplicationContext()));
        }


        // A null or empty ISD code counts as not found, as does one absent from the list. The
        // match ignores case.
        boolean foundCountryCode = false;
        if (!Utils.isNullOrEmpty(isdCode))
            for (CountryCodes code : countryCodes) {
                if (code.getIsdCode().equalsIgnoreCase(isdCode)) {
                    foundCountryCode = true;
                    break;
                }
            }

        // With no match, the bean's country and ISD codes are cleared and the user has to pick a
        // country.
        if (!foundCountryCode) {
            this.mGeneralBinding.getNewuser().countrycode = null;
            this.mGeneralBinding.getNewuser().isdCode = null;
            this.launchCountryChooser();
        }

    }

    //builds facebook user class from facebook call back data
    private FacebookHelper.FacebookUser buildFacebookUser(Bundle userData) {
        // Each value is read with a key from LoginUtils.getKey, so the bundle must have been
        // filled using the same keys.
        FacebookHelper.FacebookUser user = new FacebookHelper.FacebookUser();
        user.firstName = userData.getString(LoginUtils.getKey("name"));
        user.lastName = userData.getString(LoginUtils.getKey("lastname"));
        user.email = userData.getString(LoginUtils.getKey("email"));
        user.gender = userData.getString(LoginUtils.getKey("gender"));
        user.profileUrl = userData.getString(LoginUtils.getKey("photo_url"));
        user.id = userData.getString(LoginUtils.getKey("userid"));
        return user;
    }

    private void initFacebookSignup(Bundle fbInitData) {
        // The bean is built only while a Facebook access token is current. Otherwise it stays null
        // and onCreate finishes the activity.
        if (isFbSignup && (AccessToken.getCurrentAccessToken() != null)) {

            mFacebookUser = buildFacebookUser(fbInitData);
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // The token string becomes both this.password and the bean's userPswd.
            this.password = accessToken.getToken();

            signUpInputParameter = new ISignupContract.SignupBean();
            signUpInputParameter.fname = mFacebookUser.firstName;
            signUpInputParameter.lname = mFacebookUser.lastName;
            signUpInputParameter.userEmail = mFacebookUser.email;
            signUpInputParameter.isFbLogin = true;
            signUpInputParameter.userPswd = this.password;

            LoginUtils.logCurrentStep(this, LoginUtils.STEP_1_SIGNUP);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disconnects the client connected in showHintsForUserToPreFillEmail.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    //Handles User response from signup API
    private void handleUserResponse(UserAPIResponse signupResponse) {
        // LOADING shows the progress dialog. On a successful response it stays up until the
        // referral reply arrives; a status error hides it.
        switch (signupResponse.status) {
            case LOADING:
                showProgressDialog();
                break;
            case SUCCESS:
                // Only status code 1 counts as success. The new user is kept in this.user, because
                // handleReferralResponse passes it on to onUserSignedIn.
                if (signupResponse.userData.getStatusInfo().getStatusCode() == 1) {
                    user = signupResponse.userData.user;
                    saveReferralData(this.user);

                    if (isFbSignup) {
                        // Keeps the Facebook profile picture URL as a temporary profile image.
                        SharedprefClass.setTempProfileImage(this, mFacebookUser.profileUrl);
                    }
                } else {
                    // Any other status code goes to showStatusError, which hides the dialog and
                    // shows a message.
                    showStatusError(signupResponse.userData.getStatusInfo());
                }

                break;
            case ERROR:
                hideProgressDialog();
                UiUtils.showToastShort(SignupContactActivity.this, this.getResources().getString(R.string.oops_unknown_error));
                break;
        }
    }

    //Saves the referrer relation of the new user; the response continues the sign in
    private void saveReferralData(User user) {
        referAndEarnViewModel = ViewModelProviders.of(this).get(ReferAndEarnViewModel.class);
        referAndEarnViewModel.onSaveReferralDataResponse().observe(this, this::handleReferralResponse);
        referAndEarnViewModel.saveReferralData(buildRequest(user));
    }

    /**
     * Pairs the new user's id and country with the referrer id and country code read from shared
     * preferences.
     */
    ReferAndEarnViewModel.ReferralRelation buildRequest(User user) {
        int referrerUserId = SharedprefClass.getReferrerUserId(this);
        String referrerCountryCode = SharedprefClass.getReferrerCountryCode(this);

        ReferAndEarnViewModel.ReferralRelation req = new ReferAndEarnViewModel.ReferralRelation(user.getUserId(), user.getCountry(), referrerUserId, referrerCountryCode);
        return req;
    }

    @Override
    protected int getBackNavIcon() {
        return R.drawable.vd_arrow_back_red_24dp;
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    private void handleReferralResponse(GenericAPIResponseV2 response) {
        switch (response.status) {
            // Nothing happens on LOADING, because the sign-up's progress dialog is still showing.
            case LOADING:

                break;
            // The referral outcome never blocks sign-in: success and error both continue to
            // onUserSignedIn with the user kept from the sign-up response.
            case SUCCESS:
            case ERROR:
                hideProgressDialog();
                onUserSignedIn(this.user);
                break;
        }
    }

    private void onUserSignedIn(User signedinUser) {
        //Put Tokens in Shared Preference
        if (signedinUser.getUserToken() != null) {
            // A null token leaves any stored token untouched.
            SharedprefClass.setUserToken(this, signedinUser.getUserToken());
        }

        // Setting the user into the application cache ;
        ZifyApplication.getInstance().putUserInCache(signedinUser);

        // The user is put in the cache a second time, after its type is set to normalUser and its
        // id is given to Crashlytics.
        signedinUser.setUserType("normalUser");
        Crashlytics.setUserIdentifier(String.valueOf(signedinUser.getUserId()));
        ZifyApplication.getInstance().putUserInCache(signedinUser);

        LoginUtils.updateVerificationStatus(this, signedinUser);

        hideProgressDialog();
        // get current User
        final User user = ZifyApplication.getInstance().getUserFromCache();

        // Email sign-ups first offer to save the credentials, and every save outcome ends in
        // navigation. Facebook sign-ups navigate at once.
        if (!isFbSignup)
            saveCredentials(user);
        else
            navigateAfterSignup();

        //Updating user in Freshchat
        Utils.setFreshChatUser(getApplicationContext(), user);

        // The post-login task starts as soon as the credential save or navigation has been
        // started, without waiting for either to finish.
        LoginUtils.PostLoginOperationsTask operationsTask = new LoginUtils.PostLoginOperationsTask(user, this);
        operationsTask.execute();
    }


    private void showStatusError(StatusInfo statusInfo) {
        hideProgressDialog();
        // Server status codes are mapped as follows: -51 opens EmailLoginFbAccountDialog for the
        // entered email, -52 and -54 show email_exist, -53 and -56 show fb_invalid_token, -102
        // shows country_code_mismatch_error, and anything else shows the generic error.
        if (statusInfo.getStatusCode() == -51) {
            EmailLoginFbAccountDialog.showDialog(this, mGeneralBinding.getNewuser().userEmail);
        } else if (statusInfo.getStatusCode() == -52 || statusInfo.getStatusCode() == -54) {
            UiUtils.showToastShort(SignupContactActivity.this, this.getResources().getString(R.string.email_exist));
        } else if (statusInfo.getStatusCode() == -53 || statusInfo.getStatusCode() == -56) {
            UiUtils.showToastShort(SignupContactActivity.this, this.getResources().getString(R.string.fb_invalid_token));
        } else if (statusInfo.getStatusCode() == -102) {
            UiUtils.showToastShort(SignupContactActivity.this, this.getResources().getString(R.string.country_code_mismatch_error));
        } else {
            UiUtils.showToastShort(SignupContactActivity.this, this.getResources().getString(R.string.oops_unknown_error));
        }
    }

    @Override
    public void doSignUp(ISignupContract.SignupBean signUpInputParameterx) {
        // When offline, nothing is sent and an error dialog appears. When online, the mobile
        // number is passed through getValidNumber before the view model posts it.
        if (NetworkAvailablity.isConnectedToNetwork(this)) {
            signUpInputParameterx.setMobile(Utils.getValidNumber(signUpInputParameterx.getMobile()));
            signupViewModel.doSignup(signUpInputParameterx);
        } else {
            UiUtils.showErrorDialog(this, getString(R.string.network_error_connectivity));
        }
    }

    public void doRegister(View view) {
        if (!isFbSignup) {
            // The password is read straight from the field, not through the binding, and kept in
            // this.password for saveCredentials.
            mGeneralBinding.getNewuser().userPswd = mGeneralBinding.editPassword.getText().toString();
            password = mGeneralBinding.getNewuser().userPswd;
            if (isValidInfo(mGeneralBinding.getNewuser())) {
                //verified by Truecaller only while the prefilled mobile number is unchanged
                try {
                    // Both the prefilled ISD code and the mobile must be unchanged (compared
                    // ignoring case) to give 1. Editing either, say the mobile from 12345 to
                    // 12346, gives 0. A null original makes equalsIgnoreCase throw, and the catch
                    // also gives 0.
                    if (originalIsdCode.equalsIgnoreCase(mGeneralBinding.getNewuser().isdCode) && this.originalMobile.equalsIgnoreCase(mGeneralBinding.getNewuser().mobile)) {
                        mGeneralBinding.getNewuser().setVerifiedByTrueCaller(1);
                    } else {
                        mGeneralBinding.getNewuser().setVerifiedByTrueCaller(0);
                    }
                } catch (Exception e) {
                    mGeneralBinding.getNewuser().setVerifiedByTrueCaller(0);
                }

                // The terms box is checked only after validation passes; if it is unticked, the
                // user just gets a toast.
                if (mGeneralBinding.checkAgreeTerms.isChecked()) {
                    doSignUp(mGeneralBinding.getNewuser());
                } else {
                    UiUtils.showToastShort(this, this.getResources().getString(R.string.ignore_terms_condition));
                }
            }
        } else {
            // The Facebook path has no network check and no verified flag. It normalises the
            // mobile itself and calls doSignupFB with the Facebook user id.
            if (isValidInfo(mGeneralBinding.getNewuser())) {
                if (mGeneralBinding.checkAgreeTerms.isChecked()) {
                    SignupBean newuser = mGeneralBinding.getNewuser();
                    newuser.setMobile(Utils.getValidNumber(newuser.getMobile()));
                    signupViewModel.doSignupFB(mGeneralBinding.getNewuser(), mFacebookUser.id);
                } else {
                    UiUtils.showToastShort(this, this.getResources().getString(R.string.ignore_terms_condition));
                }
            }
        }
    }

    @Override
    public boolean isValidInfo(ISignupContract.SignupBean inputParameter) {
        // validateFields returns a code. Each listed code puts an error on the matching field and
        // fails; 12 opens the country chooser instead; any other code counts as valid.
        switch (signupViewModel.validateFields(inputParameter)) {
            case 3:
            case 7:
                mGeneralBinding.editEmailId.setError(this.getResources().getString(R.string.login_error_enter_email));
                return false;
            case 5:
            case 11:
                mGeneralBinding.editMobileNo.setError(this.getResources().getString(R.string.signup_valid_mobile_no));
                return false;
            case 6:
                mGeneralBinding.editMobileNo.setError(this.getResources().getString(R.string.enter_isd_code));
                return false;
            case 4:
                mGeneralBinding.editPassword.setError(this.getResources().getString(R.string.enter_password));
                return false;
            case 8:
            case 9:
                mGeneralBinding.editPassword.setError(this.getResources().getString(R.string.password_should_be));
                return false;
            case 10:
                mGeneralBinding.editMobileNo.setError(this.getResources().getString(R.string.enter_correct_isd));
                return false;
            case 12:
                this.launchCountryChooser();
                return false;
        }

        return true;
    }

    //Email focus change listener settings.
    View.OnFocusChangeListener emailFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean b) {

            //show Hint Request Dialog
            if (view.getId() == R.id.edit_EmailId && b) {
                if (apiConnected) {
                    //Dialog to select Email IDs
                    HintRequest hintRequest = new HintRequest.Builder()
                            .setHintPickerConfig(new CredentialPickerConfig.Builder()
                                    .setShowCancelButton(true)
                                    .build())
                            .setEmailAddressIdentifierSupported(true)
                            .setAccountTypes(IdentityProviders.GOOGLE)
                            .build();

                    // The hint request offers only Google accounts that carry an email address,
                    // and the picker has a cancel button.
                    PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                            mGoogleApiClient, hintRequest);
                    try {
                        startIntentSenderForResult(intent.getIntentSender(),
                                102, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        Log.e(TAG, "Could not start hint picker Intent", e);
                    }
                }
            }
        }
    };

    //Promo code clear area
    private View.OnClickListener promoClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears the promo code from the bean and swaps the chip back for the promo prompt,
            // undoing what openPromoDialog shows.
            signUpInputParameter.promoCode = null;
            mGeneralBinding.llayoutChip.setVisibility(View.INVISIBLE);
            mGeneralBinding.appPromoTv.setVisibility(View.VISIBLE);
        }
    };

    //Register for showing hint about the user existing google credentials.
    public void showHintsForUserToPreFillEmail() {
        // The client is built for the Credentials API with this activity as its connection
        // callback. connect is asynchronous, and onConnected marks the client ready.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Auth.CREDENTIALS_API);
        mGoogleApiClient = builder.build();

        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    /* Google API callbacks. */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        apiConnected = true;
    }

    CompoundButton.OnCheckedChangeListener showPasswordListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Unchecked masks the password; checked shows it as plain text.
            if (!b)
                mGeneralBinding.editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            else
                mGeneralBinding.editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

            //Keep the cursor at end
            mGeneralBinding.editPassword.setSelection(mGeneralBinding.editPassword.getText().length());
        }
    };

    //Save the credentials with the Google Credentials API
    private void saveCredentials(User signedinUser) {
        showProgressDialog();
        //get the user name before prepare credential object
        Credential.Builder builder = new Credential.Builder(signedinUser.getEmailId()).setPassword(password);
        if (!TextUtils.isEmpty(signedinUser.getProfileImgUrl())) {
            builder.setProfilePictureUri(Uri.parse(signedinUser.getProfileImgUrl()));
        }
        Credential credential = builder.build();

        // Every branch ends in navigateAfterSignup: a direct success, a failed or missing
        // resolution, a resolution whose result reaches onActivityResult, or a client that is not
        // connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.CredentialsApi.save(mGoogleApiClient, credential).setResultCallback(new ResultCallback() {
                @Override
                public void onResult(@NonNull Result result) {
                    handleStatus((Status) result);
                }

                public void handleStatus(@NonNull Status status) {
                    hideProgressDialog();
                    if (status.isSuccess()) {
                        Log.d(TAG, "SAVE: OK");
                        Toast.makeText(SignupContactActivity.this, "Credentials saved", Toast.LENGTH_SHORT).show();

                        navigateAfterSignup();
                    } else {
                        // A resolvable failure launches the system flow under request code 101.
                        // onActivityResult then navigates whichever way the user answers.
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(SignupContactActivity.this, 101);
                            } catch (IntentSender.SendIntentException e) {
                                Log.e(TAG, "STATUS: Failed to send resolution.", e);
                                Toast.makeText(SignupContactActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                                navigateAfterSignup();
                            }
                        } else {
                            navigateAfterSignup();
                        }
                    }
                }
            });
        } else {
            navigateAfterSignup();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    public void openIsdCodeChooser(View view) {
        this.launchCountryChooser();
    }

    private void launchCountryChooser() {
        // Passes the country list and the current ISD code to the chooser; the chosen country
        // returns under COUNTRIES_ISD.
        Intent i = new Intent(this, CountriesAutoComplete.class);
        i.putExtra("country_list", countryCodes);
        i.putExtra("current_isd", mGeneralBinding.getNewuser().isdCode);
        this.startActivityForResult(i, COUNTRIES_ISD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result first hides the progress dialog, including the one saveCredentials
        // left up before a resolution.
        hideProgressDialog();
        if (requestCode == 101) {
            // result of the credential save resolution
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "SAVE: OK");
                Toast.makeText(this, "Credentials saved", Toast.LENGTH_SHORT).show();
                navigateAfterSignup();
            } else {
                Log.e(TAG, "SAVE: Canceled by user");
                navigateAfterSignup();
            }
        } else if (requestCode == 102) {
            // result of the email hint picker
            mGeneralBinding.editEmailId.setFocusable(true);
            if (resultCode == RESULT_OK) {
                // The chosen credential's id fills the email field; a cancelled picker leaves the
                // field as it was.
                Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY);
                mGeneralBinding.editEmailId.setText(cred.getId());
            }
        } else if (requestCode == COUNTRIES_ISD) {
            if (resultCode == RESULT_OK) {
                // The chosen country updates the ISD text and both bean fields together. It also
                // clears any error left on the mobile field by an ISD check.
                CountryCodes codes = (CountryCodes) data.getSerializableExtra("countriesAutoComplete:data");
                mGeneralBinding.editIsdCode.setText(codes.getIsdCode());
                mGeneralBinding.getNewuser().countrycode = codes.getIsoCode();
                mGeneralBinding.getNewuser().isdCode = codes.getIsdCode();
                mGeneralBinding.editMobileNo.setError(null);
            }
        }
    }


    private void navigateAfterSignup() {
        // Starts RemindAgainService with the onboarding reminder action before the post-login
        // screens are opened.
        Intent intent = new Intent(SignupContactActivity.this, RemindAgainService.class);

        intent.setAction("seOnboardingReminder");

        startService(intent);

        // Marks delayed onboarding and counts this as an app launch before navigating.
        LoginUtils.setUserDelayedOnBoarding(this, true);
        SharedprefClass.incrementApplaunchCount(this);

        User user = ZifyApplication.getInstance().getUserFromCache();
        if (user != null) {
            // Analytics failures are swallowed so they cannot stop navigation. A null cached user
            // skips only the analytics.
            try {

                AnalyticsHelper.initializeMoEngageWithUserLogin(user, this.getApplicationContext());
                PayloadBuilder payloadBuilder = new PayloadBuilder();
                payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());

                AnalyticsHelper.logMoengageEvent(SignupContactActivity.this,
                        AnalyticsHelper.MoengageCustomEvents.USER_SIGN_UP_COMPLETED,
                        payloadBuilder);
            } catch (Exception e) {
                //ignore
            }
        }

        //User navigation
        LoginUtils.doPostLoginActivityNavigation(this, ZifyApplication.getInstance().getUserFromCache());
        // Zero animation resources turn off the transition into the next screen.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.app_promo_tv)
    protected void openPromoDialog() {
        // held in an array so the click listener can reach the dialog it is passed to
        final EnterPromoDialog[] promoDialog = new EnterPromoDialog[1];
        // A click copies non-empty promo text into the bean's promoCode and shows it as a chip in
        // place of the prompt; empty text changes nothing.
        promoDialog[0] = EnterPromoDialog.newInstance(new BaseDialogFragment.DialogClickListener() {
            @Override
            public void onClick(int btnId) {
                if (!TextUtils.isEmpty(promoDialog[0].getPromoEt().getText().toString())) {
                    signUpInputParameter.promoCode = promoDialog[0].getPromoEt().getText().toString();
                    mGeneralBinding.chipText.setText(signUpInputParameter.promoCode);
                    mGeneralBinding.llayoutChip.setVisibility(View.VISIBLE);
                    mGeneralBinding.appPromoTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(int btnId, View view) {
            }
        });

        // Shows the dialog only if it has not already been added.
        if (!promoDialog[0].isAdded()) {
            promoDialog[0].show(getSupportFragmentManager());
        }
    }

    public void showWhyMyMobileNumber(View v) {
        startActivity(new Intent(this, WhyMyMobileActivity.class));
    }

    public void showTermsconditions(View v) {
        try {
            startActivity(new Intent(this, TermsActivity.class));
        } catch (Throwable ignore) {
        }
    }

    public void moveToBack(View v) {
        // Facebook logout happens on this exit and on back press alike, also for email sign-ups.
        logOutFacebook();
        finish();
    }

    @Override
    public void onBackPressed() {
        logOutFacebook();
        supportFinishAfterTransition();
    }

    private void logOutFacebook() {
        LoginManager.getInstance().logOut();
    }

    @Override
    protected void onToolbarBackClicked() {
        // Facebook sign-ups go through onBackPressed so the Facebook session is logged out; other
        // sign-ups use the base toolbar behaviour.
        if (isFbSignup)
            onBackPressed();
        else
            super.onToolbarBackClicked();

    }

    @Override
    public void moveToNextScreen(User user) {

    }


}
