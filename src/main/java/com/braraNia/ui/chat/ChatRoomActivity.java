/*
 * Builds the list of chat rooms from the Firebase realtime database. onCreate finds the user's own
 * chat id from the cached User and points contactsRef at that user's contacts. Between onStart and
 * onStop, contactsListener receives full snapshots. Each snapshot goes to showRooms, which makes
 * new ChatRoom objects, sorts them and hands them to RoomsAdapter. showRooms then starts one
 * loadPerson read per room, and each read fills in that room's person and refreshes only that row.
 * If no chat id is available, the screen shows a toast and closes in onCreate.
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.braraNia.R;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.chat.pojo.Contacts;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's chat rooms: one row per person under Contacts/{own chat id}, newest message first,
 * with the person's name and picture read from Users/{their id}. Tapping a row opens the
 * conversation. The list follows the database while the screen is started.
 */
public class ChatRoomActivity extends BaseActivity {

    private RecyclerView chatList;
    private TextView noChats;
    private RoomsAdapter adapter;
    /**
     * Stays null when onCreate returns early for lack of a chat id; onStart and onStop check for
     * that case.
     */
    private DatabaseReference contactsRef;

    /**
     * Kept in a field so that onStop removes the very object that onStart added; removing a newly
     * made listener would leave this one attached.
     */
    private final ValueEventListener contactsListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            showRooms(dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // On a cancelled or refused read, only a toast is shown and the rows already on screen
            // stay.
            UiUtils.showToastShort(getApplicationContext(), getString(R.string.unable_to_init_chat));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        chatList = findViewById(R.id.chat_list);
        noChats = findViewById(R.id.no_chats);
        adapter = new RoomsAdapter();
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(adapter);

        String ownChatId = null;
        User user = ZifyApplication.getInstance().getUserFromCache();
        // Either the cached user or its chat info may be missing; both cases leave ownChatId null
        // and end in the early exit below.
        if (user != null && user.getQbUserInfo() != null) {
            ownChatId = user.getQbUserInfo().getQbChatUserId();
        }
        // Without a chat id there is nothing to list.
        if (Utils.isNullOrEmpty(ownChatId)) {
            UiUtils.showToastShort(getApplicationContext(), getString(R.string.unable_to_init_chat));
            finish();
            return;
        }
        // Each child key under this node is read as the other person's chat id, and loadPerson and
        // openRoom use it that way.
        contactsRef = FirebaseChatHelper.getInstance().getFirebaseContactsDB().child(ownChatId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (contactsRef != null) {
            // Firebase delivers the current data right away, then again on every change below
            // contactsRef, each time as a whole snapshot.
            contactsRef.addValueEventListener(contactsListener);
        }
    }

    @Override
    protected void onStop() {
        // Detaching here stops updates and error toasts while the screen is hidden. The next
        // onStart attaches again and receives a fresh snapshot.
        super.onStop();
        if (contactsRef != null) {
            contactsRef.removeEventListener(contactsListener);
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.title_chats);
    }

    private void showRooms(DataSnapshot contacts) {
        List<ChatRoom> rooms = new ArrayList<>();
        // A contact without a LastActivity node gives null and is left out of the list.
        for (DataSnapshot contact : contacts.getChildren()) {
            Contacts lastActivity = contact.child("LastActivity").getValue(Contacts.class);
            if (lastActivity != null) {
                rooms.add(new ChatRoom(contact.getKey(), lastActivity));
            }
        }
        // Sorts by date stamp in descending order, so stamps 500, 900 and 700 become 900, 700,
        // 500. Long.compare avoids the overflow that subtracting two large stamps could cause.
        Collections.sort(rooms, (a, b) -> Long.compare(b.lastActivity.getDateStamp(), a.lastActivity.getDateStamp()));
        // Every snapshot brings new ChatRoom objects whose person is null, so names and pictures
        // are blank until the loadPerson reads below return.
        adapter.setData(rooms);
        noChats.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
        chatList.setVisibility(rooms.isEmpty() ? View.GONE : View.VISIBLE);
        for (ChatRoom room : rooms) {
            loadPerson(room);
        }
    }

    /**
     * Fills in the person's name and picture once their Users entry is read.
     */
    private void loadPerson(final ChatRoom room) {
        // Reads once with no listener left attached, so later changes to a name or picture appear
        // only after the next contacts update.
        FirebaseChatHelper.getInstance().getFirebaseUsersDB().child(room.userId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A missing Users entry leaves person null, so the row keeps an empty name
                        // and the default picture.
                        if (dataSnapshot.exists()) {
                            room.person = dataSnapshot.getValue(QbUserInfo.class);
                            adapter.onRoomChanged(room);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    private void openRoom(ChatRoom room) {
        Intent intent = new Intent(this, ConversationActivity.class);
        // The conversation screen reads these extras by their key strings. If the person has not
        // loaded yet, only the id is sent.
        intent.putExtra("visit_user_id", room.userId);
        if (room.person != null) {
            intent.putExtra("visit_user_fname", room.person.getQbFirstName());
            intent.putExtra("visit_user_lname", room.person.getQbLastName());
            intent.putExtra("visit_image", room.person.getQbProfilePicUrl());
        }
        startActivity(intent);
    }

    static class ChatRoom {
        final String userId;
        final Contacts lastActivity;
        /**
         * Not final, because loadPerson sets it after construction; it stays null until then.
         */
        QbUserInfo person;

        ChatRoom(String userId, Contacts lastActivity) {
            this.userId = userId;
            this.lastActivity = lastActivity;
        }
    }

    class RoomsAdapter extends RecyclerView.Adapter<RoomViewHolder> {
        private List<ChatRoom> rooms = new ArrayList<>();

        void setData(List<ChatRoom> newRooms) {
            // Keeps the caller's list without copying it. showRooms passes in a new list for each
            // snapshot and does not change it afterwards.
            rooms = newRooms;
            notifyDataSetChanged();
        }

        void onRoomChanged(ChatRoom room) {
            // ChatRoom does not override equals, so indexOf matches by identity. A result of -1
            // means the room came from an older snapshot, so no row is refreshed.
            int position = rooms.indexOf(room);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }

        @Override
        public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_item, parent, false);
            return new RoomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RoomViewHolder holder, int position) {
            holder.bind(rooms.get(position));
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView message;
        private final TextView time;
        private final ImageView photo;
        private ChatRoom room;

        RoomViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chat_popup_title);
            message = itemView.findViewById(R.id.chat_popup_message);
            time = itemView.findViewById(R.id.chat_popup_timestamp);
            photo = itemView.findViewById(R.id.chat_popup_profileimage);
            itemView.setOnClickListener(v -> openRoom(room));
        }

        void bind(ChatRoom room) {
            this.room = room;
            Contacts lastActivity = room.lastActivity;
            name.setText(room.person != null ? room.person.getQbFirstName() + " " + room.person.getQbLastName() : "");
            // As in the incoming chat banner: the unread count replaces the text when more than
            // one message is unread.
            if (lastActivity.getUnreadCount() > 1) {
                message.setText(getString(R.string.unread_msg_count, lastActivity.getUnreadCount()));
            } else {
                message.setText(lastActivity.getLastMessage());
            }
            // The long millisecond stamp is turned into a string because that is the form
            // convertMillisecToTimeStamp takes.
            time.setText(DateTimeUtils.convertMillisecToTimeStamp(String.valueOf(lastActivity.getDateStamp()), SharedprefClass.getActiveTimeFormat(ZifyApplication.getInstance())));
            String photoUrl = room.person != null ? room.person.getQbProfilePicUrl() : null;
            // An empty or missing URL, including the time before person has loaded, gives the
            // default picture.
            if (!TextUtils.isEmpty(photoUrl)) {
                Glide.with(ChatRoomActivity.this)
                        .load(photoUrl)
                        .placeholder(R.drawable.default_user_grey_background)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photo);
            } else {
                // The default is set explicitly so a recycled row does not show the previous
                // person's picture.
                photo.setImageResource(R.drawable.default_user_grey_background);
            }
        }
    }
}
