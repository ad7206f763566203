/*
 * Mirrors one chat-service user in the local QbUser table, converting between its columns and two
 * in-memory shapes: the chat library's QBUser and the app's QbUserInfo. Both write paths first try
 * an update keyed on userId and insert only when no row changed, so saving the same id again does
 * not add rows. Both read paths take the first returned row, with no ordering, and map it back.
 * They return null when the table is empty or any column fails to convert. deleteQbUser removes
 * rows through the base class.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;

import com.quickblox.users.model.QBUser;
import com.braraNia.backend.model.QbUserInfo;

import java.util.ArrayList;

public class QbUserTableDao extends BaseDao {

    public QbUserTableDao(Context context) {
        super(context);
    }

    /**
     * getUpdatedAt() must be non-null, because its epoch milliseconds are stored as text in
     * updated_on. The custom data field is what lands in photo_url, and getQbUser reads it back
     * into that same field.
     */
    public void updateOrInsert(QBUser user) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", user.getId());
        contentValues.put("username", user.getLogin());
        contentValues.put("password", user.getPassword());
        contentValues.put("email_address", user.getEmail());
        contentValues.put("full_name", user.getFullName());
        contentValues.put("photo_url", user.getCustomData());
        contentValues.put("updated_on", String.valueOf(user.getUpdatedAt().getTime()));

        // Update the table and check if row was updated
        long updateCount = updateRow2("QbUser",
                contentValues,
                "userId=?",
                new String[]{String.valueOf(user.getId())});

        // Incase update is not successful insert the row
        if(updateCount==0)
            insert2("QbUser", contentValues);

    }

    /**
     * Writes the same columns as the QBUser overload except updated_on, which this path never
     * sets. full_name receives only the first name.
     */
    public void updateOrInsert(QbUserInfo user) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("userId", user.getQbChatUserId());
        contentValues.put("username", user.getQbUserName());
        contentValues.put("password", user.getQbUserPassword());
        contentValues.put("email_address", user.getQbUserEmail());
        contentValues.put("full_name", user.getQbFirstName());
        contentValues.put("photo_url", user.getQbProfilePicUrl());

        // Update the table and check if row was updated
        long updateCount = updateRow2("QbUser",
                contentValues,
                "userId=?",
                new String[]{String.valueOf(user.getQbChatUserId())});

        // Incase update is not successful insert the row
        if(updateCount==0)
            insert2("QbUser", contentValues);
    }

    /**
     * Unboxing userId to int throws when that column is null. The catch turns this, or any other
     * mapping failure, into a null result instead of a half-filled user.
     */
    public QBUser getQbUser() {
        ArrayList<ContentValues> rows = query2("QbUser", DBConstants.QBUserTable.ALL_COLUMNS,
                null, null, null, null, null, null);
        QBUser qbUser = null;
        if(rows != null && !rows.isEmpty()){
            try {
                ContentValues contentValues = rows.get(0);
                qbUser = new QBUser();
                int userId = contentValues.getAsInteger("userId");
                qbUser.setId(userId);
                qbUser.setLogin(contentValues.getAsString("username"));
                qbUser.setPassword(contentValues.getAsString("password"));
                qbUser.setEmail(contentValues.getAsString("email_address"));
                qbUser.setFullName(contentValues.getAsString("full_name"));
                qbUser.setCustomData(contentValues.getAsString("photo_url"));
            }catch(Exception e){
                qbUser = null;
            }
        }
        return qbUser;
    }

    /**
     * userId is read as a String because QbUserInfo keeps the chat id as text; a stored 4521 comes
     * back as "4521".
     */
    public QbUserInfo getFirebaseUser() {
        ArrayList<ContentValues> rows = query2("QbUser", DBConstants.QBUserTable.ALL_COLUMNS,
                null, null, null, null, null, null);
        QbUserInfo qbUserFirebase = null;
        if(rows != null && !rows.isEmpty()){
            try {
                ContentValues contentValues = rows.get(0);
                qbUserFirebase = new QbUserInfo();
                String userId = contentValues.getAsString("userId");
                qbUserFirebase.setQbChatUserId(userId);
                qbUserFirebase.setQbUserName(contentValues.getAsString("username"));
                qbUserFirebase.setQbUserPassword(contentValues.getAsString("password"));
                qbUserFirebase.setQbUserEmail(contentValues.getAsString("email_address"));
                qbUserFirebase.setQbFirstName(contentValues.getAsString("full_name"));
                qbUserFirebase.setQbProfilePicUrl(contentValues.getAsString("photo_url"));
            }catch(Exception e){
                qbUserFirebase = null;
            }
        }
        return qbUserFirebase;
    }

    /**
     * No selection or arguments are passed, so the delete is not narrowed to any userId.
     */
    public void deleteQbUser() {
        delete("QbUser", null,
                null);
    }
}
