/*
 * Keeps the signed-in user's onboarding and verification flags in SharedPreferences, some through
 * the default preferences and some through the Prefs library. It also downloads the profile photo
 * with Glide, and turns cached deep-link or push bundles into the Intent for the next screen.
 * After login, PostLoginOperationsTask saves the user to the local database off the main thread,
 * then starts the chat and push registration services and an asynchronous photo download.
 * doPostLoginActivityNavigation schedules a reminder, sets up sync, opens the home screen plus any
 * verification screens, and finishes the caller. updateVerificationStatus copies server flags into
 * the same keys that the has/set accessors read and write.
 */
package com.braraNia.ui.auth.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;
import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserDocs;
import com.braraNia.bean.DriverSearchForm;
import com.braraNia.database.QbUserTableDao;
import com.braraNia.database.UserDao;
import com.braraNia.phase1.ui.view.authentication.registration.SignupInitActivity;
import com.braraNia.phase1.ui.view.shareride.RideWithMeActivity;
import com.braraNia.services.RegistrationIntentService;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.account.statement.StatementActivity;
import com.braraNia.ui.auth.signup.SignUpActivity;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.chat.ChatRoomActivity;
import com.braraNia.ui.home.HomeActivity;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.ui.notification.view.RideNotificationsActivity;
import com.braraNia.ui.onboarding.UpdateUserPrefActivity;
import com.braraNia.ui.profile.FacebookHelper;
import com.braraNia.ui.search.ChooseCarActivity;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.ProfilePhotoHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;
import com.braraNia.utils.ZifyConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Holds only static helpers and one nested task; final prevents subclassing.
 */
public final class LoginUtils {
    /**
     * Field names for the Facebook signup Bundle; each is passed through getKey before it is used
     * as a key.
     */
    public static final String USER_ID = "userid";
    public static final String NAME = "name";
    public static final String LAST_NAME = "lastname";
    public static final String FB_EMAIL = "email";
    public static final String PROFILE_PHOTO_URL = "photo_url";
    public static final String GENDER = "gender";
    public static final String IS_FB_SIGNUP = "isfbsignup";
    public static final String BUNDLE_SIGNUP_KEY = "bundle_signup_key";
    public static final String BUNDLE_KEY_MOB_NUMBER = "mob_number";
    public static final String BUNDLE_KEY_ISD_CODE = "isd_code";
    /**
     * Preference keys shared by the matching has/set accessors; updateVerificationStatus writes
     * all four on every call.
     */
    public static final String HAS_SET_USER_PREFERENCES = "hasSetUserPreferences";
    public static final String HAS_UPLOADED_PROFILE_PICTURE = "hasUploadedProfilePicture";
    public static final String HAS_MOBILE_VERIFIED = "isMobileVerified";
    public static final String HAS_UPLOADED_ID_CARD = "hasUploadedIdCard";

    private static final String LOG_TAG = LoginUtils.class.getSimpleName();
    /**
     * Signup progress values stored by logCurrentStep; getCurrentStep returns 0, equal to
     * STEP_0_BEFORE_TIME, when nothing was stored.
     */
    public static final int STEP_0_BEFORE_TIME = 0;
    public static final int STEP_1_SIGNUP = 1;
    public static final int STEP_OTP = 2;
    public static final int STEP_ID_CARD_UPLOAD = 3;
    public static final int STEP_PIN_HOMEWORK = 4;
    public static final int STEP_DONE = 5;

    static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Syncs the mobile verification, id card, travel preference and profile picture status
     * of the {@link User} object into {@link android.content.SharedPreferences}.
     */
    public static void updateVerificationStatus(@NonNull Context ctx, User user){
        // Every flag is written in both directions, so a true stored by an earlier sync goes back
        // to false when the server copy no longer reports it.
        boolean mCheckOne=false, mCheckTwo=false;
        mCheckOne = user.getMobileVerified() == 1; //updating the status
        final UserDocs userDocs = user.getUserDocs();
        // A missing UserDocs counts as no ID card; only the value 1 counts as uploaded, as with
        // getMobileVerified.
        mCheckTwo = userDocs != null && userDocs.getIsIdCardDocUploaded() == 1;
        if(mCheckOne) {
            setIsMobileVerified(ctx, true);
        } else {
            setIsMobileVerified(ctx, false);
        }

        if(mCheckTwo) {
            setHasUserUploadedIdCard(ctx, true);
        } else {
            setHasUserUploadedIdCard(ctx, false);
        }

        // Only null is tested, so any travel preferences object marks preferences as set.
        if (user.getTravelPreferences() == null) {
            setHasSetUserPreferences(ctx, false);
        } else {
            setHasSetUserPreferences(ctx, true);
        }

        // A null or empty URL marks the picture as not uploaded. That setter uses commit(), so
        // this call waits for that one write to reach disk.
        if (user.getProfileImgUrl() != null && !TextUtils.isEmpty(user.getProfileImgUrl())) {
            setIsProfilePictureUploaded(ctx, true);
        } else {
            setIsProfilePictureUploaded(ctx, false);
        }
    }

    /**
     * Fetches the image through Glide's cache, copies it into the profile photo file from
     * ProfilePhotoHelper, and broadcasts PROFILE_PICTURE_DOWNLOADED. With sync false the call
     * returns at once and the copy runs in Glide's callback. With sync true it blocks on get()
     * until the download ends, so callers must be off the main thread.
     */
    public static void invokeProfileDownload(@NonNull final Context context, @NonNull final String profileImgUrl, boolean sync) {
        // The destination is resolved once up front and captured by the anonymous callback below.
        final File photoFile = ProfilePhotoHelper.getInstance().getPhoto(context, ProfilePhotoHelper.PhotoTypes.PHOTO_TYPE_PROFILE);
        if(!sync) {
            // The application context ties the request to the app rather than to an activity, so
            // leaving a screen does not cancel the download.
            Glide
                    .with(context.getApplicationContext())
                    .load(profileImgUrl)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource,
                                                    @Nullable Transition<? super File> glideAnimation) {
                            copyDownloadedPhoto(resource, glideAnimation);
                        }

                        public void copyDownloadedPhoto(@NonNull File resource,
                                                        @Nullable Transition<? super File> glideAnimation) {
                            // The broadcast below is sent even when copying fails, so listeners
                            // cannot assume the file was replaced.
                            boolean success = Utils.copyFile(resource, photoFile);
                            if (!success) {
                                LogUtils.LOGW(LoginUtils.getLogTag(), "Profile picture didnt succeeed in copying");
                            }

                            BroadcastNotifier notifier = BroadcastNotifier.getInstance(context.getApplicationContext());
                            notifier.broadcast(ZifyConstants.PROFILE_PICTURE_DOWNLOADED);
                        }

                        // On a failed load only an error is logged and no broadcast is sent.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            LogUtils.LOGE(LoginUtils.getLogTag(), "Profile picture download",
                                    new Throwable("..failed.."));
                        }
                    });
        } else {
            try {
                // SIZE_ORIGINAL on both axes asks for the unscaled source file, which get() waits
                // for before the copy starts.
                boolean success = Utils.copyFile(
                        Glide
                                .with(context.getApplicationContext())
                                .load(profileImgUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get(),
                        photoFile);
                if(!success) {
                    LogUtils.LOGW(LOG_TAG, "Profile picture didnt succeeed in copying");
                }

                BroadcastNotifier notifier = BroadcastNotifier.getInstance(context.getApplicationContext());
                notifier.broadcast(ZifyConstants.PROFILE_PICTURE_DOWNLOADED);

            } catch (InterruptedException e) {
                LogUtils.LOGE(LOG_TAG, "Profile picture download", e);
            } catch (ExecutionException e) {
                LogUtils.LOGE(LOG_TAG, "Profile picture download", e);
            }
        }
    }

    /**
     * Adds a fixed login namespace prefix so signup extras cannot clash with other keys. Readers
     * must wrap the bare name the same way, for example getKey(GENDER), which ends in ":gender".
     */
    public static String getKey(String key){
        return "zify:login:"+key;
    }

    /**
     * Builds the extras for a signup prefilled from Facebook data; every Bundle returned has
     * IS_FB_SIGNUP set to true.
     */
    public static Bundle prepareBundleForFBSignup(@NonNull String name,
                                                  @NonNull String lastName,
                                                  @NonNull String email,
                                                  @NonNull String userId,
                                                  @NonNull String gender,
                                                  @NonNull String pictureUrl){
        Bundle bundle = new Bundle();
        bundle.putString(getKey(NAME), name);
        bundle.putString(getKey(LAST_NAME), lastName);
        bundle.putString(getKey(FB_EMAIL), email);
        bundle.putString(getKey(USER_ID), userId);
        bundle.putString(getKey(GENDER), gender);
        bundle.putBoolean(getKey(IS_FB_SIGNUP), true);
        bundle.putString(getKey(PROFILE_PHOTO_URL), pictureUrl);

        return bundle;
    }

    /**
     * Stores one of the STEP_ values under "curr_step". apply() makes the value visible to
     * getCurrentStep in this process at once but writes to disk later.
     */
    public static void logCurrentStep(@NonNull Context context, int step) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("curr_step", step);
        editor.apply();
    }

    public static int getCurrentStep(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("curr_step", 0);
    }

    /**
     * Serialises the Facebook profile to JSON with Gson; getFacebookUserData reads it back with
     * the same key and class.
     */
    public static void dumpFacebookUserData(@NonNull Context context, FacebookHelper.FacebookUser user) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(user);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("facebook_user_data", jsonString);
        editor.apply();
    }

    /**
     * When nothing was stored, the default "" is parsed, and Gson returns null for empty input, so
     * callers must handle a null user.
     */
    public static FacebookHelper.FacebookUser getFacebookUserData(@NonNull Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("facebook_user_data", ""), FacebookHelper.FacebookUser.class);
    }

    /**
     * Read from the default SharedPreferences; false until the "is_verification_complete" key has
     * been written there.
     */
    public static boolean hasUserFinishedVerification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_verification_complete", false);
    }

    /**
     * Only ever sets the flag to true; no method here clears it.
     */
    public static void setVerificatioComplete(Context context){
        Prefs.putBoolean("is_verification_complete",true);
    }

    /**
     * Stored through the Prefs library, which must have been initialised before these calls. The
     * getter defaults to false when the flag was never set.
     */
    public static void setUserDelayedOnBoarding(Context context,boolean status) {
        Prefs.putBoolean("hasUserSkippedOnBoarding",status);
    }

    public static boolean hasUserDelayedOnBoarding(Context context) {
        return Prefs.getBoolean("hasUserSkippedOnBoarding",false);
    }

    /**
     * Same Prefs-backed pattern, recording whether the onboarding intro has been shown.
     */
    public static void setHasOnBoardingIntroShown(Context context,boolean status) {
        Prefs.putBoolean("hasonboardingintroshown",status);
    }

    public static boolean hasOnboardingIntroShown(Context context) {
        return Prefs.getBoolean("hasonboardingintroshown",false);
    }

    /**
     * The accessor pairs below share the HAS_ keys with updateVerificationStatus, and each getter
     * defaults to false.
     */
    public static boolean hasMobileVerified(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HAS_MOBILE_VERIFIED, false);
    }

    public static void setIsMobileVerified(Context context, boolean status) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(HAS_MOBILE_VERIFIED, status);
        editor.apply();
    }

    public static boolean hasProfilePictureUploaded(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HAS_UPLOADED_PROFILE_PICTURE, false);
    }

    /**
     * Unlike its sibling setters this one uses commit(), so the write finishes synchronously
     * before the method returns.
     */
    public static void setIsProfilePictureUploaded(Context context, boolean status) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(HAS_UPLOADED_PROFILE_PICTURE, status);
        editor.commit();
    }

    public static boolean hasUploadedIdCard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HAS_UPLOADED_ID_CARD, false);
    }

    public static void setHasUserUploadedIdCard(Context context, boolean status) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(HAS_UPLOADED_ID_CARD, status);
        editor.apply();
    }

    public static boolean hasSetUserPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HAS_SET_USER_PREFERENCES, false);
    }

    public static void setHasSetUserPreferences(Context context, boolean status) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(HAS_SET_USER_PREFERENCES, status);
        editor.apply();
    }

    /**
     * Reads the cached deep-link Bundle, parses its optional JSON payload, and maps the link type
     * to the activity to open, with extras taken from the payload. It returns null when no Bundle
     * is cached, the type is unhandled, a signup link arrives for a non-guest user, or anything
     * throws, because every Throwable is caught.
     */
    public static Intent checkForDeepLinks(Activity classContext, LruCache<String, Bundle> bundleLruCache) {
        Intent mIntent = null;
        try {

            if (null != bundleLruCache.get("com.braraNia.deepLinkData.Bundle")) {
                Bundle notificationExtras = bundleLruCache.get("com.braraNia.deepLinkData.Bundle");
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = null;
                // The payload is optional, and jsonObject stays null without it. The SIGNUP case
                // checks for that; RIDE_WITH_ME and SEARCH_REQUEST do not, so a missing payload or
                // field there ends in a caught exception and a null result.
                if(null!= notificationExtras.getString("com.braraNia.deepLinkData.payLoad")) {
                    jsonObject = (JsonObject) parser.parse(notificationExtras.getString("com.braraNia.deepLinkData.payLoad"));
                }
                // A missing type key reads as 0 and opens nothing unless one of the case constants
                // equals 0.
                switch (notificationExtras.getInt("com.braraNia.deepLinkData.type")) {
                    case ZifyConstants.RIDE_REQUEST:
                        mIntent = new Intent(classContext, RideNotificationsActivity.class);
                        break;
                    case ZifyConstants.UPDATE_TRAVEL_PREF:
                        mIntent = new Intent(classContext, UpdateUserPrefActivity.class);
                        break;
                    case ZifyConstants.SIGNUP:
                        // Signup is offered only when the cached user's type is "guestUser";
                        // otherwise the result stays null.
                        User cachedUser = ZifyApplication.getInstance().getUserFromCache();
                        if (null != cachedUser && cachedUser.getUserType().equals("guestUser")) {
                            mIntent = new Intent(classContext, SignUpActivity.class);
                            if(null != jsonObject && null != jsonObject.get("promocode")) {
                                mIntent.putExtra("promocode", jsonObject.get("promocode").getAsString());
                            }
                        }
                        break;
                    case ZifyConstants.VIEW_STATEMENTS:
                        mIntent = new Intent(classContext, StatementActivity.class);
                        break;
                    case ZifyConstants.RIDE_WITH_ME:
                        mIntent = new Intent(classContext, RideWithMeActivity.class);
                        // Both ids are required. getAsLong on a missing field throws, so the whole
                        // lookup returns null.
                        long driveID = jsonObject.get("driveId").getAsLong();
                        long driverId = jsonObject.get("driverId").getAsLong();
                        mIntent.putExtra("com.braraNia.driveId", driveID);
                        mIntent.putExtra("com.braraNia.driverId", driverId);
                        break;
                    case ZifyConstants.SEARCH_REQUEST:
                        mIntent = new Intent(classContext, ChooseCarActivity.class);
                        // Rebuilds a one-seat driver search from the payload's coordinates,
                        // cities, merchant and departure time, with a fixed channel id.
                        DriverSearchForm driverSearchForm = new DriverSearchForm();
                        driverSearchForm.setSrcLat(jsonObject.get("srcLat").getAsDouble());
                        driverSearchForm.setSrcLong(jsonObject.get("srcLong").getAsDouble());
                        driverSearchForm.setDestLat(jsonObject.get("destLat").getAsDouble());
                        driverSearchForm.setDestLong(jsonObject.get("destLong").getAsDouble());
                        driverSearchForm.setCity(jsonObject.get("srcCity").getAsString());
                        driverSearchForm.setDestCity(jsonObject.get("destCity").getAsString());
                        driverSearchForm.setMerchantId(jsonObject.get("merchantId").getAsString());
                        driverSearchForm.setChannelId("ANDROID_APP");
                        driverSearchForm.setDepartureTime(jsonObject.get("departureTime").getAsString());
                        driverSearchForm.setNumOfSeats(1);
                        mIntent.putExtra("com.braraNia.driverSearchForm", driverSearchForm);
                        break;

                    default:
                        break;
                }
            }
        } catch (Throwable e){}
        return mIntent;
    }

    /**
     * Handles only reset-password and referral links from the same cached Bundle. Nothing is
     * caught here, so a missing payload or field throws to the caller.
     */
    public static Intent checkForDeepLinksForResetPassword(Activity classContext, LruCache<String, Bundle> bundleLruCache) {
        Intent mIntent = null;
        if (null != bundleLruCache.get("com.braraNia.deepLinkData.Bundle")) {
            Bundle notificationExtras = bundleLruCache.get("com.braraNia.deepLinkData.Bundle");
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = null;
            if(null!= notificationExtras.getString("com.braraNia.deepLinkData.payLoad")) {
                jsonObject = (JsonObject) parser.parse(notificationExtras.getString("com.braraNia.deepLinkData.payLoad"));
            }
            switch (notificationExtras.getInt("com.braraNia.deepLinkData.type")) {
                case ZifyConstants.RESET_PASSWORD:
                    mIntent = new Intent(classContext, ForgotPasswordActivity.class);
                    // Prefills the email from the payload's "emailid" field and sets
                    // reset_password_flag on the forgot-password screen.
                    mIntent.putExtra("email_prefill",jsonObject.get("emailid").getAsString());
                    mIntent.putExtra("reset_password_flag", true);
                    break;
                case ZifyConstants.REFER_AND_EARN:
                    mIntent = new Intent(classContext, SignupInitActivity.class);
                    // An empty userId string is stored as 0. Otherwise the field is read again as
                    // an int, so a non-numeric value throws.
                    int userId = Utils.isNullOrEmpty(jsonObject.get("userId").getAsString())?0:jsonObject.get("userId").getAsInt();
                    String countryCode = jsonObject.get("countryCode").getAsString();

                    // The referrer details are saved before the Intent is returned, so they
                    // persist even if the caller never starts it.
                    SharedprefClass.setReferrerUserId(FacebookSdk.getApplicationContext(), userId);
                    SharedprefClass.setReferrerCountryCode(FacebookSdk.getApplicationContext(), countryCode);
                    break;
                default:
                    break;
            }
        }
        return mIntent;
    }

    /**
     * Maps the type number in the cached "notificationData" Bundle to a screen. Only the two
     * handled numbers produce an Intent; any other type, or no cached Bundle, gives null.
     */
    public static Intent checkForPushClicks(Activity classContext) {
        Bundle notificationExtras = ZifyApplication.getInstance().getBundleCache().get("notificationData");
        Intent mIntent = null;
        if (null != notificationExtras) {
            switch (notificationExtras.getInt("com.braraNia.notification_type")){
                case 1:
                    mIntent = new Intent(classContext, RideNotificationsActivity.class);
                    break;
                case 6:
                    mIntent = new Intent(classContext, ChatRoomActivity.class);
                    // Before the chat Intent is returned, the stored chat user is loaded from
                    // QbUserTableDao into the application object.
                    QbUserTableDao qbUserTableDao = new QbUserTableDao(FacebookSdk.getApplicationContext());
                    ZifyApplication.getInstance().setQbUser(qbUserTableDao.getQbUser());
                    break;
            }
        }
        return mIntent;
    }

    /**
     * Runs after a successful login. It starts RemindAgainService with the "seOnboardingReminder"
     * action, configures and triggers sync for this user, then opens HomeActivity followed by any
     * verification screens VerificationHelper supplies. Finally it finishes the calling activity
     * with no transition animation.
     */
    public static void doPostLoginActivityNavigation(AppCompatActivity classContext, User userObject) {
        Intent service = new Intent(classContext, RemindAgainService.class);
        service.setAction("seOnboardingReminder");
        classContext.startService(service);
        SyncUtils.setupSync(userObject, FacebookSdk.getApplicationContext());
        SyncUtils.syncNow(FacebookSdk.getApplicationContext());

        Intent mainIntent = Utils.createIntentWithNoHistory(classContext,HomeActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(classContext);
        taskStackBuilder.addNextIntent(mainIntent);
        ArrayList<Intent> intentArrayList = null;
        // On API 19 the screens are launched through a one-shot PendingIntent built from the whole
        // list; if that intent was cancelled, only the home screen starts. On every other API
        // level TaskStackBuilder starts the stack.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            intentArrayList = new ArrayList<Intent>();
            intentArrayList.add(mainIntent);
            intentArrayList.addAll(VerificationHelper.getInstance().getIntentsForVerificationKitKat(classContext));
            final PendingIntent pendingIntent = PendingIntent.getActivities(FacebookSdk.getApplicationContext(), 90, (intentArrayList.toArray(new Intent[intentArrayList.size()])),
                    PendingIntent.FLAG_ONE_SHOT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                classContext.startActivity(mainIntent);
            }
        } else {
            VerificationHelper.getInstance().getIntentsForVerification(classContext, taskStackBuilder);
            taskStackBuilder.startActivities();
        }
        // Finishing here takes the login screen off the back stack, and
        // overridePendingTransition(0, 0) suppresses the exit animation.
        classContext.finish();
        classContext.overridePendingTransition(0, 0);
    }

    /**
     * Saves the logged-in user locally on a background thread. Then, on the main thread, it starts
     * chat and push registration and an asynchronous profile photo download. As with any
     * AsyncTask, each instance can be executed only once.
     */
    public static class PostLoginOperationsTask extends AsyncTask<Void,Void,Void> {

        private final Context context;
        private final User user;
        /**
         * Set to true when no stored user is found, or the stored one has no UserDocs; otherwise
         * it stays false.
         */
        private boolean isNewUser;
        private static final String TASK_TAG = "LoginUtils$PostLoginOperationsTask";

        public PostLoginOperationsTask(@NonNull User user, @NonNull Context context) {
            this.context = context;
            this.user = user;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Thread.currentThread().setName("PostLoginOperationsTask");
            UserDao userDao = new UserDao(context);
            // Guest data is deleted before the stored user is read and compared.
            userDao.deleteGuestUser();
            User user1 = userDao.getUser();
            if((null == user1) || null == user1.getUserDocs()) {
                isNewUser = true;
                userDao.insertOrUpdateUser(user);
            } else {
                // An existing user is rewritten only when it differs, by equals, from the user
                // just received.
                if (!user1.equals(user)) {
                    userDao.insertOrUpdateUser(user);
                }
            }

            // The globalization properties for this user are cached on the background thread as
            // well.
            ZifyApplication.getInstance().putGlobalizationPropertiesInCache(user);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Both service starts carry the user as a Parcelable extra.
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.braraNia.userData", this.user);

            try {
                Intent pendingIntent = new Intent(context, RegistrationIntentService.class);
                pendingIntent.putExtra("operation", RegistrationIntentService.REGISTER_CHAT_WITH_SERVER);
                pendingIntent.putExtras(bundle);
                context.startService(pendingIntent);

                // The same Bundle is reused. putExtras copies it, so userId, added after the first
                // start, reaches only this second Intent.
                Intent qbService = new Intent(context, RegistrationIntentService.class);
                qbService.putExtra("operation", RegistrationIntentService.REGISTER_GCM_WITH_SERVER);
                bundle.putInt("userId", user.getUserId());
                qbService.putExtras(bundle);
                context.startService(qbService);
            } catch (Exception e){
            }
            // The non-blocking form is used because onPostExecute runs on the main thread.
            invokeProfileDownload(context, user.getProfileImgUrl(), false);
        }
    }

}
