/*
 * Shows the same incoming-chat banner as IncomingChatPopUp, with the same layout, the same call
 * order and the same tap and dismiss handling, but fills it from a ChatData message. The title
 * joins first and last name with a space, and the message text is shown as is, with no unread
 * count. The time shown is when bindData runs, not a time carried by the message.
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
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.chat.pojo.ChatData;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.ZifyConstants;

public class IncomingChatPopUpFirebase extends BasicPopupImpl<ChatData> {

    /**
     * Content view of the banner; null until inflate runs, and read by both setupClickHandlers and
     * bindData.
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

        inflated.findViewById(R.id.chat_popup_dismissbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void bindData(ChatData param) {
        ((TextView) inflated.findViewById(R.id.chat_popup_title)).setText(param.getfName() + " " + param.getlName());
        ((TextView) inflated.findViewById(R.id.chat_popup_message)).setText(param.getMessage());

        // Image loading is skipped when the image value is null or empty, leaving the layout's own
        // image in place.
        if (!TextUtils.isEmpty(param.getImage())) {
            ImageView img = ((ImageView) inflated.findViewById(R.id.chat_popup_profileimage));
            Glide.with(inflated.getContext())
                    .load(param.getImage())
                    .placeholder(R.drawable.default_user_grey_background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }

        // The user's active time format is used here, as in IncomingChatPopUp.
        String format = SharedprefClass.getActiveTimeFormat(ZifyApplication.getInstance());
        // The current time in epoch milliseconds is turned into its decimal String form before
        // being formatted.
        String time = DateTimeUtils.convertMillisecToTimeStamp(System.currentTimeMillis() + "", format);
        ((TextView) inflated.findViewById(R.id.chat_popup_timestamp)).setText(time);
    }
}
