/*
 * Keeps a QuickBlox chat session alive for the stored chat user and turns its incoming events into
 * local database rows and app broadcasts. onCreate registers for local broadcasts and calls
 * initChatSession, which loads the chat user and cached conversations and starts a
 * ChatConnectionThread. That thread signs in, logs into chat, attaches the two listeners,
 * downloads conversations when none are stored, and starts presence and the push subscription,
 * retrying on failure. IncomingMessageListener writes each message on the DBHelper queue, updates
 * the in-memory conversation map and broadcasts ACTION_INCOMING_CHAT. ACTION_QBSIGNIN_DONE starts
 * a session that is not yet active, ACTION_LOGOUT stops the thread, and onDestroy signs out on a
 * separate thread.
 */
package com.braraNia.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBChatDialogMessageListener;
import com.quickblox.chat.listeners.QBMessageStatusListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.messages.services.SubscribeService;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.broadcastreceivers.LocalBroadCastReceiver;
import com.braraNia.backend.model.AllChatDbModel;
import com.braraNia.backend.model.GetQbUserDetailResponse;
import com.braraNia.backend.model.QbUserDetail;
import com.braraNia.backend.model.UserChatDbModel;
import com.braraNia.database.ChatDao;
import com.braraNia.database.DBHelper;
import com.braraNia.database.QbUserTableDao;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.QuickBoxChatHelper;
import com.braraNia.xmpp.ChatInteractorImpl;
import com.braraNia.xmpp.QbDialogAdapterImpl;
import com.braraNia.utils.ZifyConstants;
import com.braraNia.database.DBConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.braraNia.utils.LogUtils.LOGE;
import static com.braraNia.utils.LogUtils.LOGI;
import static com.braraNia.utils.LogUtils.LOGW;

public class ZifyChatService extends Service implements LocalBroadCastReceiver.OnBroadCastEventReceived {
    public static final String BROADCAST_KEY_INCOMING_CHAT = "incomingChatMessage";
    public static final String BROADCAST_KEY_INCOMING_ALLCHATS = "incomingallchat";
    private static final String TAG = ZifyChatService.class.getSimpleName();

    /**
     * Read by the connection thread on each pass; interrupt() sets it to null, so a new session
     * must reload it from the database in initChatSession.
     */
    private QBUser chatUser;
    private IBinder binder = new LocalBinder();
    /**
     * Conversations keyed by dialog id as a string. The map is replaced by initChatSession and
     * setLoadedUserConversations and set to null in onDestroy, so every reader checks it for null
     * first.
     */
    private HashMap<String, AllChatDbModel> userConversations = new HashMap<>();
    /**
     * True once a session has been started for a stored user; cleared on destroy and logout so
     * that a later sign-in event can start a new one.
     */
    private AtomicBoolean chatActive = new AtomicBoolean(false);
    private AtomicBoolean pushReady = new AtomicBoolean(false);

    /**
     * Java allows start() only once on a Thread, so a used thread is replaced before a restart.
     */
    private ChatConnectionThread chatThread = new ChatConnectionThread();
    // Held by the service, so a restarted thread adds the same listeners again instead of new ones.
    private final IncomingMessageListener incomingMessageListener = new IncomingMessageListener();
    private final MessageStatusListener messageStatusListener = new MessageStatusListener();

    @Override
    public void onCreate() {
        LOGW(TAG, "ZifyChatService onCreate called. Starting up .....");
        LocalBroadCastReceiver.getInstance().addListener(this);
        initChatSession();
    }

    private void initChatSession() {
        // Without a stored chat user nothing starts and chatActive stays false, leaving the
        // session to a later ACTION_QBSIGNIN_DONE.
        chatUser = new QbUserTableDao(getApplicationContext()).getQbUser();
        userConversations = QuickBoxChatHelper.getInstance().getUserConversations();
        if (chatUser != null) {
            // A thread still inside its retry loop is left alone, so only one connection thread
            // works at a time.
            if(!chatThread.isRunning()){
                if (chatThread.getState() != Thread.State.NEW) {
                    chatThread = new ChatConnectionThread();
                }
                chatThread.start();
            }
            // Set even when an already running thread was kept, so sign-in events that arrive
            // while it works do not start another.
            chatActive.set(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            LOGW(TAG, "ZifyChatService on destroy called. Cleaning up .....");
            chatActive.set(false);
            LocalBroadCastReceiver.getInstance().removeListener(this);
            // Sign-out makes network calls, so it runs on its own thread instead of the main
            // thread that calls onDestroy.
            new LogoutThread().start();
            userConversations = null;
            // With the count past the loop limit and running cleared by interrupt(), the
            // connection thread leaves its loop at the next check, and a sleep between retries is
            // cut short.
            chatThread.retryCount = 5;
            chatThread.interrupt();

            QuickBoxChatHelper.getInstance().getChatService().stopAutoSendPresence();
            QuickBoxChatHelper.getInstance().getChatService().enterInactiveState();
        } catch (Throwable ignore) {

        }
    }

    public void setLoadedUserConversations(final HashMap<String, AllChatDbModel>
                                                   chatWithName) {
        userConversations = chatWithName;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests do no work, and the system does not recreate the service for them after
        // it is killed; the session is set up in onCreate, whenever the service is created.
        return START_NOT_STICKY;
    }

    @Override
    public void onBroadcastReceived(int eventId, Bundle broadbackCastBundle) {
        switch (eventId) {
            case ZifyConstants.ACTION_QBSIGNIN_DONE:
                //Start chat thread
                pushReady.set(true);
                if (pushReady.get() && !chatActive.get()) {
                    initChatSession();
                }
                break;
            case ZifyConstants.ACTION_LOGOUT:
                // interrupt() clears chatUser and stops the retry loop; clearing chatActive lets
                // the next sign-in event start a fresh session.
                chatThread.interrupt();
                chatActive.set(false);
                break;
        }
    }

    private void preloadProfilePicture(final String customData) {
        try {
            // Integer.MIN_VALUE is Glide's original-size value, so the image is fetched at full
            // size into Glide's cache without being shown; any failure is only logged.
            Glide
                    .with(ZifyApplication.getInstance().getApplicationContext())
                    .load(customData)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        } catch (Throwable ignore) {
            LOGE(TAG, "Profile picture downlad failed./..");
        }
    }

    /**
     * Static, so it holds no reference to the destroyed service; it runs the chat logout and then
     * the REST sign-out, logging any failure.
     */
    private static class LogoutThread extends Thread {
        @Override
        public void run() {
            LOGW(ZifyChatService.getTag(), "Logging out from quickblox");
            try {
                QuickBoxChatHelper.getInstance().logoutFromQb();
                QBUsers.signOut();
            } catch (Throwable error) {
                LOGE(getTag(),
                        "Logout failed", error, false);
            }
        }
    }

    /**
     * Called by QuickBlox for each incoming dialog message; the database and network work is
     * pushed onto the DBHelper queue so that the callback returns at once.
     */
    class IncomingMessageListener implements QBChatDialogMessageListener {
        private final String tag = IncomingMessageListener.class.getSimpleName();

        IncomingMessageListener() {
            LOGI(tag, "Setup incoming chat message listener", false);
        }

        @Override
        public void processMessage(final String dialogId,
                                   final QBChatMessage message,
                                   final Integer senderId) {
            LOGW(tag, "Incoming message -> " + message.toString());
            // After onDestroy the map is null, and incoming messages are dropped without being
            // stored or broadcast.
            if(userConversations != null) {
                final AllChatDbModel existingChat =
                        userConversations
                                .get(String.valueOf(message.getDialogId()));
                final ChatDao chatDao = new ChatDao(ZifyApplication.getInstance().getApplicationContext());
                LOGW(tag, "Chat from DB" + (existingChat == null ? "null" : existingChat.toString()));
                // A known dialog is updated from its cached entry; an unknown one needs the
                // sender's details fetched first.
                if (existingChat != null) {
                    DBHelper.enqueue(new DBHelper.DbExec() {
                        @Override
                        public void execute() {
                            AllChatDbModel newChatElement = new AllChatDbModel();
                            newChatElement.setLastReceivedMsg(message.getBody());
                            newChatElement
                                    .setChattingWithName(existingChat.getChattingWithName());
                            newChatElement.setChatDialogId(message.getDialogId());
                            // The conversation's last-message time is the local receive time,
                            // while the stored message below uses the send time from the server.
                            newChatElement
                                    .setLastMsgReceivedTimestamp(
                                            String.valueOf(System.currentTimeMillis()));
                            newChatElement.setSenderId(message.getSenderId() + "");
                            newChatElement.setProfilePhoto(existingChat.getProfilePhoto());
                            // Unread count grows by one per message, e.g. a cached 2 becomes 3;
                            // the new element replaces the cached one in the map below, so the
                            // next message counts on from 3.
                            newChatElement
                                    .setUnreadMsgCount(existingChat.getUnreadMsgCount() + 1);
                            // persist message to db since this is a bg thread
                            chatDao.updateOrInsertConversation(newChatElement);
                            //store the message in db
                            UserChatDbModel userChatDbModel = new UserChatDbModel();
                            userChatDbModel.setMessage(message.getBody());
                            userChatDbModel.setChatDialogId(message.getDialogId());
                            // getDateSent is in seconds and the stored timestamp is in
                            // milliseconds, e.g. 12 becomes 12000.
                            userChatDbModel
                                    .setTimestamp(String.valueOf(message.getDateSent() * 1000L));
                            userChatDbModel.setSenderId(message.getSenderId() + "");
                            userChatDbModel.setChatStatus(DBConstants.ChatMessages.STAT_RCVD);
                            userChatDbModel.setIsMe(DBConstants.ChatMessages.IS_OTHER);
                            userChatDbModel.setChatId(message.getId());
                            chatDao.insertOrUpdateChatMessage(userChatDbModel);

                            // Checked again inside the queued task because onDestroy may have set
                            // the map to null between enqueueing and running.
                            if (ZifyChatService.this.userConversations != null) {
                                ZifyChatService
                                        .this.userConversations
                                        .put(String.valueOf(existingChat
                                                        .getChatDialogId()),
                                                newChatElement
                                        );
                            }

                            broadcastIncomingMessage(message, newChatElement);
                        }
                    });
                } else {
                    DBHelper.enqueue(new DBHelper.DbExec() {
                        @Override
                        public void execute() {
                            //broadcast the message to the live screen.
                            QBUser qbMessageSender = null;
                            try {
                                // Only the first returned detail is used; if none is found or the
                                // lookup fails with one of the two caught exceptions,
                                // qbMessageSender stays null and the message is neither stored nor
                                // broadcast.
                                final ArrayList<QbUserDetail>
                                        usersList =
                                        QuickBoxChatHelper.getInstance().getQbUser
                                                (senderId, null);
                                final QbUserDetail qbUserDetail =
                                        usersList != null ?
                                                usersList.get(0) : null;
                                if (qbUserDetail != null) {
                                    qbMessageSender = new QBUser();
                                    qbMessageSender.setFullName(qbUserDetail.getQbFirstName()
                                            + " " + qbUserDetail.getQbLastName());
                                    qbMessageSender.setCustomData(qbUserDetail.getQbProfileUrl());
                                    // The backend user id string must parse as an int, or the
                                    // parse throws out of the task.
                                    qbMessageSender.setId(Integer.parseInt(qbUserDetail.getUserId()));
                                }
                            } catch (QBResponseException e) {
                                LOGE(tag, "Couldnt fetch user for chat.");
                            } catch (IOException e) {
                                LOGE(tag, "Couldnt fetch user for chat.");
                            }
                            if (qbMessageSender != null) {
                                // A new conversation gets no unread count here, and its
                                // last-message time is the server send time, unlike on the
                                // known-dialog path.
                                AllChatDbModel newChatElement = new AllChatDbModel();
                                newChatElement.setLastReceivedMsg(message.getBody());
                                newChatElement.setChattingWithName(qbMessageSender.getFullName());
                                newChatElement.setChatDialogId(message.getDialogId());
                                newChatElement
                                        .setLastMsgReceivedTimestamp(
                                                String.valueOf(message.getDateSent() * 1000L));
                                newChatElement.setSenderId(message.getSenderId() + "");
                                newChatElement
                                        .setProfilePhoto(qbMessageSender.getCustomData() + "");
                                // persist message to db since this is a bg thread
                                chatDao.updateOrInsertConversation(newChatElement);
                                //store the message in db
                                UserChatDbModel userChatDbModel = new UserChatDbModel();
                                userChatDbModel.setMessage(message.getBody());
                                userChatDbModel.setChatDialogId(message.getDialogId());
                                userChatDbModel
                                        .setTimestamp(String.valueOf(message.getDateSent() * 1000L));
                                userChatDbModel.setSenderId(message.getSenderId() + "");
                                userChatDbModel.setChatStatus(DBConstants.ChatMessages.STAT_RCVD);
                                userChatDbModel.setIsMe(DBConstants.ChatMessages.IS_OTHER);
                                userChatDbModel.setChatId(message.getId());
                                chatDao.insertOrUpdateChatMessage(userChatDbModel);
                                if (userConversations != null) {
                                    userConversations.put(String.valueOf(message.getDialogId()),
                                            newChatElement);
                                }
                                //preload the profile picture
                                preloadProfilePicture(qbMessageSender.getCustomData());
                                //limit the stored conversations
                                chatDao.limitConversations();
                                broadcastIncomingMessage(message, newChatElement);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void processError(String dialogId, QBChatException exception, QBChatMessage message,
                                 Integer senderId) {
        }

        /**
         * Receivers read the QuickBlox message under BROADCAST_KEY_INCOMING_CHAT and the updated
         * conversation under BROADCAST_KEY_INCOMING_ALLCHATS; the bundle carries this class's
         * loader so those types can be read back.
         */
        private void broadcastIncomingMessage(QBChatMessage message, AllChatDbModel newChatElement) {
            LOGW(tag, "Broadcasting incoming chat message");
            final Bundle bundle = new Bundle(getClass().getClassLoader());
            bundle.putSerializable(BROADCAST_KEY_INCOMING_CHAT, message);
            bundle.putParcelable(BROADCAST_KEY_INCOMING_ALLCHATS, newChatElement);
            BroadcastNotifier
                    broadcastManager =
                    BroadcastNotifier
                            .getInstance(ZifyApplication.getInstance().getApplicationContext());
            broadcastManager.broadcast(ZifyConstants.ACTION_INCOMING_CHAT, bundle);
        }
    }

    /**
     * Static and stateless, so the single instance held by the service can be added to the status
     * manager on every connection attempt.
     */
    private static class MessageStatusListener implements QBMessageStatusListener {
        @Override
        public void processMessageDelivered(String messageId, String dialogId, Integer userId) {
            final ChatDao chatDao = new ChatDao(ZifyApplication
                    .getInstance().getApplicationContext());
            // On a delivery report, sets status 1 on the stored row for that dialog and message
            // id; read reports change nothing.
            chatDao.updateChatMessageStatus(dialogId, messageId, 1);
        }

        @Override
        public void processMessageRead(String messageId, String dialogId, Integer userId) {
        }
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Clients that bind get this object, which adds no methods of its own.
     */
    private class LocalBinder extends Binder {

    }

    private class ChatConnectionThread extends Thread {
        /**
         * Counts passes of the run loop; each new thread object starts again from 0.
         */
        private int retryCount = 0;
        /**
         * Volatile because interrupt() writes it from the main thread while run() reads it on this
         * thread.
         */
        private volatile boolean running = false;

        @Override
        public void run() {
            // Set first so isRunning reports true for the whole loop and initChatSession does not
            // start a second thread.
            running = true;
            do {
                try {
                    // With no chat user, or after a stop, a pass does nothing and the loop counts
                    // on without sleeping.
                    if(chatUser != null && running) {
                        LOGI(TAG, "\n------Chat thread is up an running ------\n", false);
                        LOGI(TAG, "Sign In....", false);
                        // REST sign-in comes before the chat login, and listeners are added only
                        // once the chat connection exists.
                        QBUsers.signIn(chatUser).perform();
                        LOGI(TAG, "Log in to chat....", false);
                        QuickBoxChatHelper.getInstance().loginToChat(chatUser, null);
                        LOGI(TAG, "Set listener for incoming messages....", false);
                        QuickBoxChatHelper
                                .getInstance().getChatService().getIncomingMessagesManager().addDialogMessageListener(
                                incomingMessageListener);
                        LOGI(TAG, "Set listener for message status....", false);
                        QuickBoxChatHelper.getInstance().getChatService().getMessageStatusesManager().addMessageStatusListener(
                                messageStatusListener);
                        // Setting the count to 5 makes the test ++retryCount <= 5 fail, so a
                        // successful pass ends the loop; an exception from any later step in this
                        // pass also ends it after one 5-second sleep instead of retrying.
                        retryCount = 5;
                        LOGI(TAG, "Downloading qbuser details....", false);
                        loadConversationsFromServer();
                        LOGI(TAG, "Setting auto presence and keep alive....", false);
                        // Sends presence automatically every 60 seconds to keep the connection
                        // alive.
                        QuickBoxChatHelper.getInstance().getChatService().startAutoSendPresence(60L);
                        QuickBoxChatHelper.getInstance().getChatService().enterActiveState();
                        LOGI(TAG, "Making sure we are subscribed to push....", false);
                        SubscribeService.subscribeToPushes(getApplicationContext(), true);
                        LOGI(TAG, "\n--------DONE----------\n", false);
                    }
                } catch (Throwable error) {
                    LOGW(TAG, "Chat login failed. Trying again.. ", error);
                    try {
                        // Waits between attempts; an interrupt() during the sleep throws, is
                        // ignored, and the cleared running flag then ends the loop.
                        Thread.sleep(5000);
                    } catch (Throwable ignore) {
                    }
                }
            } while (++retryCount <= 5 && running);
            // Counting from 0, a thread whose every attempt fails makes six passes (retryCount 0
            // through 5), 5 seconds apart, before it gives up.
            LOGW(TAG, "Numtries=" + retryCount + " isRunning=" + running);
            // Cleared on exit so isRunning is false and initChatSession replaces this finished
            // thread with a new one.
            running = false;
        }

        @Override
        public void interrupt() {
            // Wakes the thread from its sleep before the flags are changed.
            super.interrupt();
            LOGI(TAG, "Stopping QB chat connection thread.");
            running = false;
            // Any value above 5 makes the loop test fail at its next check.
            retryCount = 6;
            // Clears the service's chat user, so later passes of this thread do nothing and a
            // restart needs the user reloaded from the database.
            chatUser = null;
        }

        public boolean isRunning() {
            return running;
        }

        private void loadConversationsFromServer() {
            if (running) {
                final Context appCtx = ZifyApplication.getInstance().getApplicationContext();
                final ChatDao chatDao = new ChatDao(appCtx);
                ArrayList<AllChatDbModel>
                        chatDbModels =
                        chatDao.getAllConversations();
                // Server conversations are fetched only when the local table is empty; otherwise
                // the stored ones are kept and nothing is broadcast.
                if (chatDbModels.isEmpty()) {
                    try {
                        final QBRequestGetBuilder requestGetBuilder = new QBRequestGetBuilder();
                        // Asks for up to 30 private dialogs, newest last message first, keeping
                        // only those whose last-message time is greater than 0.
                        requestGetBuilder.setLimit(30);
                        requestGetBuilder.sortDesc("last_message_date_sent");
                        requestGetBuilder.gt("last_message_date_sent", 0);
                        final ArrayList<QBChatDialog>
                                dialogs =
                                QBRestChatService
                                        .getChatDialogs(QBDialogType.PRIVATE, requestGetBuilder)
                                        .perform();
                        if (dialogs != null) {
                            final ArrayList<String> qbSenderIds = new ArrayList<>();
                            final LinkedHashSet<AllChatDbModel>
                                    modelUniqueSet =
                                    new LinkedHashSet<>(
                                            dialogs.size());
                            for (QBChatDialog qbChatDialog : dialogs) {
                                final QbDialogAdapterImpl qbDialogAdapter =
                                        new QbDialogAdapterImpl(qbChatDialog);
                                final AllChatDbModel model = qbDialogAdapter.adapt();
                                // The sender is the first occupant whose id differs from the
                                // signed-in user; if that lookup throws, the sender id the adapter
                                // set is kept.
                                for (int occupantId : qbChatDialog.getOccupants()) {
                                    try {
                                        if(ZifyApplication.getInstance().getQbUser().getId() != occupantId) {
                                            model.setSenderId(String.valueOf(occupantId));
                                            break;
                                        }
                                    } catch (Exception ignore) {
                                    }
                                }
                                model.setLastReceivedMsg(qbChatDialog.getLastMessage());
                                model.setUnreadMsgCount(0);
                                // Every dialog's sender id is collected, even for dialogs that the
                                // set below rejects as duplicates.
                                qbSenderIds.add(model.getSenderId());
                                // Whether two models are duplicates depends on AllChatDbModel's
                                // equals and hashCode; a duplicate is neither added to the list
                                // nor stored.
                                if (modelUniqueSet.add(model)) {
                                    chatDbModels.add(model);
                                }
                            }
                            if (!qbSenderIds.isEmpty()) {
                                // Names and photos are filled in before the bulk insert so that
                                // the stored rows carry them.
                                enrichConversations(qbSenderIds, chatDbModels);
                            }
                            // persist the fetched conversations
                            chatDao.insertBulkConversations(chatDbModels);
                            BroadcastNotifier broadcastNotifier =
                                    BroadcastNotifier.getInstance(getApplicationContext());
                            broadcastNotifier.broadcast(ZifyConstants.ACTION_CHAT_MESSAGES_DOWNLOADED);
                        }
                    } catch (QBResponseException qbError) {
                        // Only QuickBlox response errors are logged here; other exceptions reach
                        // the catch in run, which sleeps once and, with the count already at 5,
                        // ends the loop.
                        LOGE(TAG, "GetAllchats", qbError);
                    }
                }
            }
        }

        @WorkerThread
        private void enrichConversations(
                ArrayList<String> qbSenderIds,
                ArrayList<AllChatDbModel> chatDbModels) {
            // Runs on the connection thread because it makes a blocking network request.
            final ChatInteractorImpl interactor = new ChatInteractorImpl();
            // All ids go in one request as one comma-separated string, e.g. "11,12".
            final String ids = TextUtils.join(",", qbSenderIds);
            final GetQbUserDetailResponse
                    response =
                    interactor.getQbUserDetails(null, new String[]{ids});
            if(response != null &&
                    response.getQbUserDetail() != null &&
                    !response.getQbUserDetail().isEmpty()){
                final ArrayList<QbUserDetail> qbUserDetails = response.getQbUserDetail();
                // Details are matched to models by position, and a pair is applied only when the
                // detail's user id equals the model's sender id; e.g. models for 11, 12 with
                // details returned as 12, 11 leave both models unchanged.
                for(int i = 0; i < chatDbModels.size() && i < qbUserDetails.size(); i++) {
                    final QbUserDetail qbUserDetail = qbUserDetails.get(i);
                    final AllChatDbModel model = chatDbModels.get(i);
                    if(qbUserDetail != null && qbUserDetail.getUserId().equals(model.getSenderId())) {
                        model.setChattingWithName(
                                qbUserDetail.getQbFirstName() + " " + qbUserDetail.getQbLastName());
                        // The picture is preloaded only when the model had no photo or a different
                        // one, so an unchanged photo is not fetched again.
                        if(TextUtils.isEmpty(model
                                .getProfilePhoto()) || !model.getProfilePhoto()
                                .equals(qbUserDetail.getQbProfileUrl())) {
                            preloadProfilePicture(qbUserDetail.getQbProfileUrl());
                        }
                        model
                                .setProfilePhoto(qbUserDetail.getQbProfileUrl());
                    }
                }
            }
        }
    }
}
