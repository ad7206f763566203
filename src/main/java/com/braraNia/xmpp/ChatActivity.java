/*
 * Shows a one-to-one chat screen backed by the QuickBlox chat service, a local chat database and a
 * bottom-sheet overlay that reports connection state. onStart logs into chat when needed, waiting
 * up to 15 seconds for the signed-in user if it is not cached yet, and then handlePostLogin takes
 * one of two paths. An existing conversation passed in the intent is loaded from the database, or
 * the newest 30 messages are fetched from the server. A user passed in the intent gets a new
 * dialog created off the main thread. Sent messages appear at once as sending and are flipped to
 * sent by DeliveryStatusListener, connection callbacks show or hide the overlay, and onPause
 * queues ConversationSaveTask to store the conversation summary.
 */
package com.braraNia.xmpp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.listeners.QBMessageStatusListener;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.utils.DialogUtils;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;
import com.braraNia.R;
import com.braraNia.backend.model.AllChatDbModel;
import com.braraNia.backend.model.QbUserDetail;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.UserChatDbModel;
import com.braraNia.database.ChatDao;
import com.braraNia.database.DBHelper;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.chat.AllChatsActivity;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.widgets.CircularProgressView;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.QuickBoxChatHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.ZifyConstants;
import com.braraNia.database.DBConstants;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Implements the Smack ConnectionListener so the chat helper can report connection changes; it is
 * registered at the end of onStart and removed in onPause.
 */
public class ChatActivity extends BaseActivity implements ConnectionListener {
    /**
     * Intent key for a parcelable AllChatDbModel of an existing conversation; handlePostLogin
     * checks it before CHAT_DIALOG_WITH_USER, so it wins when both are present.
     */
    public static final String EXTRA_ALL_CHATS = "all_chats_dialog";
    /**
     * Intent key for a parcelable QbUserInfo, used to start a new dialog with that user when no
     * existing conversation is passed.
     */
    public static final String CHAT_DIALOG_WITH_USER = "chat_dialog_with_user";
    private static final String TAG = "ChatActivity";
    @BindView(R.id.chat_action_bar_profilename)
    TextView profileNameTv;
    @BindView(R.id.chat_backarrow)
    ImageView chatBackArrow;
    @BindView(R.id.messageEdit)
    EditText messageET;
    @BindView(R.id.messagesContainer)
    RecyclerView messagesListView;
    @BindView(R.id.chat_conn_lost_viewswitcher)
    ViewSwitcher connLostViewSwitcher;
    @BindView(R.id.chat_profile_photo)
    ImageView profileImage;
    @BindView(R.id.chat_container)
    LinearLayout mMainContainer;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.chat_messages_loading)
    SmoothProgressBar progress;
    @BindView(R.id.connection_lost_layout)
    LinearLayout connectionLostLL;
    @BindView(R.id.chat_coordinate_l)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.reconnecting_in)
    TextView reconnectionStatusTv;
    @BindView(R.id.first_connection)
    LinearLayout firstConnLL;
    @BindView(R.id.first_connection_status)
    TextView firstConnectionStatus;
    @BindView(R.id.chatActivityToolbar)
    Toolbar chatActivityToolbar;
    /**
     * The qb user with whom we are chatting
     */
    private QBUser qbUser;
    /**
     * The dialog refers to the qb user and this chatActivity
     */
    private QBChatDialog chatDialog;
    /**
     * Db access object
     */
    private ChatDao chatDao;
    /**
     * model for later saving to user table upon basic chatting details
     */
    private AllChatDbModel chatModel;
    /**
     * Posts the delayed chat login
     */
    private Handler handler = new Handler();
    /**
     * other user details
     */
    private QbUserDetail otherUserDetail;
    /**
     * Set true by the ACTION_QBSIGNIN_DONE broadcast or when the chat service is already logged
     * in; the delayed login runnable in onStart reads it to decide between logging in and giving
     * up.
     */
    private AtomicBoolean chatReady = new AtomicBoolean(false);
    /**
     * Hosts the first-connection and connection-lost panels; it is expanded while chat is unusable
     * and hidden again by showChatView.
     */
    private BottomSheetBehavior<View> bottomSheet;
    /**
     * The chat adapter containing the chat messages
     */
    private ChatAdapter chatAdapter = null;
    /**
     * Delivery and read status listener
     */
    private QBMessageStatusListener messageStatusListener;
    /**
     * Callback of the chat login
     */
    QBEntityCallback<Void> loginCallback = new QBEntityCallback<Void>() {
        @Override
        public void onSuccess(Void aVoid, Bundle bundle) {
            handlePostLogin();
        }

        // Login failures leave the connecting sheet visible except for the "already logged in"
        // message, which is treated like success so the screen still loads its dialog.
        @Override
        public void onError(QBResponseException e) {
            hideProgressDialog();
            // The message text is compared exactly, so any other wording of the same condition
            // takes the plain logging branch.
            if (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().equals("You have already logged in chat")) {
                handlePostLogin();
                LogUtils.LOGE(getLogTag(), "loginexception", e);
            } else {
                LogUtils.LOGE(getLogTag(), "loginexception", e);
            }
        }
    };

    /**
     * Static so the static nested classes below can log under the same tag.
     */
    static String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        // Starts empty; messages arrive later through setData from the database or the server, or
        // through add for single messages.
        chatAdapter = new ChatAdapter(this, new ArrayList<>());
        // Consumes every touch so the connection-lost overlay blocks interaction with the chat
        // beneath it while visible.
        connectionLostLL.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        chatDao = new ChatDao(getApplicationContext());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation anchored at the bottom, next to the
        // input field.
        manager.setStackFromEnd(true);
        messagesListView.setLayoutManager(manager);
        messagesListView.hasFixedSize();
        messagesListView.setAdapter(chatAdapter);
        // The sheet starts hidden and is only expanded while connecting, setting up or after the
        // connection drops.
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.chat_bottom_sheet));
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        setSupportActionBar(chatActivityToolbar);
        // Keeps the newest message in view when the list shrinks; see layoutChangeListener.
        messagesListView.addOnLayoutChangeListener(layoutChangeListener);
        RecyclerView.ItemAnimator animator = messagesListView.getItemAnimator();
        // Change animations are switched off so updateItem, called when a delivery status changes,
        // redraws the row without a cross-fade.
        if (animator != null && animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Tapping anywhere on the toolbar closes the screen.
     */
    @OnClick(R.id.chatActivityToolbar)
    void toolbarClicked() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the sync flag is false no login is tried; a snackbar whose action finishes the
        // activity is shown instead.
        if (SharedprefClass.isQbSyncedWithZify(getApplicationContext())) {
            try {
                // Not logged in: show the "connecting" panel in the expanded sheet and log in with
                // loginCallback, which calls handlePostLogin on success.
                if (!QuickBoxChatHelper.getInstance().getChatService().isLoggedIn()) {
                    firstConnLL.setVisibility(View.VISIBLE);
                    connectionLostLL.setVisibility(View.INVISIBLE);
                    firstConnectionStatus.setText(R.string.connecting_txt);
                    bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    final QuickBoxChatHelper.QBTask<Void> task = new QuickBoxChatHelper.QBTask<>();
                    task.callBack = loginCallback;
                    // If the signed-in user is not cached yet, login is retried once after 15 *
                    // 1000 = 15000 ms; by then the sign-in broadcast must have set chatReady and
                    // the user must exist, otherwise the screen shows a toast and closes.
                    if (ZifyApplication.getInstance().getQbUser() == null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (chatReady.get() && ZifyApplication.getInstance().getQbUser() != null) {
                                    QuickBoxChatHelper.getInstance().loginToChat(ZifyApplication.getInstance().getQbUser(), task);
                                } else {
                                    UiUtils.showToastShort(ChatActivity.this, getString(R.string.unable_to_init_chat));
                                    ChatActivity.this.finish();
                                }
                            }
                        }, 15 * 1000);
                    } else {
                        QuickBoxChatHelper.getInstance().loginToChat(ZifyApplication.getInstance().getQbUser(), task);
                    }
                } else {
                    // Already logged in: the dialog is set up at once and chatReady is marked so
                    // later checks see a usable session.
                    handlePostLogin();
                    chatReady.set(true);
                }
            } catch (Throwable e) {
                LogUtils.LOGE(TAG, "", e);
            }
        } else {
            UiUtils.showSnackBarWithDismiss(coordinatorLayout, getString(R.string.unable_to_init_chat), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatActivity.this.finish();
                }
            });
        }
        // Registered on every start, including the unsynced branch, so connection callbacks can
        // update the overlay.
        QuickBoxChatHelper.getInstance().setConnectionListener(ChatActivity.this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Listeners are detached here so callbacks stop reaching a paused screen; onStart and
            // handlePostLogin register them again.
            QuickBoxChatHelper.getInstance().removeConnectionLIistener(ChatActivity.this);
            QuickBoxChatHelper.getInstance().getChatService().getMessageStatusesManager().removeMessageStatusListener(messageStatusListener);
            if (chatModel != null) {
                // Saving runs on the DBHelper queue; the task holds the model object itself, so
                // any later changes to chatModel before it runs are saved too.
                DBHelper.enqueue(new ConversationSaveTask(chatModel, chatModel.getChatDialogId()));
            }
            messagesListView.removeOnLayoutChangeListener(layoutChangeListener);
            if (handler != null) {
                handler.removeCallbacks(null);
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps exactly one registration: onCreate adds it, onPause removes
        // it, and every onResume would otherwise add a second copy on the first resume.
        messagesListView.removeOnLayoutChangeListener(layoutChangeListener);
        messagesListView.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops every pending callback, including the 15-second login retry, so a stopped screen
        // neither logs in nor finishes itself later.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes to the conversation list rather than back through the stack,
                // then closes this screen.
                Intent i = new Intent(getApplicationContext(), AllChatsActivity.class);
                startActivity(i);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Used when the local database has no messages for the dialog: asks the server for the newest
     * 30 (skip 0, limit 30, sorted by date_sent descending), shows them oldest first and stores
     * them.
     */
    private void fetchDialogMessages() {
        LogUtils.LOGI(TAG, "CHats not found in DB. Fetching from server....", false);
        firstConnectionStatus.setText(R.string.fetching_messages);
        progress.setVisibility(View.VISIBLE);
        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
        customObjectRequestBuilder.setSkip(0);
        customObjectRequestBuilder.setLimit(30);
        customObjectRequestBuilder.sortDesc("date_sent");
        QuickBoxChatHelper.QBTask<ArrayList<QBChatMessage>> task = new QuickBoxChatHelper.QBTask<>();
        task.callBack = new QBEntityCallback<ArrayList<QBChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<QBChatMessage> qbChatMessages, Bundle bundle) {
                onMessagesLoaded(qbChatMessages, bundle);
            }

            // Runs on success; hides the loading bar and overlay before showing the messages.
            public void onMessagesLoaded(final ArrayList<QBChatMessage> result, Bundle bundle) {
                progress.setVisibility(View.GONE);
                showChatView();
                LogUtils.LOGI(getLogTag(), "Inserting CHAT MESSAGES in DB", false);
                final ArrayList<UserChatDbModel> madapted = new QbChatAdapterImpl().adapt(result);
                // The server returns newest first; sorting ascending puts the oldest at the top
                // and, with stackFromEnd, the newest just above the input.
                Collections.sort(madapted, new TimestampComparator());
                chatAdapter.setData(madapted);
                messagesListView.setAdapter(chatAdapter);
                scrollToLatest();
                // The database write is queued after the list is shown, so display does not wait
                // for the insert; madapted is final because the queued task reads it later.
                DBHelper.enqueue(new DBHelper.DbExec() {
                    @Override
                    public void execute() {
                        chatDao.insertAllChats(madapted);
                    }
                });

            }

            // On failure the empty chat view is still revealed, so the user can type even without
            // history.
            @Override
            public void onError(QBResponseException e) {
                progress.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.fetching_messages_failed, Toast.LENGTH_SHORT).show();
                showChatView();
            }
        };
        QBRestChatService.getDialogMessages(chatDialog, customObjectRequestBuilder).performAsync(task);
    }

    /**
     * Runs after a successful login on either of two paths: restoring a conversation from
     * EXTRA_ALL_CHATS or creating one for CHAT_DIALOG_WITH_USER. Any exception that escapes ends
     * in the empty catch at the bottom, which leaves the screen in its current state.
     */
    private void handlePostLogin() {
        LogUtils.LOGI(TAG, "POST LOGIN");
        try {
            if (getIntent().getExtras().getParcelable(EXTRA_ALL_CHATS) != null) {
                chatModel = getIntent().getExtras().getParcelable(EXTRA_ALL_CHATS);
                if (chatModel != null) {
                    setupDialog(chatModel);
                    // Entering the conversation counts as reading it, so the in-memory dialog's
                    // unread count is cleared.
                    chatDialog.setUnreadMessageCount(0);
                    // The guard keeps one listener instance per activity, bound to the current
                    // adapter.
                    if (messageStatusListener == null) {
                        messageStatusListener = new DeliveryStatusListener(chatAdapter);
                        QuickBoxChatHelper.getInstance().getChatService().getMessageStatusesManager().addMessageStatusListener(messageStatusListener);
                    }
                    profileNameTv.setText(chatModel.getChattingWithName());
                    //Check if chatting with this dialogId is done or not
                    ArrayList<UserChatDbModel> messages = chatDao.getAllChatsForDialog(chatModel.getChatDialogId());
                    // Stored messages are shown at once; only an empty local history triggers the
                    // server fetch.
                    if (!messages.isEmpty()) {
                        showChatView();
                        Collections.sort(messages, new TimestampComparator());
                        chatAdapter.setData(messages);
                        messagesListView.setAdapter(chatAdapter);
                        scrollToLatest();
                        // After the ascending sort the last element is the newest message; its
                        // timestamp and text become the conversation summary saved in onPause.
                        chatModel.setLastMsgReceivedTimestamp(messages.get(messages.size() - 1).getTimestamp());
                        chatModel.setLastReceivedMsg(messages.get(messages.size() - 1).getMessage());
                        //Mark all messages as read
                        QuickBoxChatHelper.QBTask<Void> qbTask = new QuickBoxChatHelper.QBTask<>();
                        qbTask.callBack = new QBEntityCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid, Bundle bundle) {
                                onMarkedRead(aVoid, bundle);
                            }

                            public void onMarkedRead(Void aVoid, Bundle bundle) {
                                LogUtils.LOGI(getLogTag(), "Marked all messages as read");
                            }

                            @Override
                            public void onError(QBResponseException e) {
                            }
                        };
                        QBRestChatService.markMessagesAsRead(chatModel.getChatDialogId(), null).performAsync(qbTask);
                    } else {
                        //fetch from quick blox server
                        fetchDialogMessages();
                    }
                    try {
                        // The unread count is reset in three places in turn: the model, the
                        // database row and the helper's conversation copy. A failure in any step
                        // closes the screen.
                        chatModel.setUnreadMsgCount(0);//since user entered chat, unread count is 0
                        chatDao.resetUnreadMessages(chatModel.getChatDialogId());
                        QuickBoxChatHelper.getInstance().updateCoversation(chatModel.getChatDialogId(), chatModel);
                        //immediately register the message status listener
                        QuickBoxChatHelper.getInstance().getChatService().getMessageStatusesManager().addMessageStatusListener(messageStatusListener);
                    } catch (Exception ex) {
                        LogUtils.LOGE(TAG, "Setting up chat failed.", ex);
                        finish();
                    }
                }
            } else if (getIntent().getParcelableExtra(CHAT_DIALOG_WITH_USER) != null) {
                LogUtils.LOGI(TAG, "<<------NEW CHAT INITIATED------>>", false);
                final QbUserInfo qbUserInfo = getIntent().getParcelableExtra(CHAT_DIALOG_WITH_USER);
                // A dialog already exists when handlePostLogin runs again, for example on a later
                // onStart, so only the chat view is revealed and no second dialog is created.
                if (chatDialog != null) {
                    showChatView();
                } else if (qbUserInfo != null) {
                    // Dialog creation involves blocking server calls, so it runs in an AsyncTask;
                    // onPreExecute shows "setting up" and onPostExecute hands the result to
                    // onDialogReady.
                    new AsyncTask<Void, QBChatDialog, QBChatDialog>() {
                        @Override
                        protected QBChatDialog doInBackground(Void... aVoid) {
                            return createDialogInBackground(aVoid);
                        }

                        @Override
                        protected void onPostExecute(final QBChatDialog qbChatDialog) {
                            onDialogReady(qbChatDialog);
                        }

                        @Override
                        protected void onPreExecute() {
                            firstConnectionStatus.setText(R.string.settingup_chat);
                            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }


                        // Runs on a background thread: resolves the other user, fills a fresh
                        // AllChatDbModel, creates the private dialog and records the pairing of
                        // both user ids with the dialog id.
                        protected QBChatDialog createDialogInBackground(Void... aVoid) {
                            try {
                                qbUser = new QbUserInfoAdapterImpl(qbUserInfo).adapt();
                                // The other user's id arrives as a string and is parsed to int;
                                // only the first returned detail is used, and without it the name,
                                // sender id and photo stay unset.
                                ArrayList<QbUserDetail> qbUsers = QuickBoxChatHelper.getInstance().getQbUser(Integer.parseInt(qbUserInfo.getQbChatUserId()), null);
                                if (qbUsers != null) {
                                    otherUserDetail = qbUsers.get(0);
                                }
                                // This new model replaces the field, so sendChatMessage and
                                // onPause work on it from here on.
                                chatModel = new AllChatDbModel();
                                if (otherUserDetail != null) {
                                    String fullname = otherUserDetail.getQbFirstName() + " " + otherUserDetail.getQbLastName();
                                    chatModel.setChattingWithName(fullname);
                                    chatModel.setSenderId(otherUserDetail.getUserId());
                                    chatModel.setProfilePhoto(otherUserDetail.getQbProfileUrl());
                                    qbUser.setFullName(fullname);
                                }
                                chatDialog = QuickBoxChatHelper.getInstance().createDialogWithSelectedUser(qbUser, null);
                                // A null dialog makes onDialogReady show an error toast and close
                                // the screen.
                                if (null == chatDialog) {
                                    return null;
                                }
                                chatDialog.setPhoto(ZifyApplication.getInstance().getUserFromCache().getProfileImgUrl());
                                chatModel.setChatDialogId(chatDialog.getDialogId());
                                //new conversation
                                chatModel.setStatus(4);
                                new ChatInteractorImpl().saveQbChatInfo(String.valueOf(ZifyApplication.getInstance().getQbUser().getId()), String.valueOf(qbUser.getId()), chatDialog.getDialogId(), null);
                            } catch (QBResponseException e) {
                                LogUtils.LOGE(getLogTag(), "Setting up outgoing chat failed.", e);
                                ChatActivity.this.finish();
                            } catch (Throwable t) {
                                Log.e(getLogTag(), "Exception ", t);
                            }
                            return chatDialog;
                        }

                        // Runs on the main thread with the dialog returned above; null means setup
                        // failed and the screen closes.
                        protected void onDialogReady(QBChatDialog qbChatDialog) {
                            if (qbChatDialog != null) {
                                try {
                                    showChatView();
                                    // Falls back to a single space when the other user's details
                                    // could not be loaded.
                                    profileNameTv.setText((otherUserDetail != null) ? (otherUserDetail.getQbFirstName() + " " + otherUserDetail.getQbLastName()) : " ");
                                    if (messageStatusListener == null) {
                                        messageStatusListener = new DeliveryStatusListener(chatAdapter);
                                        if (QuickBoxChatHelper.getInstance().getChatService().getMessageStatusesManager() != null) {
                                            QuickBoxChatHelper.getInstance().getChatService().getMessageStatusesManager().addMessageStatusListener(messageStatusListener);
                                        }
                                    }
                                    // Binds the dialog to the chat service; sendChatMessage relies
                                    // on this to call chatDialog.sendMessage.
                                    chatDialog.initForChat(QuickBoxChatHelper.getInstance().getChatService());
                                    loadProfilePhoto(chatModel.getProfilePhoto());
                                } catch (Exception ex) {
                                    Toast.makeText(ChatActivity.this.getApplicationContext(), R.string.oops_unknown_error, Toast.LENGTH_SHORT).show();
                                    ChatActivity.this.finish();
                                }
                            } else {
                                Toast.makeText(ChatActivity.this.getApplicationContext(), R.string.oops_unknown_error, Toast.LENGTH_SHORT).show();
                                ChatActivity.this.finish();
                            }
                        }
                    }.execute();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Loads the avatar into the toolbar image with a grey placeholder and full disk caching;
     * failures, such as a load started after the activity is gone, are swallowed so they cannot
     * crash the screen.
     */
    private void loadProfilePhoto(String imageUrl) {
        try {
            Glide.with(ChatActivity.this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_user_grey_background)
                    .dontAnimate()
                    .into(profileImage);
        } catch (Throwable ex) {
        }
    }

    /**
     * Hides both overlay panels and collapses the sheet fully; a peek height of 0 leaves no strip
     * of the sheet above the chat.
     */
    private void showChatView() {
        firstConnLL.setVisibility(View.INVISIBLE);
        connectionLostLL.setVisibility(View.INVISIBLE);
        bottomSheet.setHideable(true);
        bottomSheet.setPeekHeight(0);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Rebuilds a private dialog from the stored conversation: senderId holds the other user's
     * numeric id, which must parse as an int, and the stored dialog id ties it to the server-side
     * dialog.
     */
    private void setupDialog(AllChatDbModel allChatDbModel) {
        chatDialog = DialogUtils.buildPrivateDialog(Integer.parseInt(allChatDbModel.getSenderId()));
        chatDialog.setName(allChatDbModel.getChattingWithName());
        chatDialog.setPhoto(allChatDbModel.getProfilePhoto());
        chatDialog.setDialogId(allChatDbModel.getChatDialogId());
        chatDialog.initForChat(QuickBoxChatHelper.getInstance().getChatService());
        loadProfilePhoto(allChatDbModel.getProfilePhoto());
    }

    /**
     * Shows the message at once as "sending", updates the conversation summary, sends it, then
     * stores it; any failure is only logged.
     */
    @OnClick(R.id.chat_send_btn)
    void sendChatMessage() {
        QBChatMessage jsonChatMessage = new QBChatMessage();
        try {
            final String inputMessage = messageET.getText().toString();
            // Empty input is ignored; text made only of spaces is not empty and is sent.
            if (TextUtils.isEmpty(inputMessage)) {
                return;
            }
            // The server date is in whole seconds, for example 12345678 ms becomes 12345 s.
            final long currentTimeSecs = System.currentTimeMillis() / 1000;
            jsonChatMessage.setBody(inputMessage);
            jsonChatMessage.setProperty("save_to_history", "1");
            jsonChatMessage.setDateSent(currentTimeSecs);
            // Marked as markable so the receiving side can report delivery, which
            // DeliveryStatusListener uses to update the row.
            jsonChatMessage.setMarkable(true);
            jsonChatMessage.setDialogId(chatDialog.getDialogId());
            // The sender id is what lets the local model identify this message as our own.
            jsonChatMessage.setSenderId(ZifyApplication.getInstance().getQbUser().getId()); //IMPORTANT to get the sender
            // The input is cleared before sending, so the text is gone from the field even if
            // sending fails.
            messageET.setText("");
            // The local copy is built from the outgoing message with status STAT_SENDING and
            // IS_ME; a delivery receipt for its id later sets it to STAT_SENT.
            final UserChatDbModel chatModel2 = new QbChatAdapterImpl(jsonChatMessage).adapt();
            chatModel2.setChatStatus(DBConstants.ChatMessages.STAT_SENDING);
            chatModel2.setIsMe(DBConstants.ChatMessages.IS_ME);
            displayMessage(chatModel2);
            //update conversation
            this.chatModel.setLastReceivedMsg(inputMessage);
            // The summary timestamp is stored in milliseconds rebuilt from seconds, so 12345 s
            // becomes "12345000" and the sub-second part is lost.
            this.chatModel.setLastMsgReceivedTimestamp(String.valueOf(currentTimeSecs * 1000));
            chatModel.setUnreadMsgCount(0);//since user entered chat, unread count is 0
            // Sending comes after the UI update and before the database insert; if it throws, the
            // message stays on screen as sending and is not stored.
            chatDialog.sendMessage(jsonChatMessage);
            //saving sent message in db
            chatDao.insertOrUpdateChatMessage(chatModel2);
        } catch (Throwable throwable) {
            LogUtils.LOGE(TAG, "Chat send", throwable);
        }
    }

    /**
     * Adds a message to the list and scrolls to it
     *
     * @param message the message to display
     */
    public void displayMessage(UserChatDbModel message) {
        // The null check covers broadcasts or calls that arrive before onCreate has built the
        // adapter.
        if (chatAdapter != null) {
            chatAdapter.add(message);
            scrollToLatest();
        }
    }

    /**
     * scrolls to last adapter position
     */
    private void scrollToLatest() {
        // Scrolls to the last position, which holds the newest message because lists are kept in
        // ascending timestamp order.
        messagesListView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Connection callbacks can arrive off the main thread, so UI work is posted with
     * runOnUiThread.
     */
    @Override
    public void connected(XMPPConnection connection) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                showConnected();
            }
        });
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {

    }

    /**
     * Both close callbacks show the connection-lost overlay; showConnectionLost posts its view
     * changes to the main thread.
     */
    @Override
    public void connectionClosed() {
        showConnectionLost();
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        showConnectionLost();
    }

    /**
     * Shows a countdown while more than one second remains and switches to the spinner for the
     * last second. For example, 5 shows the "connecting in 5" text with child 0, while 1 shows
     * child 1 with the progress view.
     */
    @Override
    public void reconnectingIn(final int seconds) {
        hideProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (seconds > 1) {
                    showConnectionLost();
                    connLostViewSwitcher.setDisplayedChild(0);
                    progressView.setVisibility(View.GONE);
                    reconnectionStatusTv.setText(getString(R.string.chat_connecting_time, seconds));
                } else {
                    connLostViewSwitcher.setDisplayedChild(1);
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void reconnectionSuccessful() {
        // A successful reconnection hides the overlay through showChatView.
        showConnected();
    }

    @Override
    public void reconnectionFailed(Exception error) {
    }

    /**
     * Posts to the main thread because the reconnection callbacks may come from the connection's
     * own thread.
     */
    private void showConnected() {
        hideProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showChatView();
            }
        });
    }

    /**
     * Swaps the first-connection panel for the connection-lost panel and expands the sheet, which
     * blocks touches through its touch listener.
     */
    private void showConnectionLost() {
        hideProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                firstConnLL.setVisibility(View.INVISIBLE);
                connectionLostLL.setVisibility(View.VISIBLE);
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    /**
     * Handles app-wide events: a null bundle is ignored, sign-in completion sets chatReady, and
     * incoming messages for this dialog are shown here.
     */
    @Override
    public void onBroadcastReceived(int event, Bundle b) {
        if (b == null) {
            return;
        }
        switch (event) {
            case ZifyConstants.ACTION_QBSIGNIN_DONE:
                chatReady.set(true);
                break;
            case ZifyConstants.ACTION_INCOMING_CHAT:
                try {
                    QBChatMessage qbChatMessage = (QBChatMessage) b.getSerializable("incomingChatMessage");
                    AllChatDbModel allChatDbModel = b.getParcelable("incomingallchat");
                    // Only messages for the open dialog are shown and marked read here; messages
                    // for other dialogs go to the base class handler.
                    if (allChatDbModel != null && allChatDbModel.getChatDialogId().equals(chatDialog.getDialogId())) {
                        UserChatDbModel chatDbModel = new QbChatAdapterImpl(qbChatMessage).adapt();
                        displayMessage(chatDbModel);
                        // The message is shown to the user here, so the conversation's unread
                        // count is stored as 0 in the database and in the helper.
                        allChatDbModel.setUnreadMsgCount(0);
                        chatDao.updateOrInsertConversation(allChatDbModel);
                        QuickBoxChatHelper.getInstance().updateCoversation(allChatDbModel.getChatDialogId(), allChatDbModel);
                    } else {
                        super.onBroadcastReceived(event, b);
                    }
                } catch (Throwable ignored) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    /**
     * Static and built only from the model and dialog id, so the queued save holds no reference to
     * the activity; it gets its DAO from the application context.
     */
    static class ConversationSaveTask extends DBHelper.DbExec {

        private final AllChatDbModel chatModel;
        private final String dialogId;

        ConversationSaveTask(AllChatDbModel chatModel, String dialogId) {
            this.chatModel = chatModel;
            this.dialogId = dialogId;
        }

        @Override
        public void execute() {
            // Status 4 is set for a conversation created in this screen, and such a model is not
            // written here.
            if (chatModel.getStatus() == 4) {
                //conversation not created.
                return;
            }
            try {
                final ChatDao dao = new ChatDao(ZifyApplication.getInstance().getApplicationContext());
                // The dialog's stored messages are trimmed before the conversation row is updated
                // or inserted.
                dao.limitChatMessages(dialogId);
                dao.updateOrInsertConversation(chatModel);
            } catch (Throwable e) {
                LogUtils.LOGE(getLogTag(), "OPPS NOCIE", e, false);
            }
        }
    }

    /**
     * Orders messages oldest first by parsing their string timestamps as longs. For example "900"
     * comes before "1000", while plain string order would put "1000" first. A timestamp that is
     * not numeric throws NumberFormatException from the sort.
     */
    static class TimestampComparator implements Comparator<UserChatDbModel> {

        private TimestampComparator() {
        }

        @Override
        public int compare(UserChatDbModel lhs, UserChatDbModel rhs) {
            return compareTimestamps(lhs, rhs);
        }

        public int compareTimestamps(UserChatDbModel lhs, UserChatDbModel rhs) {
            if (Long.parseLong(lhs.getTimestamp()) < Long.parseLong(rhs.getTimestamp())) {
                return -1;
            } else if (Long.parseLong(lhs.getTimestamp()) > Long.parseLong(rhs.getTimestamp())) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Holds the adapter weakly, so a listener left registered with the chat service does not keep
     * the adapter alive.
     */
    static class DeliveryStatusListener implements QBMessageStatusListener {
        private final WeakReference<ChatAdapter> adapterRef;

        DeliveryStatusListener(ChatAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void processMessageDelivered(String messageId, String dialogId, Integer userId) {
            // Looks up the delivered message in the adapter with a probe model that carries only
            // the message id, and marks the match as sent; ids not in the list are ignored.
            if (adapterRef.get() != null) {
                UserChatDbModel searchFor = new UserChatDbModel();
                searchFor.setChatId(messageId);
                UserChatDbModel messageUpdate = adapterRef.get().getItem(searchFor);
                if (messageUpdate != null) {
                    messageUpdate.setChatStatus(DBConstants.ChatMessages.STAT_SENT);
                    adapterRef.get().updateItem(messageUpdate);
                }
            }

        }

        @Override
        public void processMessageRead(String messageId, String dialogId, Integer userId) {
        }
    }

    /**
     * A smaller bottom than before usually means the keyboard opened; scrolling after 100 ms lets
     * the new layout settle first so the newest message stays visible.
     */
    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, final int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (bottom < oldBottom) {
                messagesListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToLatest();
                    }
                }, 100);
            }
        }
    };
}
