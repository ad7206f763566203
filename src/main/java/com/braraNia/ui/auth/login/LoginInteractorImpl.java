/*
 * Performs email login and token-based auto-login against the user auth API and turns the server's
 * answer into calls on a caller-supplied Request<User>. login and autoLogin store the callback in
 * a shared field and enqueue a call with this object as its handler. The outcome then comes back
 * through onResponseSuccess, onHttpError or onServerResponseError, which report to that stored
 * callback. On success the user is written to the application cache and shared preferences before
 * the callback runs. fetchUserToken supplies the token the presenter needs to decide whether
 * auto-login can be tried.
 */
package com.braraNia.ui.auth.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.backend.webserviceapi.UserApiManager;
import com.braraNia.database.UserDao;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.AbsResponseHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.util.HashMap;

import javax.inject.Inject;

public class LoginInteractorImpl extends AbsResponseHandler<UserResponse> implements ILoginInteractor {
    private static final String logTag = LoginInteractorImpl.class.getSimpleName();
    /**
     * Holds the callback of the most recent login or autoLogin call; with a single field, a
     * response is delivered to whichever callback was set last.
     */
    private Request<User> callback;
    private final UserDao userDao;
    private final Context context;

    @Inject
    public LoginInteractorImpl(UserDao userDao, Context mContext){
        this.userDao = userDao;
        this.context = mContext;
    }

    private UserApiManager userApiManager = UserApiManager.getInstance();

    @Override
    public void login(@NonNull String email, @NonNull String password, @NonNull Request<User> callback) {
        this.callback = callback;
        userApiManager.getUserAuthApi().loginWithEmail(email, password).enqueue(this);
    }

    @Override
    public void autoLogin(@NonNull String userToken, @NonNull Request<User> callback) {
        this.callback = callback;

        User cachedUser = ZifyApplication.getInstance().getUserFromCache();

        HashMap<String, String> param = new HashMap<>();
        param.put("userToken", userToken);
        param.put("sessionId", "4461108");
        // Booleans are sent as "1" or "0"; for example isGlobal() returning true gives "1".
        param.put("isGlobal", String.valueOf(cachedUser.isGlobal() ? 1 : 0));
        param.put("isGlobalPayment", String.valueOf(cachedUser.isGlobalPayment() ? 1 : 0));

        // globalization parameters are added to the original param
        param.putAll(Utils.getGlobalizationParams(context));

        userApiManager.getUserAuthApi().autoLogin(param).enqueue(this);
    }

    @Override
    public String fetchUserToken() {
        User userFromCache = ZifyApplication.getInstance().getUserFromCache();

        // fallback to the database
        if (userFromCache == null) {
            User user = userDao.getUser();
            if (user != null) {
                return user.getUserToken();
            } else {
                return null;
            }
        } else {
            return userFromCache.getUserToken();
        }
    }

    @Override
    public void onResponseSuccess(UserResponse res) {
        User user = res.getUser();

        if (user != null) {
            user.setUserType("normalUser");

            Crashlytics.setUserIdentifier(String.valueOf(user.getUserId()));

            // 1.update cache and shared pref
            ZifyApplication.getInstance().putUserInCache(user);
            // A response without a token leaves the previously stored token in shared preferences
            // unchanged.
            if (user.getUserToken() != null){
                SharedprefClass.setUserToken(context, user.getUserToken());
            }

            // 2. update verification status flags
            LoginUtils.updateVerificationStatus(context, user);
            // 3. Update profile, currency etc in background
            new LoginUtils.PostLoginOperationsTask(user, context).execute();

            // The cache and preferences are updated above before the callback runs, so code
            // reached from onSuccess already sees the new user.
            callback.setData(user);
            callback.onSuccess();
        } else {
            // In the presenter's email-login callback, code -1 selects the email_account_noexist
            // string.
            callback.onFailure("Unexpected error. User object null", -1);
            Crashlytics.log(Log.ERROR, logTag, "User object was null!!!!");
        }
    }

    /**
     * The errorCode argument is not forwarded; every HTTP error reaches the callback with the same
     * NETWORK_FAILURE code, while the message passes through unchanged.
     */
    @Override
    public void onHttpError(String message, int errorCode) {
        // 35 is reported to the presenter as a connectivity error
        callback.onFailure(message, ZifyConstants.NETWORK_FAILURE);
    }

    @Override
    public void onServerResponseError(int errorCode, String errorMessage) {
        // Server-side errors keep their own code, which the presenter's switch uses to pick a
        // message; note the argument order is swapped relative to onFailure.
        callback.onFailure(errorMessage, errorCode);
    }
}
