/*
 * Registers and deregisters this device's Firebase push token with the backend through one shared
 * GcmApiHandler. getDeviceToken supplies the token, and getRegistrationParams combines it with
 * user and device details into a request map. registerAPI or registerAPIAsync then sends that map,
 * while deRegister builds its own smaller map.
 */
package com.braraNia.ui.notification.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.gcm.GcmApiHandler;
import com.braraNia.ui.common.Request;
import com.braraNia.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;

public class PushRegistrationHelper {

    private static final String tag = PushRegistrationHelper.class.getSimpleName();
    static String getTag() {
        return tag;
    }
    /**
     * A single handler instance serves every static call.
     */
    private static final GcmApiHandler gcmApiHandler = new GcmApiHandler();

    public static String getDeviceToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Wraps the caller's callback so failures are logged before it is told. A null callback is
     * allowed, in which case the outcome is only logged.
     */
    public static void registerAPIAsync(HashMap<String, String> params, Request<SuccessFailureResponse> callback) {
        LogUtils.LOGI(tag, "registerAPIAsync START", false);
        gcmApiHandler.registerPushNotificationAsync(params, new Request<SuccessFailureResponse>() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailure(String errorMessage, int errorCode) {
                LogUtils.LOGE(getTag(), "Push Registration Failed", new Exception("Push Registration Failed=[message " + errorMessage + " code=" + errorCode + "]"));
                LogUtils.LOGE(getTag(), "Unable to register for push");
                if (callback != null) callback.onFailure(errorMessage, errorCode);
            }
        });
        LogUtils.LOGI(tag, "registerAPIAsync END", false);
    }

    /**
     * Blocking variant: returns true only when the response status code is 1. A null response
     * gives false, and an IOException propagates to the caller.
     */
    public static boolean registerAPI(HashMap<String, String> params) throws IOException {

        SuccessFailureResponse successFailureResponse = gcmApiHandler.registerPushNotification(params);

        if (successFailureResponse != null) {
            return successFailureResponse.getStatusInfo().getStatusCode() == 1;
        }
        return false;
    }

    /**
     * user must not be null, because its id and global flag are read directly; isGlobal is sent as
     * 1 or 0.
     */
    public static void deRegister(User user, String appToken, Request<SuccessFailureResponse> successFailureResponseRequest) {
        LogUtils.LOGI(tag, "deRegister START");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", user.getUserId() + "");
        paramsMap.put("pushToken", appToken);
        paramsMap.put("platform", "Android");
        paramsMap.put("isGlobal", String.valueOf((user.isGlobal() ? 1 : 0)));
        gcmApiHandler.deRegisterPushNotification(paramsMap, successFailureResponseRequest);
        LogUtils.LOGI(tag, "deRegister END");
    }

    /**
     * A null user is sent as userId -1, isLoggedIn false and isGlobal 0. deviceId and imei are
     * fixed literals, not read from the device.
     */
    public static HashMap<String, String> getRegistrationParams(Context context, User user, String token) {

        HashMap<String, String> paramsMap = new HashMap<>();

        try {
            paramsMap.put("userId", (user == null ? "-1" : user.getUserId() + ""));
            paramsMap.put("pushToken", token);
            paramsMap.put("deviceId", "android_id");
            paramsMap.put("imei", "-1");
            paramsMap.put("deviceFingerPrint", Build.FINGERPRINT);
            paramsMap.put("osName", Build.DISPLAY);
            paramsMap.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            paramsMap.put("platform", "Android");
            paramsMap.put("isLoggedIn", String.valueOf(user != null));
            // If the package lookup throws, the exception is swallowed and only appVersionCode is
            // missing, since every earlier key is already in the map.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            paramsMap.put("appVersionCode", String.valueOf(pinfo != null ? pinfo.versionCode : ""));
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Placed outside the try, so isGlobal is present even when the package lookup failed.
        paramsMap.put("isGlobal", String.valueOf(user != null && user.isGlobal() ? 1 : 0));

        return paramsMap;
    }
}
