/*
 * Caches two kinds of account statements, payment recharges and point transactions, in one
 * Statements table, told apart by statement_type. Each insert method turns every record in its
 * list into a row keyed by taxId and upserts it, all within a single locked write session. It
 * returns the sum of the upsert results. Each read method selects rows of its own type, newest
 * first by timestamp, optionally capped, and maps them back to model objects. The type a read
 * filters on must match the one its insert writes: 38 for recharges and 37 for transactions.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.braraNia.backend.model.PaymentHistory;
import com.braraNia.backend.model.TransactionHistory;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.ZifyConstants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatementsDao extends BaseDao{

    private static final String logTag = "StatementsDao";
    /**
     * Sentinel for the read methods' limit. Any other value, e.g. 10, becomes the string "10"
     * passed as the query limit, while this one leaves the limit null so every matching row is
     * returned.
     */
    public static final int LIMIT_ALL = -1;

    public StatementsDao(Context context) {
        super(context);
    }

    public ArrayList<PaymentHistory> getRecharges(int limit) {
        String[] args = new String[1];
        args[0] = "38";

        String strlimit = null;

        if (limit != LIMIT_ALL) {
            strlimit = "" + limit;
        }

        // Rows come back newest first by the stored timestamp, which insertRecharges writes as
        // epoch milliseconds in text form when the created-on value parses.
        ArrayList<ContentValues> rows = query2("Statements",
                DBConstants.StatementTableConstants.ALL_COLUMNS,
                "statement_type=?",
                args, null, null,
                "timestamp desc",
                strlimit);

        ArrayList<PaymentHistory> recentRecharges = new ArrayList<>();

        for (int i = 0; i < rows.size(); i++) {
            ContentValues contentValues = rows.get(i);
            PaymentHistory record = new PaymentHistory();
            record.setZifyPaymentRefId(contentValues.getAsString("taxId"));
            record.setAmountPaid(contentValues.getAsDouble("amount"));
            // createdOn comes back in its stored form. A record saved with a parsable timestamp
            // therefore returns its millisecond count as text, not the original formatted string.
            record.setCreatedOn(contentValues.getAsString("timestamp"));
            record.setPgTransactionStatus(contentValues.getAsString("is_success"));
            record.setPaymentMode(contentValues.getAsString("payment_mode"));

            recentRecharges.add(record);
        }

        return recentRecharges;
    }

    public long insertRecharges(List<PaymentHistory> recentRecharges) {
        long rowId = 0;

        // dbLock is taken before the database is opened and released only in finally, after
        // closing. The whole batch thus runs as one open-write-close session under the lock, and
        // every per-row upsert below reuses the handle opened here.
        dbLock.lock();
        openForWrite();
        try {
        SQLiteDatabase db  = getDb();

        for (int i=0; i < recentRecharges.size(); i++) {
            ContentValues contentValues = new ContentValues();

            PaymentHistory record = recentRecharges.get(i);
            contentValues.put("taxId", record.getZifyPaymentRefId());
            contentValues.put("amount", record.getAmountPaid());
            contentValues.put("is_success", record.getPgTransactionStatus());
            contentValues.put("payment_mode", record.getPaymentMode());

            // An empty created-on value leaves the timestamp as an empty string. A value
            // TIME_STAMP_FORMAT cannot parse is stored verbatim rather than dropping the row.
            String timestamp = "";
            if (!TextUtils.isEmpty(record.getCreatedOn())) {
                try {
                    Date date = ZifyConstants.TIME_STAMP_FORMAT.parse(record.getCreatedOn());
                    timestamp = date.getTime() + "";
                } catch (ParseException e) {
                    timestamp = record.getCreatedOn();
                }
            }

            contentValues.put("timestamp",
                    timestamp );
            contentValues.put("statement_type",
                    38);

            String[] whereArgs = new String[1];
            whereArgs[0] = record.getZifyPaymentRefId();
            // Upserting on taxId overwrites a recharge already cached under the same reference id
            // instead of duplicating it. rowId accumulates whatever each call returns.
            rowId += unsafeInsertOrUpdate(db, "Statements", contentValues,
                    "taxId=?", whereArgs);
        }

        } finally {
            if (getDb() != null) closeDb();
            dbLock.unlock();
        }
        return rowId;
    }

    public ArrayList<TransactionHistory> getTransactions(int limit) {
        String[] args = new String[1];
        args[0] = "37";

        String strlimit = null;
        if (limit != LIMIT_ALL) {
            strlimit = "" + limit;
        }

        // Unlike getRecharges, this passes timestamp in the grouping position (fifth argument,
        // before having, order and limit), so transactions sharing a timestamp are merged into one
        // returned row.
        ArrayList<ContentValues> rows = query2("Statements",
                DBConstants.StatementTableConstants.ALL_COLUMNS,
                "statement_type=?",
                args,"timestamp",
                null, "timestamp desc",strlimit);

        ArrayList<TransactionHistory> recentHistory = new ArrayList<>();

        for (int i = 0; i < rows.size(); i++) {
            ContentValues contentValues = rows.get(i);
            TransactionHistory historyItem = new TransactionHistory();
            historyItem.setTransactionId(contentValues.getAsString("taxId"));
            historyItem.setZifyPoints(contentValues.getAsDouble("points"));
            historyItem.setTravelType(contentValues.getAsString("drive_type"));
            historyItem.setTransactionType(contentValues.getAsString("transaction_type"));
            historyItem.setDepartureTime(contentValues.getAsString("timestamp"));

            recentHistory.add(historyItem);
        }

        return recentHistory;
    }

    public long insertTransactions(List<TransactionHistory> recentHistory) {
        long rowId = 0;

        dbLock.lock();
        openForWrite();
        try {
        SQLiteDatabase db = getDb();

        for (int i=0; i < recentHistory.size(); i++) {
            ContentValues contentValues = new ContentValues();

            TransactionHistory record = recentHistory.get(i);
            contentValues.put("taxId", record.getTransactionId());
            contentValues.put("points", record.getZifyPoints());
            contentValues.put("drive_type", record.getTravelType());
            contentValues.put("transaction_type", record.getTransactionType());
            // The departure time is stored through convertToMilliseconds. getTransactions hands
            // that stored value, not the original string, back as the departure time.
            contentValues.put("timestamp",
                    DateTimeUtils.convertToMilliseconds(
                            record.getDepartureTime()));
            contentValues.put("statement_type",
                    37);

            String[] whereArgs = new String[1];
            whereArgs[0] = record.getTransactionId();
            // Keyed on the transaction id, so sending the same transaction again replaces its row.
            rowId += unsafeInsertOrUpdate(db, "Statements",
                    contentValues, "taxId=?", whereArgs);
        }

        } finally {
            if (getDb() != null) closeDb();
            dbLock.unlock();
        }

        return rowId;
    }
}
