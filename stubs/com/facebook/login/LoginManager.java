// Stand-in for the Facebook SDK's LoginManager. No Facebook app or server is reached: a login
// answers onCancel, unless a test or the device stand-in handed over a profile with
// setSignInProfile; then it answers onSuccess with an AccessToken made here for that profile's
// "id", and that profile becomes the current Profile (what Graph requests answer from). The
// answer goes, on the main looper, to the callback registered last.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

import org.json.JSONObject;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();
    private static volatile JSONObject signInProfile;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The Graph "me" object (id, name, first_name, last_name, email, gender, optionally
     * picture.data.url) to sign in with; null makes logins answer cancelled again.
     */
    public static void setSignInProfile(JSONObject profile) {
        signInProfile = profile;
    }

    /**
     * The callback answers the next logins, until another one is registered.
     */
    public void registerCallback(CallbackManager callbackManager,
                                 FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(this::answerLogin);
    }

    private void answerLogin() {
        FacebookCallback<LoginResult> target = callback;
        JSONObject profile = signInProfile;
        if (profile == null) {
            if (target != null) {
                target.onCancel();
            }
            return;
        }
        AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""),
                profile.optString("id"));
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(profile));
        if (target != null) {
            target.onSuccess(new LoginResult(token));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
