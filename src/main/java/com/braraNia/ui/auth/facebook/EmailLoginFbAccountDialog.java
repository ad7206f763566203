/*
 * Activity started for a result that lets the user sign in with Facebook for a given email, or
 * back out. showDialog starts it with the email. onStart registers the Facebook login button with
 * a fresh callback manager, and onActivityResult forwards results to that manager. The interactor
 * then reports back through the LoginView and LandingView methods. Each outcome finishes the
 * activity with its own result: RESULT_OK with the user, -100 with a message and error code,
 * RESULT_EMAIL_LOGIN with the email, or RESULT_CANCELED.
 */
package com.braraNia.ui.auth.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerLoginComponent;
import com.braraNia.mvp.dimodules.FacebookModule;
import com.braraNia.mvp.dimodules.LoginModule;
import com.braraNia.ui.auth.login.LandingView;
import com.braraNia.ui.auth.login.LoginView;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.profile.FacebookHelper;
import com.braraNia.utils.AnalyticsHelper;

/**
 * Dialog to let user login with associated Fb account in case of duplicate email address
 */
public class EmailLoginFbAccountDialog extends BaseActivity implements LandingView, LoginView {
    /**
     * Request code used by showDialog; callers compare it in their own onActivityResult.
     */
    public static final int REQUEST_CODE_SHOWFBDIALOG=25;
    /**
     * Result code for choosing email login instead. The email is returned under
     * INTENT_KEY_EMAIL_ADDRESS.
     */
    public static final int RESULT_EMAIL_LOGIN=-3;
    public static final String INTENT_KEY_EMAIL_ADDRESS="com.braraNia.emailaddress";

    /**
     * On success this extra holds the User; on cancel it holds the string "Cancelled".
     */
    public static final String INTENT_DATA_KEY_USEROBJECT="com.braraNia.userObject";
    public static final String INTENT_DATA_KEY_ERRROCODE="com.braraNia.errorCode";
    public static final String INTENT_DATA_KEY_MESSAGE="com.braraNia.message";
    /**
     * Created in onStart and used in onActivityResult.
     */
    private CallbackManager callbackManager;

    @BindView(R.id.fb_loginBtn) LoginButton fbloginBtn;
    @BindView(R.id.login_email_address) TextView emailTv;
    @BindView(R.id.progress_loading) ProgressBar progressCircle;
    @BindView(R.id.content) LinearLayout content;
    private String emailAddress;
    private IFacebookInteractor facebookInteractor;

    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The interactor's login module is given this activity as its view, so progress, failure
        // and email-exists callbacks arrive here.
        facebookInteractor= DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this))
                .facebookModule(new FacebookModule()).build().getFacebookInteractor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so these calls come
        // before super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loginemail_fb);
        ButterKnife.bind(this);
        this.setFinishOnTouchOutside(false);
        emailAddress = getIntent().getStringExtra(INTENT_KEY_EMAIL_ADDRESS);
        emailTv.setText(emailAddress);
        // Full width with wrapped height makes the activity look like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerFacebookCallback();
    }

    private void registerFacebookCallback() {
       // Each onStart replaces the manager, so onActivityResult forwards to the one the button was
       // last registered with.
       callbackManager= CallbackManager.Factory.create();
       // Profile and email are requested; a profile without an email is reported as a failure by
       // the interactor.
       fbloginBtn.setReadPermissions("public_profile,email");
       facebookInteractor.registerCallBack(fbloginBtn, new FacebookHelper.FacebookLoginCallback(this), callbackManager);
    }

    @OnClick(R.id.tap_login_different)
    void onDimissCalled()
    {
        // Reports a cancelled result, with the marker string in place of a user.
        setResult(RESULT_CANCELED,new Intent().putExtra(INTENT_DATA_KEY_USEROBJECT,"Cancelled"));
        this.finish();
    }
    @Override
    public void navigateToSignUp(FacebookHelper.FacebookUser facebookUser) {

    }

    @Override
    public void showProgress() {
        // Hides the content and shows the spinner while the server check runs.
        content.setVisibility(View.GONE);
        progressCircle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        content.setVisibility(View.VISIBLE);
        progressCircle.setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailed(String message, int errorCode) {
        Intent intent=new Intent();
        intent.putExtra(INTENT_DATA_KEY_MESSAGE,message);
        intent.putExtra(INTENT_DATA_KEY_ERRROCODE,errorCode);
        // -100 differs from RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_EMAIL_LOGIN (-3), so
        // the caller can tell a failure apart and read the message and error code.
        this.setResult(-100,intent);
        this.finish();
    }

    @Override
    public void onLoginSuccess(User user) {
        Intent intent = new Intent().putExtra(INTENT_DATA_KEY_USEROBJECT, user);
        this.setResult(RESULT_OK,intent);
        // Analytics is set up with the logged-in user before the activity finishes.
        AnalyticsHelper.initializeMoEngageWithUserLogin(user, getApplicationContext());
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to the callback manager is what lets the login button's callback fire
        // after the Facebook login screen returns.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void showDialog(BaseActivity mContext, String emailAddress) {
        Intent intent=new Intent(mContext,EmailLoginFbAccountDialog.class);
        intent.putExtra(INTENT_KEY_EMAIL_ADDRESS,emailAddress);
        mContext.startActivityForResult(intent,REQUEST_CODE_SHOWFBDIALOG);
    }

    @Override
    public void onEmailUserExists(final FacebookHelper.FacebookUser user) {
        //Disconnect user
        LoginManager.getInstance().logOut();
        // Replacing the layout swaps in the email-login choice. Its views are found with
        // findViewById, while the fields bound in onCreate still refer to the old layout's views.
        setContentView(R.layout.dialog_nofb_emaillogin);
        TextView emailTextView = (TextView) findViewById(R.id.login_email_address);
        emailTextView.setText(user.email);
        findViewById(R.id.proceed_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the email taken from the Facebook profile, not the one this activity was
                // started with.
                setResult(RESULT_EMAIL_LOGIN,new Intent().putExtra(INTENT_KEY_EMAIL_ADDRESS,user.email));
                EmailLoginFbAccountDialog.this.finish();
            }
        });
        findViewById(R.id.tap_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same cancelled result as the tap_login_different link.
                onDimissCalled();
            }
        });
    }
}
