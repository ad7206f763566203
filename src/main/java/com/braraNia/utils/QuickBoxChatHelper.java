/*
 * Holds a single process-wide helper that sets up the QuickBlox SDK and its chat service, keeps an
 * in-memory map of conversations keyed by dialog id, and wraps QuickBlox calls for sessions, chat
 * login, sign-up, user lookup and private dialog creation. init must run before any method that
 * uses chatService, because that field is assigned only there; init also loads stored
 * conversations from ChatDao on the DB queue. Several wrappers take a QBTask: when it has no
 * callBack the call blocks and the result is left in task.data, otherwise the SDK reports
 * asynchronously. The helper also posts QuickBlox credentials to the backend, making up to three
 * attempts.
 */
package com.braraNia.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.quickblox.auth.QBAuth;
import com.quickblox.auth.session.QBSession;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.chat.utils.DialogUtils;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.braraNia.R;
import com.braraNia.backend.model.AllChatDbModel;
import com.braraNia.backend.model.GetQbUserDetailResponse;
import com.braraNia.backend.model.QbUserDetail;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.XmppApiManager;
import com.braraNia.database.ChatDao;
import com.braraNia.database.DBHelper;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.Request;
import com.braraNia.xmpp.ChatInteractor;
import com.braraNia.xmpp.ChatInteractorImpl;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import retrofit2.Response;

public final class QuickBoxChatHelper {

    public static final String QB_USER_KEY_CACHE = "key_qbuser";
    private static final String tag = QuickBoxChatHelper.class.getSimpleName();
    /**
     * Created eagerly when the class loads; getInstance hands out this one object.
     */
    private static final QuickBoxChatHelper instance = new QuickBoxChatHelper();
    public static final int TOTAL_NUMBER_OF_CHAT_MESSAGES = 50;
    public static final int TOTAL_NUMBER_CONVERSATIOS = 30;
    /**
     * Stays null until init runs, so connection listeners, login, logout and getCurrentUser need
     * init first.
     */
    private QBChatService chatService;
    /**
     * Filled by init's DB job and by updateCoversation. getUserConversations returns this same map
     * object, so callers' changes show up here.
     */
    private HashMap<String, AllChatDbModel> conversations = new HashMap<>();

    /**
     * Reads the app id, auth key, secret and account key from string resources, and turns push
     * notifications off.
     */
    public void init(@NonNull final Context context){
        QBSettings.getInstance()
                .init(context, context.getString(R.string.app_id)
                        , context.getString(R.string.auth_key)
                        , context.getString(R.string.auth_secret))
                .setAccountKey(context.getString(R.string.account_key)).setEnablePushNotification(false);
        // Sets the configuration builder before the service instance is fetched on the next line.
        QBChatService.setConfigurationBuilder(buildConfiguration());
        chatService = QBChatService.getInstance();
        QBChatService.setDefaultAutoSendPresenceInterval(30);
        // Loading runs on the DBHelper queue, so the map may still be empty when init returns. A
        // later row with the same dialog id replaces an earlier one.
        DBHelper.enqueue(new DBHelper.DbExec() {
            @Override
            public void execute() {
                for (AllChatDbModel chats : new ChatDao(context).getAllConversations()
                        ) {
                    conversations.put(chats.getChatDialogId(), chats);
                }
            }
        });
    }

    /**
     * Blocks on a network call, hence worker-thread only. Only IOException is caught; any other
     * exception leaves the method.
     */
    @WorkerThread
    public void sendQbUserToZifyServer(final QBUser qbUser, final User currentUser) {
        // 0 means nothing sent yet, 1..2 counts failed tries, 3 means every try failed, -1 means
        // success.
        int attempts = 0;
        do {
            try {
                // The map is rebuilt on every attempt from the same inputs.
                HashMap<String, String> map = new HashMap<>();
                map.put("userToken", currentUser.getUserToken());
                map.put("sessionId", "4461108");
                map.put("qbUserName", qbUser.getLogin());
                map.put("qbChatUserId", String.valueOf(qbUser.getId()));
                map.put("qbChatPswd", qbUser.getPassword());
                map.put("qbLastName", currentUser.getLastName());
                map.put("qbFirstName", currentUser.getFirstName());
                // A missing or empty profile image URL is sent as an empty string.
                map.put("qbProfilePicUrl", TextUtils.isEmpty(currentUser.getProfileImgUrl()) ? "" : currentUser.getProfileImgUrl());
                // Booleans go to the server as "1" or "0".
                map.put("isGlobal", String.valueOf(currentUser.isGlobal() ? 1 : 0));
                map.put("isGlobalPayment", String.valueOf(currentUser.isGlobalPayment() ? 1 : 0));
                Response<SuccessFailureResponse> response = (new XmppApiManager()).getXmppApi().saveQbUser(map).execute();
                if (response.isSuccessful()) {
                    SuccessFailureResponse responseData = response.body();
                    // A message code of 0 counts as a failed save, as does an HTTP error status.
                    if (responseData.getMessageCode() == 0) {
                        attempts++;
                        LogUtils.LOGW(tag, "saveQBChatUserInfo Failed. Response="
                                + responseData.getMessage() + " attemps left " + attempts);
                    } else {
                        // -1 fails the loop's attempts > 0 test, so the loop ends after a success.
                        attempts = -1;
                    }
                } else {
                    attempts++;
                }
            } catch (final IOException e) {
                LogUtils.LOGE(tag, "saveQBChatUserInfo", e);
                attempts++;
            }
        } while (attempts < 3 && attempts > 0);
        // The sync flag is cleared only when all three tries failed and the user has no stored
        // QbUserInfo.
        if (attempts == 3 && currentUser.getQbUserInfo() == null) {
            LogUtils.LOGW(tag, "saveQBChatUserInfo attempts exhausted");
            SharedprefClass.setIsQbSyncedWithZify(ZifyApplication.getInstance().getApplicationContext(), false);
        }
    }

    /**
     * Same retry rules as the QBUser overload, but the credentials come from QbUserInfo. The chat
     * user id is already a string there.
     */
    @WorkerThread
    public void sendQbUserToZifyServer(final QbUserInfo qbUserInfo, final User currentUser) {
        int attempts = 0;
        do {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("userToken", currentUser.getUserToken());
                map.put("sessionId", "4461108");
                map.put("qbUserName", qbUserInfo.getQbUserName());
                map.put("qbChatUserId", qbUserInfo.getQbChatUserId());
                map.put("qbChatPswd", qbUserInfo.getQbUserPassword());
                map.put("qbLastName", currentUser.getLastName());
                map.put("qbFirstName", currentUser.getFirstName());
                map.put("qbProfilePicUrl", TextUtils.isEmpty(currentUser.getProfileImgUrl()) ? "" : currentUser.getProfileImgUrl());
                map.put("isGlobal", String.valueOf(currentUser.isGlobal() ? 1 : 0));
                map.put("isGlobalPayment", String.valueOf(currentUser.isGlobalPayment() ? 1 : 0));
                Response<SuccessFailureResponse> response = (new XmppApiManager()).getXmppApi().saveQbUser(map).execute();
                if (response.isSuccessful()) {
                    SuccessFailureResponse responseData = response.body();
                    if (responseData.getMessageCode() == 0) {
                        attempts++;
                        LogUtils.LOGW(tag, "saveQBChatUserInfo Failed. Response="
                                + responseData.getMessage() + " attemps left " + attempts);
                    } else {
                        attempts = -1;
                    }
                } else {
                    attempts++;
                }
            } catch (final Exception e) {
                LogUtils.LOGE(tag, "saveQBChatUserInfo", e);
                attempts++;
            }
        } while (attempts < 3 && attempts > 0);
        if (attempts == 3 && currentUser.getQbUserInfo() == null) {
            LogUtils.LOGW(tag, "saveQBChatUserInfo attempts exhausted");
            SharedprefClass.setIsQbSyncedWithZify(ZifyApplication.getInstance().getApplicationContext(), false);
        }
    }

    /**
     * With no callback the lookup blocks and returns the detail list, or null when the response is
     * null. With a callback it returns null at once and the list reaches the callback.
     */
    public ArrayList<QbUserDetail> getQbUser(int qbChatID
            , @Nullable final Request<ArrayList<QbUserDetail>> callback) throws IOException {
        final ChatInteractor interactor = new ChatInteractorImpl();
        if(callback == null) {
            GetQbUserDetailResponse response = interactor.getQbUserDetails(null, String.valueOf(qbChatID));
            if(response != null){
                return response.getQbUserDetail();
            }
        }else {
            interactor.getQbUserDetails(new Request<GetQbUserDetailResponse>() {
                @Override
                public void onSuccess() {
                    GetQbUserDetailResponse response = getData();
                    // Copies the list into the caller's Request before onSuccess, so the caller
                    // reads it with getData.
                    callback.setData(response.getQbUserDetail());
                    callback.onSuccess();
                }

                @Override
                public void onFailure(String reason, int statusCode) {
                    callback.onFailure(reason, statusCode);
                }
            }, String.valueOf(qbChatID));
        }
        return  null;
    }

    /**
     * Delegates to the chat service, so init must have run.
     */
    public void setConnectionListener(ConnectionListener listener){
        chatService.addConnectionListener(listener);
    }

    public void removeConnectionLIistener(ConnectionListener listener){
        chatService.removeConnectionListener(listener);
    }

    /**
     * Keep-alive, auto-join, stream management resumption and reconnection are all switched on, so
     * the SDK can try to restore a dropped connection.
     */
    private static QBChatService.ConfigurationBuilder buildConfiguration() {
        QBChatService.ConfigurationBuilder builder = new QBChatService.ConfigurationBuilder();
        builder.setSocketTimeout(0)
                .setKeepAlive(true)
                .setAutojoinEnabled(true)
                .setUseStreamManagementResumption(true)
                .setReconnectionAllowed(true);
        return builder;
    }

    /**
     * Adds the entry, or replaces any entry already held for this dialog id.
     */
    public void updateCoversation(String dialogId, AllChatDbModel model) {
        this.conversations.put(dialogId, model);
    }

    /**
     * Adapts a QuickBlox callback. When callBack is set, results and errors go to it, on the main
     * thread by default or on the reporting thread after notOnUiThread. When callBack is null a
     * result is kept in data and errors are dropped.
     */
    public static class QBTask<T> implements QBEntityCallback<T>{
        /**
         * Volatile, so a change made on another thread is seen by the thread that delivers the
         * result.
         */
        private volatile boolean postToUiThread;
        public QBEntityCallback<T> callBack;
        public T data;
        /**
         * Bound to the main looper when the task is built, so posted callbacks run on the UI
         * thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public QBTask() {
            this.postToUiThread = true;
        }

        public void notOnUiThread(){
            this.postToUiThread = false;
        }

        @Override
        public void onSuccess(T result, final Bundle bundle) {
            if(this.callBack != null) {
                if(this.postToUiThread){
                    this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            QBTask.this.callBack.onSuccess(result, bundle);
                        }
                    });
                }else {
                    this.callBack.onSuccess(result, bundle);
                }
            }else {
                // Written on whatever thread the SDK reports on; a reader must not look at data
                // before this runs.
                this.data = result;
            }
        }

        @Override
        public void onError(final QBResponseException e) {
            if (this.callBack == null) {
                return;
            }
            if (this.postToUiThread) {
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        QBTask.this.callBack.onError(e);
                    }
                });
            } else {
                this.callBack.onError(e);
            }
        }
    }

    /**
     * With no task, the session is created and the chat login runs synchronously on this thread,
     * and a failed login throws unless chat is logged in already. The session's user id is copied
     * into qbUser first. With a task, both steps run asynchronously, and the login reports to the
     * task only when it has a callBack.
     */
    public void loginToChat(final QBUser qbUser, @Nullable final  QBTask<Void> task){
        // This task posts to the main thread by default, so loginWithSession runs there. That is
        // why the blocking login below is moved to a new thread.
        QBTask qbTaskCreateSession = new QBTask<>();
        qbTaskCreateSession.callBack = new QBEntityCallback<QBSession>() {
            @Override
            public void onSuccess(QBSession qbSession, Bundle bundle) {
                loginWithSession(qbSession, bundle);
            }

            public void loginWithSession(QBSession session, Bundle bundle){
                if(session != null) {
                    qbUser.setId(session.getUserId());
                    // With a callBack on the task, the asynchronous login reports to it. Otherwise
                    // a blocking login runs on a fresh thread and its failures are only logged.
                    if(task != null && task.callBack != null) {
                        chatService.login(qbUser, task);
                    }else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    chatService.login(qbUser);
                                } catch (IOException | SmackException | XMPPException e) {
                                    LogUtils.LOGE(tag, "Chat login failed");
                                }
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void onError(QBResponseException e) {
                // This callback is used only when the session is created asynchronously, which
                // happens only when task is non-null.
                task.onError(e);
            }
        };

        // Blocking path: create the session, copy its user id into qbUser, then log in on the
        // caller's thread.
        if(task == null){
            try {
                qbUser.setId(QBAuth.createSession(qbUser).perform().getUserId());
                chatService.login(qbUser);
            } catch (SmackException.AlreadyLoggedInException e) {
                // The caller goes on with the chat login it already has.
            } catch (XMPPException | IOException | SmackException e) {
                throw new IllegalStateException("Chat login failed", e);
            }
        }else {
            // The user id is copied and the login started in qbTaskCreateSession's callback once
            // the session exists.
            QBAuth.createSession(qbUser).performAsync(qbTaskCreateSession);
        }
    }

    /**
     * Logs out first, then destroys the service. If logout throws, destroy is not reached.
     */
    public void logoutFromQb() throws QBResponseException, SmackException.NotConnectedException {
        chatService.logout();
        chatService.destroy();
    }

    /**
     * Creates a session with no user attached, blocking the calling thread.
     */
    public static QBSession createGlobalSession() throws QBResponseException {
        return QBAuth.createSession().perform();
    }

    public static void createUserSession(QBUser currentUser, QBTask<QBSession> task){
        QBAuth.createSession(currentUser).performAsync(task);
    }

    @WorkerThread
    public void signUp(QBUser currentUser, final QBTask<QBUser> task) throws QBResponseException {
        if(task.callBack == null) {
            task.data = QBUsers.signUp(currentUser).perform();
        }else {
            QBUsers.signUp(currentUser).performAsync(task.callBack);
        }
    }

    /**
     * With a callBack the task itself goes to the SDK, so its thread posting applies and async
     * errors reach onError.
     */
    public void getUserByLogin(final String userName, final QBTask<QBUser> task){
        QBEntityCallback<QBUser> callback = task.callBack;
        try {
            if (callback == null) {
                task.data = QBUsers.getUserByLogin(userName).perform();
            } else {
                QBUsers.getUserByLogin(userName).performAsync(task);
            }
        }catch (QBResponseException qbResponseException){
            LogUtils.LOGI(tag, "User "+userName+" not found");
            task.data = null;
        }
    }

    /**
     * Builds a PRIVATE dialog with the given user. Without a task it blocks and returns the
     * created dialog, or null on a QuickBlox error. With a task it always returns null and the
     * dialog arrives through the task.
     */
    public QBChatDialog createDialogWithSelectedUser(QBUser currentUser, @Nullable QBTask<QBChatDialog> task) {
        QBChatDialog dialog =  DialogUtils.buildDialog(currentUser);
        dialog.setType(QBDialogType.PRIVATE);
        if(task == null) {
            try {
                return  QBRestChatService.createChatDialog(dialog).perform();
            } catch (QBResponseException e) {
                LogUtils.LOGE(tag, "ssad", e, false);
                return null;
            }
        }else {
            QBRestChatService.createChatDialog(dialog).performAsync(task);
            return null;
        }
    }

    public static QuickBoxChatHelper getInstance() {
        return instance;
    }

    public QBUser getCurrentUser(){
        return chatService.getUser();
    }

    public QBChatService getChatService() {
        return chatService;
    }

    /**
     * Returns a new list, so callers can change it without touching the map. HashMap gives no set
     * order.
     */
    public ArrayList<AllChatDbModel> getallChats(){
        return new ArrayList<>(conversations.values());
    }

    public HashMap<String, AllChatDbModel> getUserConversations() {
        return conversations;
    }

    /**
     * Every '@' in the name becomes '-'. The password is that name, '_' and a random long, which
     * may be negative, and it ends up between 8 and 40 characters long.
     */
    public String[] generateUserNameAndPassword(@NonNull String zifyUserName) {
        String[] namePass = new String[2];
        String userName = zifyUserName.replace("@", "-");
        String password = userName + "_" + new SecureRandom().nextLong();
        // Example: name "ab" with random 5 gives "ab_5", length 4. Indices 4, 5, 6 and 7 are
        // appended to give "ab_54567", length 8. Each index is below 8, so each adds one digit.
        if (password.length() < 8) {
            StringBuilder builder = new StringBuilder(password);
            for (int i = password.length(); i < 8; ++i) {
                builder.append(i);
            }
            password = builder.toString();
        } else if (password.length() > 40) {
            // Longer passwords keep only their first 39 characters; a 45-character one drops to
            // 39.
            password = password.substring(0, 39);
        }
        namePass[0] = userName;
        namePass[1] = password;
        return namePass;
    }

    /**
     * Reads the database on the calling thread. If a stored conversation matches the user's chat
     * id, the first one becomes the callback's data. onSuccess is called either way, and with no
     * match no data is set.
     */
    public static void startOutGoingChat(final QbUserInfo qbUserInfo
            , final Request<AllChatDbModel> callback) {
        LogUtils.LOGI(tag, "Initiating chat.. "+qbUserInfo.toString(), true);
        ChatDao dao = new ChatDao(ZifyApplication.getInstance().getApplicationContext());
        ArrayList<AllChatDbModel> conversations = dao.getRowsFromKeyValue("sender_qid", ""+qbUserInfo.getQbChatUserId());
        if(conversations != null && !conversations.isEmpty()){
            callback.setData(conversations.get(0));
            callback.onSuccess();
        }else {
            callback.onSuccess();
        }
    }
}
