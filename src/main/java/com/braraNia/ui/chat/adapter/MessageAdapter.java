/*
 * Binds a list of chat Message objects into RecyclerView rows that each hold two bubble
 * containers, one for messages sent by the current user and one for messages from the other party.
 * For every bound row both containers are first hidden, then exactly one is shown, chosen by
 * whether the message sender matches the cached user's chat id. The adapter reads the list it was
 * given directly and keeps no copy. The time text prefers a human-readable date and falls back to
 * a time formatted with the user's stored format.
 */
package com.braraNia.ui.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.chat.pojo.Message;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.Utils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Backing list read directly by getItemCount and onBindViewHolder; any position passed to
     * onBindViewHolder must lie within its size.
     */
    private List<Message> mesageList;
    private Context context;
    public MessageAdapter(List<Message> mesageList, Context context) {
        this.mesageList = mesageList;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return mesageList.size();
    }

    /**
     * Holds references to both the mine and the their views of one row layout, so binding can
     * switch between them without repeating view lookups.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView txtMessage_their;
        public TextView timeStampInfo_their;
        RelativeLayout theirContainer;
        RelativeLayout mineContainer;
        public TextView txtMessage_mine;
        public TextView timeStampinfo_mine;
        public MessageViewHolder(@NonNull View v) {
            super(v);
            txtMessage_their = (TextView) v.findViewById(R.id.txtMessage_their);
            theirContainer= (RelativeLayout)v.findViewById(R.id.chat_bubble_item_their_container);
            mineContainer=(RelativeLayout)v.findViewById(R.id.chat_bubble_item_mine_container);
            txtMessage_their = (TextView) v.findViewById(R.id.txtMessage_their);
            txtMessage_mine=(TextView)v.findViewById(R.id.txtMessage_mine);
            timeStampInfo_their=(TextView)v.findViewById(R.id.timeStampInfo_their);
            timeStampinfo_mine=(TextView)v.findViewById(R.id.timeStampinfo_mine);
        }
    }


    /**
     * Called when RecyclerView needs a new {@link MessageAdapter.MessageViewHolder} of the given type to represent
     * an item.
     */
    @Override
    @NonNull
    public MessageAdapter.MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_item_chat_message, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the {@link MessageAdapter.MessageViewHolder} to reflect the item at the given
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.MessageViewHolder holder, int position) {

        // Current user's chat id is read from the application cache on every bind; a message
        // counts as mine only when its sender string equals this value exactly.
        String chatUserId= ZifyApplication.getInstance().getUserFromCache().getQbUserInfo().getQbChatUserId();
        Message c = mesageList.get(position);
        String from = c.getFrom();
        // Both containers are hidden before one is shown, because a recycled holder keeps whatever
        // visibility was set for the previous message it displayed.
        holder.theirContainer.setVisibility(View.GONE);
        holder.mineContainer.setVisibility(View.GONE);
        // The timestamp is treated as milliseconds; when the readable form comes back null or
        // empty, the raw millis are formatted again with the user's active time format instead.
        String timeStamp=Utils.getHumanReadableDateFromMillis(context,c.getTimeStamp());
        if (Utils.isNullOrEmpty(timeStamp)) {
            String timeformat = SharedprefClass.getActiveTimeFormat(ZifyApplication.getInstance());
            timeStamp = DateTimeUtils.convertMillisecToTimeStamp("" + c.getTimeStamp(), timeformat);
        }

        // A sender equal to the current user's id goes to the mine bubble; any other sender,
        // including one differing only in letter case, goes to the their bubble.
        if (from.equals(chatUserId)) {

                holder.mineContainer.setVisibility(View.VISIBLE);
                holder.txtMessage_mine.setText(c.getMessage());
                holder.timeStampinfo_mine.setText(timeStamp);
        } else {
                holder.theirContainer.setVisibility(View.VISIBLE);
                holder.txtMessage_their.setText(c.getMessage());
                holder.timeStampInfo_their.setText(timeStamp);
        }

    }
}
