/*
 * Runs the Facebook login and the server check that follows it, reporting results to a LoginView
 * and a FacebookListener. registerCallBack must come first, because it attaches this object to the
 * login button and stores the listener. When login succeeds, the profile is fetched. If the
 * profile has an email, progress is shown and checkIfUserExists sends the email, profile id and
 * access token to the server. The server's reply returns through the response handler methods,
 * which share the stored Facebook user with the profile step.
 */
package com.braraNia.ui.auth.facebook;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LandingView;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.login.LoginView;
import com.braraNia.ui.common.AbsResponseHandler_NewAPI;
import com.braraNia.ui.profile.FacebookHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FacebookInteractor extends AbsResponseHandler_NewAPI<UserResponse> implements FacebookCallback<LoginResult>, IFacebookInteractor {
    private final Context context;
    /**
     * Held weakly, so the view may be gone when a callback runs; each use checks get() for null.
     */
    private final WeakReference<LoginView> loginViewRef;
    private FacebookListener facebookListener;
    /**
     * Set in onSuccess once the profile has an email. checkIfUserExists and the server handlers
     * read it, so they depend on that step having run.
     */
    private FacebookHelper.FacebookUser facebookUser;

    @Override
    public void registerCallBack(LoginButton loginButton, FacebookListener facebookListener, CallbackManager fbCallBack) {
        // This object becomes the button's login callback, so onSuccess, onCancel and onError
        // below receive its results.
        loginButton.registerCallback(fbCallBack, this);
        this.facebookListener=facebookListener;
    }

    public FacebookInteractor(Context context, LoginView loginView) {
        this.context = context;
        loginViewRef=new WeakReference<>(loginView);
    }

    /**
     * Asks the server whether the Facebook user already exists.
     */
    @Override
    public void checkIfUserExists() {
        AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
        // Expects a current access token, which exists after a successful Facebook login.
        String accessToken = fbAccessToken.getToken();
        HashMap<String, String> fbParams = new HashMap<>(7);
        fbParams.put("userEmail", facebookUser.email);
        fbParams.put("fbProfileId", facebookUser.id);
        fbParams.put("fbaccesstoken", accessToken);
        UserApiManager.getInstance().getUserAuthApi().checkFacebookUser(fbParams)
                .enqueue(this);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        FacebookHelper.getProfileData(new FacebookHelper.HelperCallBack() {
            @Override
            public void done(FacebookHelper.FacebookUser user) {
                // A profile without an email triggers no server request; the view gets an error
                // string and code -1.
                if (!TextUtils.isEmpty(user.email)) {
                    facebookUser=user;
                    if(loginViewRef!=null&&loginViewRef.get()!=null)
                    loginViewRef.get().showProgress();
                    checkIfUserExists();
                } else if (loginViewRef.get()!=null) {
                    loginViewRef.get().onLoginFailed(context.getString(R.string.fb_login_no_email_error),-1);
                }
            }
        });
    }

    @Override
    public void onCancel() {
        LogUtils.LOGE("Facebook interactor onCancel()","Facebook APP ISSUE");
    }

    @Override
    public void onError(FacebookException e) {
        LogUtils.LOGE("Facebook interactor onError()","Facebook APP ISSUE",e);
        if (loginViewRef != null&& loginViewRef.get()!=null) {
            loginViewRef.get().onLoginFailed(e.getMessage(),-1);
        }
    }

    @Override
    public void onResponseSuccess(UserResponse response) {
        // Only status code 1 with a non-null user proceeds; any other status with a successful
        // response does nothing here.
        if(response.getStatusInfo().getStatusCode() == 1){
            if(response.getUser() != null) {
                User user = response.getUser();
                user.setUserType("normalUser");

                // A token is stored only when the server returns one, so a null token leaves the
                // stored value unchanged.
                if(user.getUserToken() != null){
                    SharedprefClass.setUserToken(context, user.getUserToken());
                }

                // The user is cached and post-login work starts before the listener hears of the
                // login.
                ZifyApplication.getInstance().putUserInCache(user);
                LoginUtils.invokeProfileDownload(context,user.getProfileImgUrl(),false);
                LoginUtils.updateVerificationStatus(context, user);
                new LoginUtils.PostLoginOperationsTask(user,context).execute();
                if (loginViewRef != null&& loginViewRef.get()!=null) {
                    loginViewRef.get().hideProgress();
                }
                SharedprefClass.setFacebookProfileID(context, facebookUser.id);
                facebookListener.onFacebookLoggedIn(user);
            }
        }
    }

    @Override
    public void onHttpError(String errorMsg, int errorCode) {
        if(loginViewRef.get()!=null){
            loginViewRef.get().hideProgress();
            loginViewRef.get().onLoginFailed(errorMsg,errorCode);
            // The listener hears of the error only when the view is still alive.
            facebookListener.onError(errorCode,errorMsg);
        }
    }

    @Override
    public void onServerResponseError(int statusCode, String errorMsg) {
        // Status -54 shows the email-login choice, which requires the view to also be a
        // LandingView or the cast fails. Status -53 reports the server message as a login failure.
        if(statusCode==-54){
            if(loginViewRef.get()!=null) {
                ((LandingView)loginViewRef.get()).onEmailUserExists(facebookUser);
            }
        }else if(statusCode==-53){
            if(loginViewRef.get()!=null) {
                loginViewRef.get().onLoginFailed(errorMsg,statusCode);
            }
        } else {
            // Any other error status starts sign-up with the Facebook user instead of reporting a
            // failure.
            facebookListener.onFacebookSignUp(facebookUser);
        }
    }

    /**
     * Receives the outcome: sign-up for a user the server does not accept, the logged-in user, or
     * an HTTP error with its code.
     */
    public  interface FacebookListener
    {
        void onFacebookSignUp(FacebookHelper.FacebookUser facebookUser);

        void onFacebookLoggedIn(User user);

        void onError(int errorCode, String errorMessage);
    }
}
