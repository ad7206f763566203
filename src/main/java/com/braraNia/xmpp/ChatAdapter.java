/*
 * Shows one chat conversation in a RecyclerView, backed by a private LinkedList copy of
 * UserChatDbModel rows. Every row uses one layout holding both an own bubble and a received
 * bubble. onBindViewHolder shows one bubble and hides the other by getIsMe, then sets the message
 * text, the formatted time and, for own messages, a status icon. The single add and updateItem
 * notify the view of their change, while setData and the list add do not, so their callers must
 * refresh the adapter. Lookups rely on UserChatDbModel equality through contains and indexOf.
 */
package com.braraNia.xmpp;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.UserChatDbModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.database.DBConstants;

import java.util.LinkedList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copied from the caller's list, so later changes to that list do not reach the adapter;
     * get(position) on a LinkedList walks the list.
     */
    private LinkedList<UserChatDbModel> messages;
    private Activity activity;

    public ChatAdapter(Activity activity, List<UserChatDbModel> messages) {
        this.activity = activity;
        this.messages = new LinkedList<>(messages);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is a ChatViewHolder with the same layout.
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserChatDbModel chatDbModel = messages.get(position);
        // The cast holds because onCreateViewHolder only creates ChatViewHolder instances.
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        
        boolean isMine = chatDbModel.getIsMe();
        if (isMine) {
            chatViewHolder.txtMessageMine.setText(chatDbModel.getMessage());

            // Own and received messages both use the user's chosen time format.
            String format = SharedprefClass.getActiveTimeFormat(ZifyApplication.getInstance());
            String time = DateTimeUtils.convertMillisecToTimeStamp(chatDbModel.getTimestamp(), format);
            chatViewHolder.timestampInfoMine.setText(time.toUpperCase());

            // The status picks the icon: sent shows the done tick and sending shows the clock. Any
            // other status hides the icon with INVISIBLE, which still keeps its space in the row.
            if (chatDbModel.getChatStatus() == DBConstants.ChatMessages.STAT_SENT) {   // 1 =sent
                chatViewHolder.waitinngIcon.setVisibility(View.VISIBLE);
                chatViewHolder.waitinngIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_done_white_24dp));
            } else if (chatDbModel.getChatStatus() == DBConstants.ChatMessages.STAT_SENDING) {     // 2 =waiting
                chatViewHolder.waitinngIcon.setVisibility(View.VISIBLE);
                chatViewHolder.waitinngIcon.setImageResource(R.drawable.vd_time_wait_24);
            } else {
                chatViewHolder.waitinngIcon.setVisibility(View.INVISIBLE);
            }

            // Both containers are set on every bind because holders are recycled; a holder last
            // used for a received message would otherwise still show that bubble.
            chatViewHolder.mineContainer.setVisibility(View.VISIBLE);
            chatViewHolder.theirContainer.setVisibility(View.GONE);
            chatViewHolder.chatBubbleMine.invalidate();
        } else {

            // Received branch mirrors the own one: the own container is hidden here and the
            // received one made visible after its text and time are set.
            chatViewHolder.mineContainer.setVisibility(View.GONE);

            chatViewHolder.txtMessageTheir.setText(chatDbModel.getMessage());
            chatViewHolder.timestampInfoTheir.setText(DateTimeUtils.convertMillisecToTimeStamp(chatDbModel.getTimestamp(), SharedprefClass.getActiveTimeFormat(ZifyApplication.getInstance())).toUpperCase());

            chatViewHolder.theirContainer.setVisibility(View.VISIBLE);
            chatViewHolder.chatBubbleTheir.invalidate();
        }
    }

    @Override
    public long getItemId(int position) {
        return messages != null ? Long.valueOf(messages.get(position).getChatId()) : 0;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public void add(UserChatDbModel model) {
        messages.add(model);
        // indexOf returns the first equal element, so if an equal model is already in the list,
        // the notified position is that earlier index rather than the new last one.
        notifyItemInserted(messages.indexOf(model));
    }

    public void updateItem(UserChatDbModel chatDbModel) {
        // A model with no equal element in the list is ignored. An equal one is replaced by the
        // passed instance, so its new values show when that row is rebound.
        if (messages.contains(chatDbModel)) {
            int index = messages.indexOf(chatDbModel);
            messages.set(index, chatDbModel);
            notifyItemChanged(index);
        }
    }

    public void setData(List<UserChatDbModel> messages) {
        // Sends no change notification, so the caller must refresh the view itself, for example
        // with notifyDataSetChanged.
        this.messages = new LinkedList<>(messages);
    }

    /**
     * Returns the stored instance equal to message, which may be a different object from the one
     * passed, or null when none matches.
     */
    public UserChatDbModel getItem(UserChatDbModel message) {
        if (messages.contains(message)) {
            return messages.get(messages.indexOf(message));
        }
        return null;
    }

    public void add(List<UserChatDbModel> individualChats) {
        // Appends the rows without notifying the view.
        messages.addAll(individualChats);
    }

    private ChatViewHolder createViewHolder(View parent) {
        // Inflating with a null parent drops the layout parameters declared on the row's root
        // view.
        View row = View.inflate(parent.getContext(), R.layout.list_item_chat_message, null);
        ChatViewHolder viewHolder = new ChatViewHolder(row);
        return viewHolder;
    }

    /**
     * Holds the views of one chat message row.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtMessage_mine)
        public TextView txtMessageMine;
        @BindView(R.id.txtMessage_their)
        public TextView txtMessageTheir;
        @BindView(R.id.timeStampinfo_mine)
        public TextView timestampInfoMine;
        @BindView(R.id.timeStampInfo_their)
        public TextView timestampInfoTheir;
        @BindView(R.id.chat_bubble_item_mine)
        public FrameLayout chatBubbleMine;
        @BindView(R.id.chat_bubble_item_their)
        public FrameLayout chatBubbleTheir;
        @BindView(R.id.contentWithBackground_mine)
        LinearLayout chatBubbleMineBg;
        @BindView(R.id.contentWithBackground_their)
        LinearLayout chatBubbleTheirBg;

        @BindView(R.id.waiting_icon_mine)
        ImageView waitinngIcon;

        @BindView(R.id.chat_bubble_item_their_container)
        RelativeLayout theirContainer;
        @BindView(R.id.chat_bubble_item_mine_container)
        RelativeLayout mineContainer;

        public ChatViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }
}
