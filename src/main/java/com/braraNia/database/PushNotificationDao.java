/*
 * Keeps the device's push token and the user tied to it in the PushNotifications table. Writes
 * either add a row or replace the row holding a given token. Reads return the first row as a
 * PushNotifDBModel, and tokens can be deleted or the rows counted.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.braraNia.backend.model.PushNotifDBModel;

import java.util.ArrayList;

public class PushNotificationDao extends BaseDao {
    public PushNotificationDao(Context mContext) {
        super(mContext);
    }

    public long insertPushNotif(@NonNull final PushNotifDBModel model){
        ContentValues values = new ContentValues();
        values.put("device_token",model.getDeviceToken());
        values.put("user_Linked_With_Push",model.getUserLinkedWithToken());

        long rowid =  insert2("PushNotifications",values);
        return rowid;
    }

    /**
     * deviceTokenFromDb is the token now stored and picks the row to change; the model's token can
     * differ, so this also swaps an old token for a new one.
     */
    public long insertOrUpdatePushNotif(@NonNull final PushNotifDBModel model,String deviceTokenFromDb){
        ContentValues values = new ContentValues();
        values.put("device_token",model.getDeviceToken());
        values.put("user_Linked_With_Push",model.getUserLinkedWithToken());

        String whereClause = "device_token=?";
        String[] valsArray = new String[1];
        valsArray[0] = deviceTokenFromDb;
        long rowid =  insertOrUpdate("PushNotifications",values,whereClause,valsArray);
        return rowid;
    }

    /**
     * Returns null when the table is empty; with several rows, only the first one that query2
     * returns is read.
     */
    public PushNotifDBModel getPushConfigData(){
        PushNotifDBModel model = null;
        ArrayList<ContentValues> l = query2("PushNotifications",null,null,null,null,null,null,null);
        if(!l.isEmpty()){
            ContentValues values = l.get(0);
            model = new PushNotifDBModel();
            model.setDeviceToken(values.getAsString("device_token"));
            model.setUserLinkedWithToken(values.getAsString("user_Linked_With_Push"));
        }
        return model;
    }

    public long deleteToken(String deviceToken){

        // TextUtils.isEmpty covers both null and "", so -1 comes back without touching the table.
        if(TextUtils.isEmpty(deviceToken)) return -1;
        return delete("PushNotifications","device_token=?",new String[]{deviceToken});
    }

    public long getNumberOfRows(){
        return getCount("PushNotifications");
    }
}
