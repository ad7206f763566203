/*
 * Saves and reloads XMPP chat connection settings for each user in the XmppConfiguration table.
 * insertXmppConfiguration copies the ChatDetail fields of a RegisterXmppModel into columns and
 * passes them to insertOrUpdate, matched on userId. getXmppConfiguration reads the rows for a
 * userId and rebuilds a model from the first one.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;

import com.braraNia.backend.model.ChatDetail;
import com.braraNia.backend.model.RegisterXmppModel;

import java.util.ArrayList;

public class XmppConfigurationDao extends BaseDao {
    
    public XmppConfigurationDao(Context context) {
        super(context);
    }
    /**
     * getChatDetail is called for every column, so the model must carry a non-null ChatDetail.
     */
    public void insertXmppConfiguration(RegisterXmppModel registerXmppModel) {
        ContentValues cv = new ContentValues();
        cv.put("hostName",registerXmppModel.getChatDetail().getHostName());
        cv.put("jabberId",registerXmppModel.getChatDetail().getJabberId());
        cv.put("jabberPswd",registerXmppModel.getChatDetail().getJabberPswd());
        cv.put("hostName",registerXmppModel.getChatDetail().getHostName());
        cv.put("port",registerXmppModel.getChatDetail().getPort());
        cv.put("serviceName",registerXmppModel.getChatDetail().getServiceName());
        cv.put("userId", registerXmppModel.getChatDetail().getUserId());
        insertOrUpdate("XmppConfiguration", cv,
                "userId = ? ", new String[]{registerXmppModel.getChatDetail().getUserId()});

    }
    /**
     * Returns null when no row matches. Otherwise only the first row is used, and userId is not
     * copied back into the ChatDetail.
     */
    public RegisterXmppModel getXmppConfiguration(String userId){
        ArrayList<ContentValues> cvList = query2("XmppConfiguration",null,
                "userId = ?",
                new String[] {userId}, null, null, null,null);
        RegisterXmppModel registerXmppModel = new RegisterXmppModel();
        ChatDetail chatDetail = new ChatDetail();
        if(cvList.size()>0){
            chatDetail.setHostName(cvList.get(0).getAsString("hostName"));
            chatDetail.setJabberId(cvList.get(0).getAsString("jabberId"));
            chatDetail.setJabberPswd(cvList.get(0).getAsString("jabberPswd"));
            chatDetail.setPort(cvList.get(0).getAsString("port"));
            chatDetail.setServiceName(cvList.get(0).getAsString("serviceName"));
            registerXmppModel.setChatDetail(chatDetail);
            return registerXmppModel;
        }
        return null;
    }
}
