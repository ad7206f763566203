/*
 * Runs registration steps on an IntentService worker thread, one queued intent at a time, chosen
 * by the integer operation extra. Operation 3 (REGISTER_CHAT_WITH_SERVER) sets up the chat account
 * for the cached user and then broadcasts ACTION_QBSIGNIN_DONE, which ZifyChatService uses to
 * start its chat session. Operation 2 (REGISTER_GCM_WITH_SERVER) sends the OneSignal subscription
 * id to the backend and makes sure background sync is on. Each handled operation adds to a step
 * counter, and ACTION_REGISTRATION_DONE is broadcast when that counter reaches 3 or when any step
 * throws.
 */
package com.braraNia.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.onesignal.OneSignal;
import com.braraNia.backend.backgroundsync.SyncUtils;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.database.QbUserTableDao;
import com.braraNia.gcm.GcmApiHandler;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.notification.util.PushRegistrationHelper;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.QuickBoxChatHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.ZifyConstants;

import static com.braraNia.utils.LogUtils.LOGE;
import static com.braraNia.utils.LogUtils.LOGI;

public class RegistrationIntentService extends IntentService {
    public static final int SYNC_PUSH_NOTIF_TOKEN = 1,
            REGISTER_CHAT_WITH_SERVER = 3,
            SETUP_APPVIRALITY_FLYER = 4,
            REGISTER_GCM_WITH_SERVER = 2;
    public static final String INTENT_OPERATION = "operation",
            USER_DATA_EXTRA = "com.braraNia.userData",
            USERID = "userId";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    private static final String[] defaultTopics = {"global"};
    private final GcmApiHandler gcmApiHandler;
    /**
     * Counts operations completed by this service instance, so it only grows across intents that
     * the same instance handles before it is destroyed; an operation that throws is not counted.
     */
    private int registrationSteps = 0;

    public RegistrationIntentService() {
        super("RegistrationIntentService");
        gcmApiHandler = new GcmApiHandler();
        // With redelivery on, an intent whose handling was cut short by the process being killed
        // is delivered again when the service restarts.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null && intent.hasExtra(INTENT_OPERATION)) {
                // A value that is unknown or not stored as an int (read back as -1) matches no
                // case and does nothing.
                switch (intent.getIntExtra(INTENT_OPERATION, -1)) {
                    case REGISTER_CHAT_WITH_SERVER:
                        final User userFromCache = ZifyApplication.getInstance()
                                .getUserFromCache();
                        registerChatUser(userFromCache);
                        registrationSteps++;
                        break;
                    case REGISTER_GCM_WITH_SERVER:
                        registerWithGcm();
                        registrationSteps++;
                        break;
                }
            }
        } catch (Throwable error) {
            // Even on failure the done event is sent, so receivers of ACTION_REGISTRATION_DONE
            // still get it when a step throws.
            BroadcastNotifier broadcastNotifier = BroadcastNotifier.getInstance(getApplicationContext());
            broadcastNotifier.broadcast(ZifyConstants.ACTION_REGISTRATION_DONE);
            LOGE("RegistrationIntentService", "Caught while registering", error);
        }
        // Fires when the counter equals exactly 3, e.g. after the third completed operation
        // handled by one instance; a fourth does not fire it again.
        if (registrationSteps == 3) {
            final BroadcastNotifier broadcastNotifier =
                    BroadcastNotifier.getInstance(getApplicationContext());
            broadcastNotifier.broadcast(ZifyConstants.ACTION_REGISTRATION_DONE);
        }
    }

    private void registerChatUser(User user) {
        // Credentials derived from the email are used only when the user has no chat info yet; a
        // null cached user throws here and is caught in onHandleIntent.
        final String[] result = QuickBoxChatHelper.getInstance()
                .generateUserNameAndPassword(user.getEmailId());
        final QbUserTableDao qbUserTableDao = new QbUserTableDao(getApplicationContext());
        try {
            // The stored chat user row is cleared first so a previous account's record does not
            // outlive this registration; a failed delete is ignored and the rest still runs.
            try {
                qbUserTableDao.deleteQbUser();
            } catch (Throwable ignore) {
            }
            QbUserInfo qbUserInfo = user.getQbUserInfo();
            if (qbUserInfo == null) {
                FirebaseChatHelper.getInstance()
                        .registerUserToFirebase(result, user, getApplicationContext());
            } else {
                qbUserTableDao.updateOrInsert(qbUserInfo);
                FirebaseChatHelper.getInstance().loginUserToFirebase(user);
                ZifyApplication.getInstance().setFirebaseUser(qbUserInfo);
            }
        } catch (Exception ignore) {
            LOGE("RegistrationIntentService", "QBUSER", ignore);
        }
        // Sent whether or not the steps above failed; ZifyChatService reacts by reloading the chat
        // user from the table written above and starting its session.
        BroadcastNotifier broadcastNotifier = BroadcastNotifier.getInstance(getApplicationContext());
        broadcastNotifier.broadcast(ZifyConstants.ACTION_QBSIGNIN_DONE);
    }

    private void registerWithGcm() {
        LOGI("RegistrationIntentService", "Registering with GCM. Timestamp=" + System.currentTimeMillis());
        try {
            User user = ZifyApplication.getInstance().getUserFromCache();
            // The OneSignal subscription user id is used as the push token, and it is stored in
            // preferences even when null or empty.
            String token = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus()
                    .getUserId();
            SharedprefClass.setPushToken(getApplicationContext(), token);
            LOGI("RegistrationIntentService", "One Signal Player iD: " + token);
            // Only a non-empty id is sent to the backend, and the sent flag records the outcome;
            // with an empty id the flag keeps its earlier value.
            if (!TextUtils.isEmpty(token)) {
                LOGI("RegistrationIntentService", "No token in server ... Registering with new");
                boolean isSuccess = PushRegistrationHelper.registerAPI(
                        PushRegistrationHelper.getRegistrationParams(getApplicationContext(), user, token)
                );
                if (!isSuccess) {
                    LOGI("RegistrationIntentService", "Failed to complete token refresh");
                    SharedprefClass.setIsGCMTokenSentToServer(this, false);
                } else {
                    SharedprefClass.setIsGCMTokenSentToServer(this, true);
                }
            }
            if (!SyncUtils.isSyncOn(getApplicationContext())) {
                SyncUtils.turnOnSync(getApplicationContext());
            }
        } catch (Throwable t) {
            // Any throw, including one from the registration call, marks the token as not sent.
            LOGE("RegistrationIntentService", "Failed to complete token refresh", t);
            SharedprefClass.setIsGCMTokenSentToServer(this, false);
        }
    }
}
