/*
 * Stores chat messages in q_chat_messages and one summary row per dialog in all_chats, mapping
 * model objects to and from ContentValues. Single-row upserts call updateRow2 and fall back to
 * insert2, taking dbLock twice. Bulk inserts hold dbLock themselves, open one transaction and feed
 * each row to unsafeInsert before closeDb commits them together. Reads go through query2 and
 * rebuild models from the returned ContentValues, and the trimming methods cap all_chats at 30
 * dialogs and each dialog at 50 messages.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.braraNia.backend.model.AllChatDbModel;
import com.braraNia.backend.model.UserChatDbModel;
import com.braraNia.utils.LogUtils;

import java.util.ArrayList;

public class ChatDao extends BaseDao {
    private static final String logTag = ChatDao.class.getSimpleName();
    Context context;


    public ChatDao(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inserts only when the update matched zero rows, so a -1 failure never turns into an insert.
     * The update and the insert take dbLock separately, so another writer can run between them.
     */
    public void insertOrUpdateChatMessage(UserChatDbModel chatDbModel) {
        ContentValues values = new ContentValues();
        values.put("id", chatDbModel.getChatId());
        values.put("chat_dialog_id", chatDbModel.getChatDialogId());
        values.put("message", chatDbModel.getMessage());
        values.put("timestamp", chatDbModel.getTimestamp());
        values.put("is_me", chatDbModel.getIsMe());
        values.put("status", chatDbModel.getChatStatus());
        long row = updateRow2("q_chat_messages", values,
                "id=?",
                new String[]{chatDbModel.getChatId()}
        );
        if (row == 0) {
            insert2("q_chat_messages", values);
        }
    }

    public void insertAllChats(@NonNull ArrayList<UserChatDbModel> list) {
        // The lock is taken before try so the finally only unlocks a lock this thread holds; the
        // single openForWrite makes every insert part of one transaction committed by closeDb.
        dbLock.lock();
        try {
        openForWrite();
        for (UserChatDbModel model : list) {
            ContentValues values = new ContentValues();
            values.put("id", model.getChatId());
            values.put("chat_dialog_id", model.getChatDialogId());
            values.put("message", model.getMessage());
            values.put("timestamp", model.getTimestamp());
            values.put("is_me", model.getIsMe());
            values.put("status", model.getChatStatus());
            // Plain insert, not an upsert: a row SQLite rejects yields -1 and the loop goes on.
            unsafeInsert(getDb(), "q_chat_messages", values);
        }
        closeDb();
        } finally {
            dbLock.unlock();
        }
    }

    /**
     * Uses the same upsert pattern as insertOrUpdateChatMessage, keyed on chat_dialog_id instead
     * of id.
     */
    public void updateOrInsertConversation(AllChatDbModel model) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("lastmsg", model.getLastReceivedMsg());
        contentValues.put("last_msg_timestamp", model.getLastMsgReceivedTimestamp());
        contentValues.put("sender_qid", model.getSenderId());
        contentValues.put("photourl", model.getProfilePhoto());
        contentValues.put("name", model.getChattingWithName());
        contentValues.put("unreadcnt", model.getUnreadMsgCount());
        contentValues.put("chat_dialog_id", model.getChatDialogId());

        long row = updateRow2("all_chats", contentValues,
                "chat_dialog_id = ? ",
                new String[]{model.getChatDialogId()});
        if (row == 0) {
            insert2("all_chats", contentValues);
        }
    }

    /**
     * Batched counterpart of updateOrInsertConversation, but insert-only, in one transaction under
     * one lock hold.
     */
    public void insertBulkConversations(ArrayList<AllChatDbModel> list) {
        dbLock.lock();
        try {
        openForWrite();
        for (AllChatDbModel model : list) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("lastmsg", model.getLastReceivedMsg());
            contentValues.put("last_msg_timestamp", model.getLastMsgReceivedTimestamp());
            contentValues.put("sender_qid", model.getSenderId());
            contentValues.put("photourl", model.getProfilePhoto());
            contentValues.put("name", model.getChattingWithName());
            contentValues.put("unreadcnt", model.getUnreadMsgCount());
            contentValues.put("chat_dialog_id", model.getChatDialogId());
            unsafeInsert(getDb(), "all_chats", contentValues);
        }
        closeDb();
        } finally {
            dbLock.unlock();
        }
    }

    /**
     * Returns every conversation newest first by last_msg_timestamp. Columns read through
     * String.valueOf turn a NULL into the text "null", while getAsString keeps null.
     */
    public ArrayList<AllChatDbModel> getAllConversations() {
        ArrayList<ContentValues> arrayList = query2("all_chats",
                DBConstants.AllChatsTable.ALL_COLUMNS, null,
                null, null, null,
                "last_msg_timestamp DESC ", null);

        ArrayList<AllChatDbModel> allChatDbModelArrayList = new ArrayList<>();
        for (ContentValues values : arrayList) {
            AllChatDbModel allChatDbModel = new AllChatDbModel();
            allChatDbModel.setChatDialogId(values.getAsString("chat_dialog_id"));
            allChatDbModel.setSenderId(values.getAsString("sender_qid"));
            allChatDbModel.setChattingWithName(String.valueOf(values.get("name")));
            allChatDbModel.setProfilePhoto(String.valueOf(values.get("photourl")));
            allChatDbModel.setLastMsgReceivedTimestamp(String.valueOf(values.get("last_msg_timestamp")));
            allChatDbModel.setLastReceivedMsg(String.valueOf(values.get("lastmsg")));
            allChatDbModel.setUnreadMsgCount(values.getAsInteger("unreadcnt"));
            allChatDbModelArrayList.add(allChatDbModel);
        }
        return allChatDbModelArrayList;
    }

    /**
     * Get conversation
     *
     * @param chatDialogId chatDialogId
     */
    public AllChatDbModel getConversation(String chatDialogId) {

        ArrayList<ContentValues> chatsArrayListContentValue = query2("all_chats",
                DBConstants.AllChatsTable.ALL_COLUMNS,
                "chat_dialog_id=?",
                new String[]{chatDialogId}, null, null, null, null);
        // query2 returns an empty list rather than null, so when no row matches this method
        // returns null.
        if (chatsArrayListContentValue != null && chatsArrayListContentValue.size() > 0) {
            AllChatDbModel allChatDbModel = new AllChatDbModel();
            // Only the first match is used if several rows share the dialog id.
            ContentValues values = chatsArrayListContentValue.get(0);

            allChatDbModel.setChatDialogId(values.getAsString("chat_dialog_id"));
            allChatDbModel.setSenderId(values.getAsString("sender_qid"));
            allChatDbModel.setChattingWithName(String.valueOf(values.get("name")));
            allChatDbModel.setProfilePhoto(String.valueOf(values.get("photourl")));
            allChatDbModel.setLastMsgReceivedTimestamp(String.valueOf(values.get("last_msg_timestamp")));
            allChatDbModel.setLastReceivedMsg(String.valueOf(values.get("lastmsg")));
            allChatDbModel.setUnreadMsgCount(values.getAsInteger("unreadcnt"));
            return allChatDbModel;
        }
        return null;
    }

    /**
     * The column name goes into the SQL text as given and only the value is bound: ("sender_qid",
     * "42") filters with sender_qid=? and argument "42". Returns an empty list when nothing
     * matches.
     */
    public ArrayList<AllChatDbModel> getRowsFromKeyValue(String columnNameAsKey, String value) {
        String whereClause = columnNameAsKey + "=?";
        String[] whereArgs = {value};
        ArrayList<ContentValues> allChatsArrayListContentValue = query2("all_chats",
                DBConstants.AllChatsTable.ALL_COLUMNS,
                whereClause,
                whereArgs, null, null, null, null);

        ArrayList<AllChatDbModel> allChatDbModelArrayList = new ArrayList<>();
        if (allChatsArrayListContentValue != null && allChatsArrayListContentValue.size() > 0) {
            for (ContentValues values : allChatsArrayListContentValue) {
                AllChatDbModel allChatDbModel = new AllChatDbModel();
                allChatDbModel.setChatDialogId(values.getAsString("chat_dialog_id"));
                allChatDbModel.setSenderId(values.getAsString("sender_qid"));
                allChatDbModel.setChattingWithName(String.valueOf(values.get("name")));
                allChatDbModel.setProfilePhoto(String.valueOf(values.get("photourl")));
                allChatDbModel.setLastMsgReceivedTimestamp(String.valueOf(values.get("last_msg_timestamp")));
                allChatDbModel.setLastReceivedMsg(String.valueOf(values.get("lastmsg")));
                allChatDbModel.setUnreadMsgCount(values.getAsInteger("unreadcnt"));
                allChatDbModelArrayList.add(allChatDbModel);
            }
        }
        return allChatDbModelArrayList;
    }

    public ArrayList<UserChatDbModel> getAllChatsForDialog(String chatDialogId) {
        ArrayList<UserChatDbModel> userChatDbModelArrayList = new ArrayList<>();
        // A null column list selects all columns, and the messages come oldest first by timestamp.
        ArrayList<ContentValues> chatsArrayListContentValue = query2("q_chat_messages", null,
                "chat_dialog_id = ?",
                new String[]{chatDialogId}, null, null,
                "timestamp ASC ", null);
        for (ContentValues values : chatsArrayListContentValue) {
            UserChatDbModel userChatDbModel = new UserChatDbModel();
            userChatDbModel.setChatDialogId(values.getAsString("chat_dialog_id"));
            userChatDbModel.setMessage(values.getAsString("message"));
            userChatDbModel.setTimestamp(values.getAsString("timestamp"));
            userChatDbModel.setIsMe(values.getAsInteger("is_me"));
            userChatDbModel.setChatStatus(values.getAsInteger("status"));
            userChatDbModelArrayList.add(userChatDbModel);
        }

        return userChatDbModelArrayList;
    }

    /**
     * @param chatDialogId chatDialogId
     */

    public long resetUnreadMessages(String chatDialogId) {
        // Reads only the unreadcnt of at most one row to see whether the dialog exists and has a
        // count.
        ArrayList<ContentValues> arrayListMessageView = query2("all_chats", new String[]{"unreadcnt"}, "chat_dialog_id = ?",
                new String[]{chatDialogId},
                null, null, null, "1");
        // Writes only when that count is non-empty: unreadcnt 5 becomes "0" and the call returns 1
        // row updated, while an absent dialog returns 0 without writing.
        if (arrayListMessageView.size() > 0
                && !TextUtils.isEmpty(arrayListMessageView.get(0).getAsString("unreadcnt"))) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("unreadcnt", "0");
            return insertOrUpdate("all_chats", contentValues,
                    "chat_dialog_id = ?", new String[]{chatDialogId});
        }
        return 0;
    }

    public void updateChatMessageStatus(String chatDialogId, String id, int status) {
        // Both the message id and its dialog must match; the updateRow2 result, rows changed or
        // -1, is discarded.
        String whereClause = "id=?  AND chat_dialog_id=? ";
        String[] whereArgs = new String[]{id, chatDialogId};
        ContentValues values = new ContentValues();
        values.put("status", status);
        updateRow2("q_chat_messages", values, whereClause, whereArgs);
    }

    public void limitConversations() {
        // Keeps the 30 rows with the latest last_msg_timestamp and deletes the rest, so with 35
        // dialogs the 5 oldest go.
        String limitQuery = "DELETE FROM all_chats WHERE chat_dialog_id NOT IN ( SELECT chat_dialog_id FROM all_chats ORDER BY last_msg_timestamp DESC LIMIT 30)";
        LogUtils.LOGI(logTag, "Executing query " + limitQuery);
        dbLock.lock();
        try {
            openForWrite();
            // openForWrite can leave no connection, in which case nothing runs and closeDb is
            // skipped.
            if (getDb() != null) {
                getDb().execSQL(limitQuery);
                closeDb();
            }
        } finally {
            dbLock.unlock();
        }
    }

    public void limitChatMessages(String chat_dialog_id) {
        // The same dialog id fills both placeholders: the subquery picks that dialog's 50 newest
        // ids and the outer condition limits deletion to that dialog. A dialog with 70 messages
        // loses its 20 oldest, and other dialogs are untouched.
        String whereClause = "id NOT IN ( SELECT id FROM q_chat_messages WHERE chat_dialog_id=? ORDER BY timestamp DESC LIMIT 50) AND chat_dialog_id=?";
        delete("q_chat_messages", whereClause, new String[]{chat_dialog_id, chat_dialog_id});
    }

    public long deleteAllConversations() {
        // A null where clause deletes every row; the count is 0 on failure as well as on an empty
        // table.
        int deletedRows = delete("all_chats", null, null);
        return deletedRows;
    }

    public long deleteAllChatMessages() {
        // Works like deleteAllConversations, but for the message table.
        int deletedRows = delete("q_chat_messages", null, null);
        return deletedRows;
    }
}
