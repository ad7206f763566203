// Stand-in for the sign-in SDK's TrueSDK. There is no sign-in app on this device: the SDK is not
// usable and a profile request answers onFailureProfileShared (type 2, the user shared nothing),
// unless a test or the device stand-in handed over a profile with setSignInProfile; then it is
// usable and getUserProfile answers onSuccessProfileShared with that profile. Answers come on the
// main looper.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class TrueSDK {

    private static final int ERROR_NOTHING_SHARED = 2;

    private static volatile TrueSDK instance;
    private static volatile TrueProfile signInProfile;

    private final TrueSdkScope scope;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    /**
     * The profile to share; null makes the SDK unusable again.
     */
    public static void setSignInProfile(TrueProfile profile) {
        signInProfile = profile;
    }

    public static void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    /**
     * Throws IllegalStateException before init.
     */
    public static TrueSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TrueSDK.init was not called");
        }
        return instance;
    }

    public boolean isUsable() {
        return signInProfile != null;
    }

    public void getUserProfile(Activity activity) {
        final TrueProfile profile = signInProfile;
        final ITrueCallback callback = scope.callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (profile != null) {
                callback.onSuccessProfileShared(profile);
            } else {
                callback.onFailureProfileShared(new TrueError(ERROR_NOTHING_SHARED));
            }
        });
    }

    /**
     * Returns false: profiles are answered directly, not through an activity result.
     */
    public boolean onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        return false;
    }
}
