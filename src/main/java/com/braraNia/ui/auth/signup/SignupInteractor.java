/*
 * Sends the multipart sign-up request and acts on the server's reply. signUp() stores the caller's
 * Request and queues the call, with this object as the response handler. On success it caches the
 * returned user and sets it up for the session, then reports success. Errors are passed to the
 * stored callback. A single callback field is kept, so a second signUp() before the first reply
 * arrives replaces the callback that gets notified.
 */
package com.braraNia.ui.auth.signup;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignupInteractor extends AbsResponseHandler<UserResponse> implements ISignupInteractor {
    private static final String TAG = "SignupInteractor";
    private static final UserApiManager apiManager = UserApiManager.getInstance();
    private final Context context;
    private Request callback;

    public SignupInteractor(Context context) {
        this.context = context;
    }


    @Override
    public void signUp(MultipartBody.Part profileImgFile, HashMap<String, RequestBody> signUpForm, Request callback) {
        // Must be stored before enqueueing, since the response methods below read this field when
        // the reply arrives.
        this.callback = callback;
        apiManager.getUserAuthApi().signUp(profileImgFile, signUpForm).enqueue(this);
    }


    @Override
    public void onResponseSuccess(UserResponse response) {
        User user = response.getUser();
        ZifyApplication.getInstance().putUserInCache(user);
        user.setUserType("normalUser");
        // Tags later crash reports with the new user's id.
        Crashlytics.setUserIdentifier(String.valueOf(user.getUserId()));
        com.braraNia.ui.ZifyApplication.getInstance().putUserInCache(user);
        LoginUtils.updateVerificationStatus(context, user);
        // Success is reported before the post-login task starts, so the view can move on while
        // that task runs in the background.
        callback.onSuccess();
        new LoginUtils.PostLoginOperationsTask(user, context).execute();
    }

    @Override
    public void onHttpError(String httpErrorMessage, int code) {
        callback.onFailure(httpErrorMessage, code);
    }

    @Override
    public void onServerResponseError(int errorCode, String errorMessage) {
        // The error arrives as code then message; it is swapped here to match onFailure's
        // message-then-code order.
        callback.onFailure(errorMessage, errorCode);
    }
}
