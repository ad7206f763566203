/*
 * Builds the QuickBlox user for chat login from the credentials the backend returned in
 * QbUserInfo.
 */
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
            // A missing or non-numeric id throws here and the failure is passed on to the caller.
            qbUser.setId(Integer.parseInt(userInfo.getQbChatUserId()));
            qbUser.setLogin(userInfo.getQbUserName());
            qbUser.setPassword(userInfo.getQbUserPassword());
            // The same password is also set as the old password.
            qbUser.setOldPassword(userInfo.getQbUserPassword());
            qbUser.setCustomData(userInfo.getQbProfilePicUrl());
        }catch (Exception e){
            throw new IllegalStateException("Invalid chat user info", e);
        }
        return qbUser;
    }



}
