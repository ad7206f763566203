/*
 * Reads the stored conversations through ChatDao and shows them in a RecyclerView. onStart and the
 * incoming-chat broadcast both call loadConversations. That method runs a BaseDao.DbTask whose
 * performTask result reaches onPostExecute, and onPostExecute gives it to ConversationsAdapter and
 * toggles the empty message. ConversationViewHolder fills each row. Tapping a row goes back to the
 * activity's openConversation method, which starts ChatActivity with that conversation.
 */
package com.braraNia.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braraNia.R;
import com.braraNia.backend.model.AllChatDbModel;
import com.braraNia.database.BaseDao;
import com.braraNia.database.ChatDao;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.xmpp.ChatActivity;
import com.braraNia.utils.ZifyConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat conversations kept in the local database, newest first. Tapping one opens it in
 * ChatActivity. The list is read again on every start and when a chat message arrives.
 */
public class AllChatsActivity extends BaseActivity {

    private RecyclerView chatList;
    private TextView noChats;
    /**
     * chatDao and adapter are created once in onCreate, and every later loadConversations reuses
     * them.
     */
    private ChatDao chatDao;
    private ConversationsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        chatList = findViewById(R.id.chat_list);
        noChats = findViewById(R.id.no_chats);
        // Takes the application context, so the DAO is not given this activity itself.
        chatDao = new ChatDao(getApplicationContext());
        adapter = new ConversationsAdapter();
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading again on each start picks up changes made while another screen, such as an
        // opened chat, was in front.
        loadConversations();
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_chats);
    }

    /**
     * Type 20 is an incoming chat; the base class shows its banner and the list is read again.
     */
    @Override
    public void onBroadcastReceived(int type, Bundle extras) {
        super.onBroadcastReceived(type, extras);
        // Any other broadcast type gets only the base class's handling.
        if (type == ZifyConstants.ACTION_INCOMING_CHAT) {
            loadConversations();
        }
    }

    private void loadConversations() {
        // performTask's returned list becomes the argument of onPostExecute. Each call builds a
        // new task object.
        new BaseDao.DbTask<ArrayList<AllChatDbModel>>() {
            @Override
            protected ArrayList<AllChatDbModel> performTask() {
                return chatDao.getAllConversations();
            }

            @Override
            protected void onPostExecute(ArrayList<AllChatDbModel> conversations) {
                // A result that arrives after finish() is dropped, so the views of a closing
                // screen are not touched.
                if (isFinishing()) {
                    return;
                }
                // getAllConversations must not return null here: both setData's copy and the
                // isEmpty calls below dereference the list.
                adapter.setData(conversations);
                // Exactly one of the two views is visible. An empty list shows noChats and hides
                // chatList, and a non-empty one does the reverse.
                noChats.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
                chatList.setVisibility(conversations.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }.execute();
    }

    /**
     * putExtra takes the AllChatDbModel object itself, so that type has to be Serializable or
     * Parcelable for this overload to apply.
     */
    private void openConversation(AllChatDbModel conversation) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_ALL_CHATS, conversation);
        startActivity(intent);
    }

    class ConversationsAdapter extends RecyclerView.Adapter<ConversationViewHolder> {
        private List<AllChatDbModel> conversations = new ArrayList<>();

        void setData(List<AllChatDbModel> newConversations) {
            // Copies the incoming list, so a later change to the caller's list cannot alter the
            // rows behind the adapter's back.
            conversations = new ArrayList<>(newConversations);
            // Rebinds every visible row; no item-level change is computed.
            notifyDataSetChanged();
        }

        @Override
        public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false);
            return new ConversationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ConversationViewHolder holder, int position) {
            holder.bind(conversations.get(position));
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }

    class ConversationViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView message;
        private final TextView time;
        private final ImageView photo;
        private AllChatDbModel conversation;

        ConversationViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chat_popup_title);
            message = itemView.findViewById(R.id.chat_popup_message);
            time = itemView.findViewById(R.id.chat_popup_timestamp);
            photo = itemView.findViewById(R.id.chat_popup_profileimage);
            // The listener is set once per holder and reads the conversation field at click time,
            // so a recycled holder opens whatever bind stored last.
            itemView.setOnClickListener(v -> openConversation(conversation));
        }

        void bind(AllChatDbModel conversation) {
            this.conversation = conversation;
            name.setText(conversation.getChattingWithName());
            // As in the incoming chat banner: the unread count replaces the text when more than
            // one message is unread.
            if (conversation.getUnreadMsgCount() > 1) {
                // For example, 3 unread messages show the unread_msg_count text filled with 3,
                // while 1 or 0 unread show the last message itself.
                message.setText(getString(R.string.unread_msg_count, conversation.getUnreadMsgCount()));
            } else {
                message.setText(conversation.getLastReceivedMsg());
            }
            try {
                // The catch covers any RuntimeException from the conversion or the format lookup,
                // not only a missing timestamp; each such case leaves the time blank.
                time.setText(DateTimeUtils.convertMillisecToTimeStamp(conversation.getLastMsgReceivedTimestamp(), SharedprefClass.getActiveTimeFormat(AllChatsActivity.this)));
            } catch (RuntimeException e) {
                // A conversation without a timestamp reads "null" from the database.
                time.setText("");
            }
            // The database turns a missing photo into the text "null".
            String photoUrl = conversation.getProfilePhoto();
            if (!TextUtils.isEmpty(photoUrl) && !"null".equals(photoUrl)) {
                Glide.with(AllChatsActivity.this)
                        .load(photoUrl)
                        .placeholder(R.drawable.default_user_grey_background)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photo);
            } else {
                // The default is set explicitly so a recycled row does not keep the previous
                // person's photo.
                photo.setImageResource(R.drawable.default_user_grey_background);
            }
        }
    }
}
