/*
 * Shows an incoming-chat banner filled from a stored chat record. inflate keeps the inflated
 * layout in inflated and lets the base class wrap it in a PopupWindow. setupClickHandlers and
 * bindData both read that view, so inflate must run before either. A tap on the banner broadcasts
 * ACTION_OPEN_CHAT_POPUPWINDOW and closes it, while the dismiss button only closes it.
 */
package com.braraNia.utils.bannerpopup;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braraNia.R;
import com.braraNia.backend.broadcastreceivers.BroadcastNotifier;
import com.braraNia.backend.model.AllChatDbModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.ZifyConstants;

public class IncomingChatPopUp extends BasicPopupImpl<AllChatDbModel> {

    /**
     * Content view of the banner; null until inflate runs.
     */
    public View inflated;

    @Override
    public void inflate() {
        inflated = View.inflate(ZifyApplication.getInstance().getApplicationContext(), R.layout.incoming_chat_popup, null);
        instantiate(inflated);
    }

    @Override
    public void setupClickHandlers() {
        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BroadcastNotifier.getInstance(ZifyApplication.getInstance().getApplicationContext()).broadcast(ZifyConstants.ACTION_OPEN_CHAT_POPUPWINDOW);
                mPopupWindow.dismiss();
            }
        });

        // The button's own listener takes its taps, so pressing it closes the banner without
        // sending the open-chat broadcast.
        inflated.findViewById(R.id.chat_popup_dismissbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void bindData(AllChatDbModel param) {
        ((TextView) inflated.findViewById(R.id.chat_popup_title)).setText(param.getChattingWithName());

        TextView message = ((TextView) inflated.findViewById(R.id.chat_popup_message));
        // More than one unread message shows a count instead of text: with 3 unread, the
        // unread_msg_count string is formatted with 3; with 0 or 1, the last received message is
        // shown.
        if (param.getUnreadMsgCount() > 1) {
            message.setText(inflated.getContext().getString(R.string.unread_msg_count, param.getUnreadMsgCount()));
        } else {
            message.setText(param.getLastReceivedMsg());
        }
        // A null or empty photo skips loading, leaving the image view as the layout defines it.
        if (!TextUtils.isEmpty(param.getProfilePhoto())) {
            ImageView img = ((ImageView) inflated.findViewById(R.id.chat_popup_profileimage));
            Glide.with(inflated.getContext())
                    .load(param.getProfilePhoto())
                    .placeholder(R.drawable.default_user_grey_background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
        TextView time = ((TextView) inflated.findViewById(R.id.chat_popup_timestamp));
        // Uses the time format the user has chosen.
        time.setText(DateTimeUtils.convertMillisecToTimeStamp(param.getLastMsgReceivedTimestamp(), SharedprefClass.getActiveTimeFormat(ZifyApplication.getInstance())));
    }
}
