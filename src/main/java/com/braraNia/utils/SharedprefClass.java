/*
 * Reads and writes single app settings and session values in the default SharedPreferences of a
 * given Context, with one key behind each getter and setter pair. Most members are static methods
 * that take a Context on every call, while the instance pair put and get uses the Context kept at
 * construction. Each getter passes its own default to SharedPreferences, so a missing key can read
 * as "", null, 0, -1, false or true depending on the method. Most writes use apply(), which
 * updates the in-memory copy at once and writes to disk later, while put and
 * storeCurrNotificationId use commit(), which writes before returning. A setter and its getter
 * must use the same key string, whether a literal or one of the constants below, or the value is
 * never read back.
 */
package com.braraNia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.braraNia.backend.model.PlaceAddressModel;

import java.util.Set;

public class SharedprefClass {

    /**
     * Log tag used when a stored location cannot be parsed and when the drive id set is logged.
     */
    private static final String TAG = SharedprefClass.class.getSimpleName();
    /**
     * Used only by the instance methods put and get; the static methods take their Context as a
     * parameter instead.
     */
    private Context context;

    public SharedprefClass(Context context) {
        this.context = context;
    }

    /**
     * The editor is committed synchronously, so the caller waits for the disk write. The value is
     * then readable through get or through any static getter that uses the same key.
     */
    public void put(String key, String value) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(key, value);
        appSharedPrefs.commit();
    }

    public String get(String key) {
        // A missing key and a stored empty string both come back as "".
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * Stores the raw string under the literal key "user". Because apply() updates memory first,
     * getUserObjectJson sees the new value at once.
     */
    public static void dumpUserLoginJson(Context context, String value) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString("user", value);
        appSharedPrefs.apply();
    }

    public static String getUserObjectJson(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns "" when no user string was ever stored.
        return appSharedPrefs.getString("user", "");
    }

    /**
     * Codes stored by setIdCardUploadState and returned by getIdCardUploadStatus.
     */
    public static final int FAILED = 1;
    public static final int SUCCESS = 0;
    public static final int INITIATED = 3;
    /**
     * Matches the -1 default read in getIdCardUploadStatus, so a value that was never set reads as
     * DEFAULT_STATE.
     */
    public static final int DEFAULT_STATE = -1;
    /**
     * Key shared by getUserToken and setUserToken.
     */
    public static final String USER_TOKEN = "userToken";

    public static int getIdCardUploadStatus(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns -1, which is DEFAULT_STATE, until some state has been stored.
        return appSharedPrefs.getInt("id_card_upload_state", -1);
    }

    /**
     * Any int is stored as given; the value is not checked against the codes above.
     */
    public static void setIdCardUploadState(Context context, int state) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putInt("id_card_upload_state", state);
        appSharedPrefs.apply();
    }

    public static void setRetryCount(Context context, int retryCount) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putInt("retry_count", retryCount);
        appSharedPrefs.apply();
    }

    public static int getNumberOfRetries(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Reads 0 when no retry count has been stored.
        return appSharedPrefs.getInt("retry_count", 0);
    }


    /**
     * Records whether the user is verified on Zify or not
     */
    public static void setIsUserVerified(Context context, boolean status) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean("user_verified", status);
        appSharedPrefs.apply();
    }

    public static boolean isUserVerified(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until a status has been recorded.
        return appSharedPrefs.getBoolean("user_verified", false);
    }

    /**
     * Saves the transaction reference id into the shared prefs
     */
    public static void setTransacRefID(Context context, String referenceId) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString("reference_id", referenceId);
        appSharedPrefs.apply();
    }

    public static String getTransacRefID(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns "" when no reference id is stored.
        return appSharedPrefs.getString("reference_id", "");
    }

    public static boolean isNotificationRingtoneOn(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The notification flags read as true when their key is absent, so sound, push and vibrate
        // count as on until a false is stored.
        return appSharedPrefs.getBoolean("sound_on_off", true);
    }

    public static boolean isPushNotificationOn(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return appSharedPrefs.getBoolean("push_on_off", true);
    }

    public static boolean isNotificatonVibrateOn(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return appSharedPrefs.getBoolean("vibrate_on_off", true);
    }

    /**
     * Gson turns the model's fields into a JSON string stored under "current_address".
     * getStoredCurrLocation reads it back with the same class.
     */
    public static void storeCurrentLocationObject(Context ctx, PlaceAddressModel
            locModel) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        Gson gson = new Gson();
        String json = gson.toJson(locModel);
        appSharedPrefs.putString("current_address", json);
        appSharedPrefs.apply();
    }

    public static PlaceAddressModel getStoredCurrLocation(Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // The default is null rather than "", so "nothing stored" can be told apart from stored
        // text.
        String json = appSharedPrefs.getString("current_address", null);
        PlaceAddressModel model = null;
        // Returns null when nothing is stored. If Gson throws while parsing, for example on JSON
        // that no longer matches PlaceAddressModel, a warning is logged and null is returned
        // instead of the exception.
        if (json != null) {
            try {
                Gson gson = new Gson();
                model = gson.fromJson(json, PlaceAddressModel.class);
            } catch (Exception e) {
                LogUtils.LOGW(TAG, "Thrown while getting stored location. Probably old model");
            }
        }
        return model;
    }

    /**
     * Hands out ids from 1 to 999 in a cycle. With nothing stored the default 0 gives 1. A stored
     * 998 gives 999, and a stored 999 gives 1000, which is reset to 1. The new id is saved before
     * it is returned, so the next call continues from it.
     */
    public static int getNextNotificationId(Context context) {
        int nextId = PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("notif_id", 0) + 1;
        if (nextId >= 1000) {
            nextId = 1;
        }
        // Saving goes through commit(), so the new id is on disk before this method returns.
        storeCurrNotificationId(context, nextId);
        return nextId;
    }

    @SuppressLint("CommitPrefEdits")
    public static void storeCurrNotificationId(Context context, int notifId) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = appSharedPrefs.edit();
        editor.putInt("notif_id", notifId);
        editor.commit();
    }

    public static boolean isMarshIntroDone(@NonNull Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until setMarshIntroDone has been called.
        return appSharedPrefs.getBoolean("is_marshmallow_intro", false);
    }


    /**
     * Can only store true; nothing in this class sets the flag back to false.
     */
    public static void setMarshIntroDone(@NonNull Context context) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean("is_marshmallow_intro", true);
        appSharedPrefs.apply();
    }

    public static void setIsGCMTokenSentToServer(Context context,
                                                 boolean isSent) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean(SENT_TOKEN_TO_SERVER, isSent);
        appSharedPrefs.apply();
    }

    public static boolean getIsGCMTokenSentToServer(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until a sent state has been stored.
        return appSharedPrefs.getBoolean(SENT_TOKEN_TO_SERVER, false);
    }

    public static void setIsStaticDbCopied(Context context,
                                           boolean isDbCopied) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean(IS_STATIC_DB_COPIED, isDbCopied);
        appSharedPrefs.apply();
    }

    /**
     * The primitive from getBoolean is autoboxed, so the returned Boolean is never null.
     */
    public static Boolean isStaticDbCopied(@NonNull Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // False until a copied state has been stored.
        return appSharedPrefs.getBoolean(IS_STATIC_DB_COPIED, false);
    }

    public static void setIsQbSyncedWithZify(Context context,
                                             boolean isQbSyncedWithZify) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean(IS_QB_SYNCED_WITH_ZIFY, isQbSyncedWithZify);
        appSharedPrefs.apply();
    }

    public static boolean isQbSyncedWithZify(@NonNull Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // Unlike the other flags, the default here is true, so an absent key reads as synced.
        return appSharedPrefs.getBoolean(IS_QB_SYNCED_WITH_ZIFY, true);
    }

    public static void setGuestIntroDone(Context context,
                                         boolean isGuestIntroDone) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean(GUEST_INTRO_COMPLETE, isGuestIntroDone);
        appSharedPrefs.apply();
    }

    public static boolean isGuestIntroDone(@NonNull Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until the guest intro is recorded.
        return appSharedPrefs.getBoolean(GUEST_INTRO_COMPLETE, false);
    }

    public static void setPushToken(@NonNull Context context, String pushToken) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(PUSH_TOKEN, pushToken);
        appSharedPrefs.apply();
    }

    public static final String getPushToken(@NonNull Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns "" when no token is stored. This key is separate from PUSH_TOKEN_FCM.
        return appSharedPrefs.getString(PUSH_TOKEN, "");
    }

    public static void setIsProfileVerifiedNotificationShown(Context context, boolean status) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean(IS_PROFILE_VERIFIED_NOTIF_SHOWN, status);
        appSharedPrefs.apply();
    }

    public static boolean isProfileVerifiedNotificationShown(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until the notification is recorded as shown.
        return appSharedPrefs.getBoolean(IS_PROFILE_VERIFIED_NOTIF_SHOWN, false);
    }

    public static boolean isFavouriteToolTipShown(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until the tooltip is recorded as shown.
        return appSharedPrefs.getBoolean(IS_FAVOURITE_TOOLTIP_SHOWN, false);
    }

    public static void setIsFavouriteToolTipShown(Context context, boolean isFavTooltipShown) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean(IS_FAVOURITE_TOOLTIP_SHOWN, isFavTooltipShown);
        appSharedPrefs.apply();
    }

    /**
     * Reads, adds one and writes back. With nothing stored the first call saves 1. After
     * resetApplaunchCount stores -1, the next call saves 0.
     */
    public static void incrementApplaunchCount(Context context) {
        int appLaunchCount = getApplaunchCount(context);
        appLaunchCount++;
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putInt(APP_LAUNCH_COUNT, appLaunchCount);
        appSharedPrefs.apply();
    }

    public static int getApplaunchCount(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Reads 0 when nothing is stored, but -1 right after a reset and before the next
        // increment.
        return appSharedPrefs.getInt(APP_LAUNCH_COUNT, 0);
    }

    /**
     * Stores -1 rather than removing the key, so a reset count differs from a count that was never
     * stored.
     */
    public static void resetApplaunchCount(Context context) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putInt(APP_LAUNCH_COUNT, -1);
        appSharedPrefs.apply();
    }

    /**
     * Key names for the preferences. They are declared after the methods that use them, which Java
     * allows for static final fields. Two constants with the same string would read and write the
     * same value.
     */
    public static final String PUSH_TOKEN = "push_token";
    public static final String GUEST_INTRO_COMPLETE = "guest_intro_complete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String IS_STATIC_DB_COPIED = "is_static_db_copied";
    public static final String IS_QB_SYNCED_WITH_ZIFY = "is_qb_synced_with_zify";
    public static final String IS_PROFILE_VERIFIED_NOTIF_SHOWN = "is_profile_verified_shown";
    public static final String IS_FAVOURITE_TOOLTIP_SHOWN = "is_favourite_tooltip_shown";
    public static final String APP_LAUNCH_COUNT = "app_launch_count";
    /**
     * TIME_FORMAT and PREVIOUS_TIME_FORMAT are read with the same "HH:mm" default, so they compare
     * equal until one of them is set.
     */
    public static final String TIME_FORMAT = "time_format";
    public static final String PREVIOUS_TIME_FORMAT = "previous_time_format";
    public static final String ZENPARK_AUTH_TOKEN = "zenpark_auth_token";
    public static final String HOME_TP_INIT = "homeTPInit";
    public static final String TEMP_PROFILE_URL = "temp_profile_url";
    public static final String SHEDULED_DRIVE_IDS = "scheduled_drive_ids";
    public static final String MY_REFERRAL_LINK = "my_referral_link";
    public static final String REFERRER_USER_ID = "referrer_userId";
    public static final String REFERRER_COUNTRY_CODE = "referrer_countryCode";
    public static final String FACEBOOK_PROFILE_IMAGE_URL = "facebook_profile_image_url";
    public static final String FACEBOOK_PROFILE_ID = "facebook_profile_id";

    public static String getActiveTimeFormat(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // With no format stored, "HH:mm" is returned, a 24-hour hour:minute pattern.
        return appSharedPrefs.getString(TIME_FORMAT, "HH:mm");
    }

    public static void setActiveTimeFormat(Context context, String timeFormat) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(TIME_FORMAT, timeFormat);
        appSharedPrefs.apply();
    }

    public static String getPreviousTimeFormat(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return appSharedPrefs.getString(PREVIOUS_TIME_FORMAT, "HH:mm");
    }

    public static void setPreviousTimeFormat(Context context, String timeFormat) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(PREVIOUS_TIME_FORMAT, timeFormat);
        appSharedPrefs.apply();
    }

    public static String getZenParkAuthToken(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns null, not "", when no token is stored.
        return appSharedPrefs.getString(ZENPARK_AUTH_TOKEN, null);
    }

    public static void setZenParkAuthToken(Context context, String authToken) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(ZENPARK_AUTH_TOKEN, authToken);
        appSharedPrefs.apply();
    }

    public static String getUserToken(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns null when no user token has been saved.
        return appSharedPrefs.getString(USER_TOKEN, null);
    }

    public static void setUserToken(Context context, String userToken) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(USER_TOKEN, userToken);
        appSharedPrefs.apply();
    }

    public static boolean isHomeTPInitiated(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // False until an initiated state is stored.
        return appSharedPrefs.getBoolean(HOME_TP_INIT, false);
    }

    public static void setIsHomeTPInitiated(Context context, boolean status) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putBoolean(HOME_TP_INIT, status);
        appSharedPrefs.apply();
    }

    public static String getTempProfileImage(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns null when no URL is stored.
        return appSharedPrefs.getString(TEMP_PROFILE_URL, null);
    }

    public static void setTempProfileImage(Context context, String profileImageUrl) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(TEMP_PROFILE_URL, profileImageUrl);
        appSharedPrefs.apply();
    }

    /**
     * Callers must pass a non-null set, because toString() is called on it for the log line after
     * the write.
     */
    public static void setDriveList(Context context, Set<String> driveIds) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putStringSet(SHEDULED_DRIVE_IDS, driveIds);
        appSharedPrefs.apply();
        LogUtils.LOGI(TAG, driveIds.toString());
    }

    public static Set<String> getDriveList(Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns null when no set is stored. The Android SharedPreferences contract says the set
        // returned by getStringSet must not be modified.
        return appSharedPrefs.getStringSet(SHEDULED_DRIVE_IDS, null);
    }

    public static void setReferralLink(Context ctx, String uri) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        appSharedPrefs.putString(MY_REFERRAL_LINK, uri);
        appSharedPrefs.apply();

    }

    public static String getReferralLink(Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // Returns null when no referral link is stored.
        return appSharedPrefs.getString(MY_REFERRAL_LINK, null);

    }

    public static void setReferrerUserId(Context ctx, int userId) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        appSharedPrefs.putInt(REFERRER_USER_ID, userId);
        appSharedPrefs.apply();

    }

    public static int getReferrerUserId(Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // Reads 0 when no referrer id is stored.
        return appSharedPrefs.getInt(REFERRER_USER_ID, 0);

    }

    public static void setReferrerCountryCode(Context ctx, String countryCode) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        appSharedPrefs.putString(REFERRER_COUNTRY_CODE, countryCode);
        appSharedPrefs.apply();

    }

    public static String getReferrerCountryCode(Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // Returns null when no country code is stored.
        return appSharedPrefs.getString(REFERRER_COUNTRY_CODE, null);

    }

    public static void setFacebookProfileImageUrl(Context ctx, String profileImageUrl) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        appSharedPrefs.putString(FACEBOOK_PROFILE_IMAGE_URL, profileImageUrl);
        appSharedPrefs.apply();
    }

    public static String getFacebookProfileImageUrl(Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // Returns null when no URL is stored.
        return appSharedPrefs.getString(FACEBOOK_PROFILE_IMAGE_URL, null);
    }

    public static void setFacebookProfileID(Context ctx, String profileID) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx).edit();
        appSharedPrefs.putString(FACEBOOK_PROFILE_ID, profileID);
        appSharedPrefs.apply();
    }

    public static String getFacebookProfileID(Context ctx) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(ctx);
        // Returns null when no profile id is stored.
        return appSharedPrefs.getString(FACEBOOK_PROFILE_ID, null);
    }

    /**
     * A separate key from PUSH_TOKEN, so the two tokens are stored and read independently.
     */
    public static final String PUSH_TOKEN_FCM = "push_token_fcm";

    public static void setPushTokenFCM(@NonNull Context context, final String pushToken) {
        SharedPreferences.Editor appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        appSharedPrefs.putString(PUSH_TOKEN_FCM, pushToken);
        appSharedPrefs.apply();
    }

    public static final String getPushTokenFCM(@NonNull Context context) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns "" when no token is stored.
        return appSharedPrefs.getString(PUSH_TOKEN_FCM, "");
    }
}
