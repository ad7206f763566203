// Stand-in for MoEngage's MoEHelper: there is no MoEngage server, so events and user attributes are sent
// nowhere; events go to logcat.
package com.moe.pushlibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class MoEHelper {

    private static final String TAG = "MoEHelper";

    private static MoEHelper instance;

    private MoEHelper() {
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    public void trackEvent(String action, JSONObject attributes) {
        Log.d(TAG, "event " + action + " " + attributes);
    }

    public void trackEvent(String action) {
        Log.d(TAG, "event " + action);
    }

    /**
     * Does nothing here, unlike MoEngage, which records the attribute and uploads it to its
     * server.
     */
    public void setUserAttribute(String name, String value) {
    }

    public void setUniqueId(int uniqueId) {
    }

    public void setFullName(String fullName) {
    }

    public void setEmail(String email) {
    }

    public void setNumber(String number) {
    }

    public void setGender(String gender) {
    }

    public void setBirthDate(String birthDate) {
    }

    public void logoutUser() {
    }

    public void onResume(Activity activity) {
    }
}
