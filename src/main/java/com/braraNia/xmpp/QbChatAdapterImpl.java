/*
 * Turns QuickBlox chat messages into UserChatDbModel rows, either one wrapped message through
 * adapt() or a whole list through the overload, filling the same fields both ways.
 */
package com.braraNia.xmpp;

import android.support.annotation.NonNull;

import com.quickblox.chat.model.QBChatMessage;
import com.braraNia.backend.model.UserChatDbModel;
import com.braraNia.ui.ZifyApplication;

import java.util.ArrayList;

public class QbChatAdapterImpl implements QbChatAdapter<UserChatDbModel> {

    private QBChatMessage chatMessage;

    /**
     * Leaves chatMessage null, so it suits only the list overload, which never reads the field.
     */
    QbChatAdapterImpl(){

    }

    public QbChatAdapterImpl(QBChatMessage msg){
        this.chatMessage = msg;
    }

    @Override
    public UserChatDbModel adapt() {
        UserChatDbModel model = new UserChatDbModel();
        model.setMessage(chatMessage.getBody());
        // dateSent is in seconds and is stored as millisecond text, e.g. 5 becomes "5000".
        model.setTimestamp(String.valueOf(chatMessage.getDateSent() *1000L));
        model.setSenderId(String.valueOf(chatMessage.getSenderId()));
        model.setChatDialogId(chatMessage.getDialogId());
        model.setChatId(chatMessage.getId());

        // set as incoming by default
        int isme = 0;
        // isMe is 1 only when the sender id equals the cached chat user's id; both ids are
        // unboxed, so neither may be null.
        if(ZifyApplication.getInstance().getQbUser().getId().intValue() == chatMessage.getSenderId().intValue()){
            isme = 1;
        }
        model.setIsMe(isme);
        return model;
    }

    /**
     * Builds a new list in input order; an empty input gives an empty list.
     */
    public ArrayList<UserChatDbModel> adapt(@NonNull ArrayList<QBChatMessage> chatMessages) {
        ArrayList<UserChatDbModel> iterables = new ArrayList<>();
        for(QBChatMessage msg : chatMessages){
            UserChatDbModel model = new UserChatDbModel();
            model.setMessage(msg.getBody());
            model.setTimestamp(String.valueOf(msg.getDateSent() *1000L));
            model.setSenderId(String.valueOf(msg.getSenderId()));
            model.setChatDialogId(msg.getDialogId());
            model.setChatId(msg.getId());

            // set as incoming by default
            int isme = 0;
            if(ZifyApplication.getInstance().getQbUser().getId().intValue() == msg.getSenderId().intValue()){
                isme = 1;
            }
            model.setIsMe(isme);
            iterables.add(model);
        }
        return iterables;
    }
}
