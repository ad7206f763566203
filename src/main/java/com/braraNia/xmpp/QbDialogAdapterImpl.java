/*
 * Flattens a QuickBlox chat dialog into an AllChatDbModel row for the conversation list,
 * converting the last-message time and cleaning the photo value.
 */
package com.braraNia.xmpp;

import android.text.TextUtils;

import com.quickblox.chat.model.QBChatDialog;
import com.braraNia.backend.model.AllChatDbModel;

public class QbDialogAdapterImpl implements QbChatAdapter<AllChatDbModel> {

    QBChatDialog dialog;

    public QbDialogAdapterImpl(QBChatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public AllChatDbModel adapt() {
        AllChatDbModel model = new AllChatDbModel();
        model.setLastReceivedMsg(dialog.getLastMessage());
        model.setUnreadMsgCount(dialog.getUnreadMessageCount());
        model.setChatDialogId(dialog.getDialogId());
        // Seconds become milliseconds, e.g. 7 becomes "7000".
        model.setLastMsgReceivedTimestamp(Long.toString(dialog.getLastMessageDateSent() * 1000L));
        model.setSenderId(String.valueOf(dialog.getUserId()));
        model.setChattingWithName(dialog.getName());
        // Both an empty photo and the literal text "null" are stored as a real null.
        model.setProfilePhoto(TextUtils.isEmpty(dialog.getPhoto()) || dialog.getPhoto().equals("null") ? null : dialog.getPhoto());
        return model;
    }
}
