package com.braraNia.xmpp;

import com.quickblox.users.model.QBUser;
import com.braraNia.backend.model.QbUserInfo;

public class QbUserInfoAdapterImpl implements QbChatAdapter<QBUser> {

    private final QbUserInfo userInfo;

    public QbUserInfoAdapterImpl(QbUserInfo userInfo){
        this.userInfo = userInfo;
    }

    @Override
    public QBUser adapt() {
        QBUser qbUser = new QBUser();
        try {
            // A non-numeric id throws here, so login, password and photo stay unset and an empty
            // QBUser is returned.
            qbUser.setId(Integer.parseInt(userInfo.getQbChatUserId()));
            qbUser.setLogin(userInfo.getQbUserName());
            qbUser.setPassword(userInfo.getQbUserPassword());
            qbUser.setOldPassword(userInfo.getQbUserPassword());
            qbUser.setCustomData(userInfo.getQbProfilePicUrl());
        }catch (Exception e){}
        return qbUser;
    }



}
