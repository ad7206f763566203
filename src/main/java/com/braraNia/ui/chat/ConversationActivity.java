package com.braraNia.ui.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.braraNia.R;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.backend.webserviceapi.FirebaseApiManager;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.chat.adapter.MessageAdapter;
import com.braraNia.ui.chat.pojo.ChatData;
import com.braraNia.ui.chat.pojo.ChatMessage;
import com.braraNia.ui.chat.pojo.Contacts;
import com.braraNia.ui.chat.pojo.Message;
import com.braraNia.ui.chat.pojo.NotificationSupportIOS;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.widgets.CircularProgressView;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ConversationActivity extends BaseActivity {

    private final String tag = getClass().getSimpleName();
    private DatabaseReference rootRef;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.chat_container)
    LinearLayout mMainContainer;

    @BindView(R.id.chat_profile_photo)
    ImageView profileImage;

    @BindView(R.id.chat_action_bar_profilename)
    TextView profileNameTv;

    @BindView(R.id.first_connection)
    LinearLayout firstConnLL;

    @BindView(R.id.first_connection_status)
    TextView firstConnectionStatus;

    @BindView(R.id.chat_backarrow)
    ImageView chatBackArrow;

    @BindView(R.id.chat_messages_loading)
    SmoothProgressBar progress;

    @BindView(R.id.chat_coordinate_l)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.chatActivityToolbar)
    Toolbar chatActivityToolbar;

    @BindView(R.id.chat_conn_lost_viewswitcher)
    ViewSwitcher connLostViewSwitcher;

    @BindView(R.id.reconnecting_in)
    TextView reconnectionStatusTv;

    @BindView(R.id.connection_lost_layout)
    LinearLayout connectionLostLL;

    @BindView(R.id.progress_view)
    CircularProgressView progressView;

    //    chat edittext with send button
    @BindView(R.id.messageEdit)
    EditText MessageInputText;

    @BindView(R.id.messagesContainer)
    RecyclerView userMessagesList;

    private String senderChatId, receiverDeviceToken, receiverFirstName, receiverLastName, visitUserId, receiverProfileImage;
    private long lastSentTime;
    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        currentUser = ZifyApplication.getInstance().getUserFromCache();
        try {
            senderChatId = currentUser.getQbUserInfo().getQbChatUserId();
        } catch (Exception e) {
            UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.unable_to_init_chat));
            this.finish();
        }
        rootRef = FirebaseDatabase.getInstance().getReference();
        visitUserId = getIntent().getStringExtra("visit_user_id");
        if (Utils.isNullOrEmpty(senderChatId) || Utils.isNullOrEmpty(visitUserId)) {
            UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.unable_to_init_chat));
            this.finish();
        }
        receiverFirstName = getIntent().getStringExtra("visit_user_fname");
        receiverLastName = getIntent().getStringExtra("visit_user_lname");
        receiverProfileImage = getIntent().getStringExtra("visit_image");
        loadReceiverInfo();
    }

    private void loadReceiverInfo() {
        try {
            FirebaseChatHelper.getInstance().getFirebaseUsersDB().child(visitUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        QbUserInfo userInfoFromFirebase = dataSnapshot.getValue(QbUserInfo.class);
                        receiverDeviceToken = userInfoFromFirebase.getDeviceToken();
                        receiverFirstName = userInfoFromFirebase.getQbFirstName();
                        receiverLastName = userInfoFromFirebase.getQbLastName();
                        if (Utils.isNullOrEmpty(receiverProfileImage)) {
                            receiverProfileImage = userInfoFromFirebase.getQbProfilePicUrl();
                        }
                        LogUtils.LOGE(tag, "Receiver's Info: " + userInfoFromFirebase.toString());
                        setupViews();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.unable_to_init_chat));
                    ConversationActivity.this.finish();
                }
            });
        } catch (Exception e) {
            UiUtils.showToastShort(getApplicationContext(), getResources().getString(R.string.unable_to_init_chat));
            this.finish();
        }
    }

    @OnClick(R.id.chatSendButton)
    void sendChatMessage() {
        sendMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            userMessagesList.removeOnLayoutChangeListener(layoutChangeListener);
        } catch (Throwable e) {
            LogUtils.LOGE(tag, e.toString());
        }
    }

    private void setupViews() {
        profileNameTv.setText(receiverFirstName + " " + receiverLastName);
        loadProfileImage(receiverProfileImage);
        messageAdapter = new MessageAdapter(messages, ConversationActivity.this);
        layoutManager = new LinearLayoutManager(ConversationActivity.this);
        layoutManager.setStackFromEnd(true);
        userMessagesList.setLayoutManager(layoutManager);
        userMessagesList.hasFixedSize();
        userMessagesList.setAdapter(messageAdapter);
        setSupportActionBar(chatActivityToolbar);
        userMessagesList.addOnLayoutChangeListener(layoutChangeListener);
        RecyclerView.ItemAnimator animator = userMessagesList.getItemAnimator();
        if (animator != null && animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        listenForMessages();
        lastSentTime = System.currentTimeMillis();
        markContactRead();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            userMessagesList.addOnLayoutChangeListener(layoutChangeListener);
        } catch (Exception e) {
            LogUtils.LOGE(tag, e.toString());
        }
    }

    private void loadProfileImage(String imageURL) {
        try {
            Glide.with(ConversationActivity.this).load(imageURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_user_grey_background)
                    .dontAnimate()
                    .into(profileImage);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void listenForMessages() {
        try {
            rootRef.child("Messages").child(senderChatId).child(visitUserId).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    Message message = dataSnapshot.getValue(Message.class);
                    messages.add(message);
                    messageAdapter.notifyDataSetChanged();
                    userMessagesList.smoothScrollToPosition(userMessagesList.getAdapter().getItemCount());
                    LogUtils.LOGE("Conversation:Messages-", "onChildAdded");
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                    LogUtils.LOGE("Conversation:Messages-", "onChildChanged");
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    LogUtils.LOGE("Conversation:Messages-", "onChildRemoved");
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                    LogUtils.LOGE("Conversation:Messages-", "onChildMoved");
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    LogUtils.LOGE("Conversation:Messages-", "onCancelled");
                }
            });
        } catch (Exception e) {
            LogUtils.LOGE(tag, "Error:" + e.toString());
        }
    }

    private void sendMessage() {
        lastSentTime = System.currentTimeMillis();
        final String message = MessageInputText.getText().toString();
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(ConversationActivity.this, getResources().getString(R.string.dont_have_chat), Toast.LENGTH_SHORT).show();
        } else {
            String senderMessageRef = "Messages/" + senderChatId + "/" + visitUserId;
            String receiverMessageRef = "Messages/" + visitUserId + "/" + senderChatId;
            String messageKeyPush = rootRef.child("Messages").child(senderChatId).child(visitUserId).push().getKey();
            Map messageBody = new HashMap();
            messageBody.put("message", message);
            messageBody.put("from", senderChatId);
            messageBody.put("to", visitUserId);
            messageBody.put("timeStamp", lastSentTime);
            Map messageBodyDetails = new HashMap();
            messageBodyDetails.put(senderMessageRef + "/" + messageKeyPush, messageBody);
            messageBodyDetails.put(receiverMessageRef + "/" + messageKeyPush, messageBody);
            rootRef.updateChildren(messageBodyDetails).addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    if (task.isSuccessful()) {
                        try {
                            updateLastActivity(message);
                            // send push notification to receiver
                            if (!Utils.isNullOrEmpty(receiverDeviceToken)) {
                                ChatMessage msg = new ChatMessage(new ChatData(
                                        senderChatId, currentUser.getFirstName(), currentUser.getLastName(),
                                        currentUser.getProfileImgUrl(), message), receiverDeviceToken,
                                        new NotificationSupportIOS(currentUser.getFirstName() + " " + currentUser.getLastName(), message, "default"));
                                sendPushNotification(msg);
                            }
                        } catch (Exception e) {
                            Toast.makeText(ConversationActivity.this, getResources().getString(R.string.unable_to_init_chat), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ConversationActivity.this, getResources().getString(R.string.unable_to_init_chat), Toast.LENGTH_SHORT).show();
                    }
                    MessageInputText.setText("");
                }
            });
        }
    }

    private void updateLastActivity(final String message) {
        final DatabaseReference contactsRef = rootRef.child("Contacts").child(visitUserId).child(senderChatId).child("LastActivity");
        contactsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Contacts existngConatcs = dataSnapshot.getValue(Contacts.class);
                if (existngConatcs != null) {
                    existngConatcs.setUnreadCount(existngConatcs.getUnreadCount() + 1);
                } else {
                    existngConatcs = new Contacts();
                    existngConatcs.setUnreadCount(1);
                }
                existngConatcs.setLastMessage(message);
                existngConatcs.setProfileImageurl(receiverProfileImage);
                existngConatcs.setUserFirstname(receiverFirstName);
                existngConatcs.setUserLastname(receiverLastName);
                existngConatcs.setDateStamp(System.currentTimeMillis());
                contactsRef.setValue(existngConatcs);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        rootRef.child("Contacts")
                .child(senderChatId)
                .child(visitUserId)
                .child("LastActivity")
                .setValue(new Contacts(System.currentTimeMillis(), message, currentUser.getProfileImgUrl(), 0,
                        currentUser.getFirstName(), currentUser.getLastName()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        markContactRead();
    }


    private void markContactRead() {
        try {
            final DatabaseReference contactsRef = rootRef.child("Contacts").child(senderChatId).child(visitUserId).child("LastActivity");
            contactsRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Contacts existngConatcs = dataSnapshot.getValue(Contacts.class);
                    if (existngConatcs != null) {
                        existngConatcs.setUnreadCount(0);
                    }
                    contactsRef.setValue(existngConatcs);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        } catch (Exception e) {

        }
    }

    private void sendPushNotification(ChatMessage msg) {
        new FirebaseApiManager().getFirebaseAPI().sendFirebaseChatPush(msg).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                LogUtils.LOGE(tag, "Chat push sent: " + response.toString());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogUtils.LOGE(tag, "Chat push failed: " + t.toString());
            }
        });
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v,
                                   int left, int top, int right, final int bottom,
                                   int oldLeft, final int oldTop, int oldRight, final int oldBottom) {
            if (bottom < oldBottom) {
                userMessagesList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userMessagesList.scrollToPosition(bottom);
                    }
                }, 100);
            }
        }
    };

    @Override
    public void onBroadcastReceived(int resultCode, Bundle data) {
    }

    @OnClick(R.id.chat_backarrow)
    void toolbarClicked(){
        this.finish();
    }
}
