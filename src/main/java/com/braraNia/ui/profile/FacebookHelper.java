/*
 * Wraps Facebook Graph API calls for the signed-in user and hands the results to callbacks.
 * getProfileData asks the current-user endpoint for a fixed field list and passes a filled
 * FacebookUser to HelperCallBack. fetchUserProfilePhotoUrl formats a per-user picture path, adds
 * size parameters and passes the returned URL to ProfilePhotoCallback. Both read
 * AccessToken.getCurrentAccessToken() at call time and run asynchronously, so results arrive later
 * through the SDK's callback. FacebookLoginCallback holds a login view only weakly and forwards
 * interactor outcomes to it.
 */
package com.braraNia.ui.profile;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.braraNia.backend.model.User;
import com.braraNia.ui.auth.facebook.FacebookInteractor;
import com.braraNia.ui.auth.login.LandingView;
import com.braraNia.ui.auth.login.LoginView;
import com.braraNia.utils.LogUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper {

    /**
     * %s takes the user id, so an id of "123" gives the path "/123/picture".
     */
    public static final String FB_USER_PROFILE_PATH = "/%s/picture";
    private static final String TAG = FacebookUser.class.getSimpleName();

    public interface HelperCallBack {
        void done(FacebookUser user);
    }

    public interface ProfilePhotoCallback {
        void onComplete(String photoUrl);
    }

    /**
     * Holds values copied from Graph JSON; getProfileData never sets profileUrl, so it stays null
     * unless a caller fills it in.
     */
    public static class FacebookUser {
        public String name;
        public String firstName;
        public String lastName;
        public String email;
        public String gender;
        public String id;
        public String profileUrl;
    }

    /**
     * The callback runs only when the response has a JSON body, so on a null body done is never
     * called and callers must not wait on it unconditionally.
     */
    public static void getProfileData(final HelperCallBack callback) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                JSONObject jsonObject = response.getJSONObject();

                FacebookUser fbUser = new FacebookUser();
                if (jsonObject != null) {
                    try {

                        // optString returns "" for a missing key, so a user who did not grant
                        // email access ends up with email "".
                        fbUser.name = jsonObject.optString("name");
                        fbUser.firstName = jsonObject.optString("first_name");
                        fbUser.lastName = jsonObject.optString("last_name");
                        fbUser.email = jsonObject.optString("email");
                        fbUser.gender = jsonObject.optString("gender");
                        fbUser.id = jsonObject.optString("id");
                        Log.i("tag", jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception leaves the fields set so far in place and forces email to
                        // "".
                        fbUser.email = "";
                    }
                    callback.done(fbUser);
                }
            }
        });
        Bundle parameters = new Bundle();
        // Graph returns only its default fields unless they are listed here, so this list decides
        // which keys the code above can find.
        parameters.putString("fields", "id,name,first_name,gender,last_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public static void fetchUserProfilePhotoUrl(String userId, int height, int width, final ProfilePhotoCallback callback) {

        String graphPath = buildPhotoPath(userId);
        Bundle params = buildPhotoParams(height, width);

        GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, params, HttpMethod.GET,
                response -> handlePhotoResponse(callback, response));
        graphRequest.executeAsync();
    }

    /**
     * Expects a body shaped like {"data":{"url":...}}. If either key is missing, the JSONException
     * is logged and the callback is not called. A null body is also dropped silently.
     */
    private static void handlePhotoResponse(ProfilePhotoCallback callback, GraphResponse response) {
        JSONObject jo = response.getJSONObject();
        if (jo != null) {
            try {
                String url = jo.getJSONObject("data").getString("url");
                callback.onComplete(url);
            } catch (JSONException e) {
                Log.e(TAG, "Exception ", e);
            }
        }
    }

    private static Bundle buildPhotoParams(int height, int width) {
        Bundle params = new Bundle();
        params.putInt("height", height);
        params.putInt("width", width);
        // With redirect set to 0, Graph answers with JSON that describes the image instead of
        // redirecting to the image bytes, which is what lets handlePhotoResponse read data.url.
        params.putInt("redirect", 0);
        return params;
    }

    private static String buildPhotoPath(String userId) {
        return String.format(FB_USER_PROFILE_PATH, userId);
    }

    public interface Permissions {
        /**
         * Comma-joined permission names to request at login.
         */
        String PUBLIC_PROFILE_EMAIL = "public_profile,email";
    }

    /**
     * The weak reference lets the view be collected while a request is still in flight, so each
     * callback calls get() again and drops the result if the view is gone.
     */
    public static final class FacebookLoginCallback implements FacebookInteractor.FacebookListener {

        private final WeakReference<LoginView> viewRef;

        public FacebookLoginCallback(LoginView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onFacebookSignUp(FacebookUser user) {

            // Sign-up is forwarded only when the view is a LandingView; other LoginView types
            // ignore it.
            if (viewRef.get() != null && viewRef.get() instanceof LandingView) {
                ((LandingView) viewRef.get()).navigateToSignUp(user);
            }
        }

        @Override
        public void onFacebookLoggedIn(User loggedInUser) {
            if (viewRef.get() != null) {
                viewRef.get().onLoginSuccess(loggedInUser);
            }
        }

        @Override
        public void onError(int statusCode, String message) {
            if (viewRef.get() != null && viewRef.get() instanceof LandingView) {
                viewRef.get().onLoginFailed(message, statusCode);
            }
            // Logged whether or not the view is still present.
            LogUtils.LOGE("Facebook interactor onError()", message);
        }
    }
}
