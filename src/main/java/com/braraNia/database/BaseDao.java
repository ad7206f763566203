/*
 * Wraps a database helper so each operation opens a writable connection, runs inside a transaction
 * and closes again, serialized by one static lock shared by every BaseDao instance. The locking
 * helpers take dbLock, call openForWrite, run one statement and call closeDb, which marks the
 * transaction successful, ends it and closes the connection. They catch exceptions and report
 * failure only through their return value. Subclasses that batch several statements take dbLock
 * themselves, call openForWrite once, pass getDb() to the unsafe helpers and finish with closeDb.
 */
package com.braraNia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.braraNia.utils.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseDao {
    private static final String logTag = BaseDao.class.getSimpleName();

    // Serializes database access across all DAOs.
    static final ReentrantLock dbLock = new ReentrantLock();
    private static final Object closeLock = new Object();
    private final DBHelper dbHelper;
    /**
     * Reassigned by openForWrite and closed by closeDb, so getDb() only yields a usable connection
     * between those two calls.
     */
    private SQLiteDatabase database;

    protected BaseDao(Context context) {
        this.dbHelper = DBHelper.getInstance(context);
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row; an exception caught before the
     * insert runs leaves 0.
     */
    long insert2(String tableName, ContentValues contentValues) {
        LogUtils.LOGI(logTag, "insert(). Thread=" + Thread.currentThread().getName(), false);
        long rowId=0;
        try {
            dbLock.lock();
            openForWrite();
            rowId = database.insert(tableName, null, contentValues);
            closeDb();
        } catch (Throwable e) {
        }
        finally {
            if (dbLock.isLocked())dbLock.unlock();
        }
        return rowId;
    }

    /**
     * Returns the number of rows changed, or -1 when an exception is caught, so that an upsert
     * does not take a failed update for a missing row.
     */
    long updateRow2(@NonNull String tableName, @Nullable ContentValues contentValues,
                    @Nullable String whereClause, @Nullable String[] whereArgs) {
        LogUtils.LOGI(logTag, "updateRow(). Thread=" + Thread.currentThread().getName(), false);
        long rowsAffected=0;
        try {
            dbLock.lock();
            openForWrite();
            rowsAffected = database.update(tableName, contentValues, whereClause, whereArgs);
            closeDb();
        } catch (Exception e) {
            rowsAffected = -1;
            // closeDb dereferences this field, so it is only tried once a connection has been
            // assigned.
            if (database != null) closeDb();
        }
        finally {
            if (dbLock.isLocked())dbLock.unlock();
        }
        return rowsAffected;
    }

    /**
     * The update and the fallback insert share one lock hold and one transaction. The result is
     * either the rows updated or, after the fallback, the new row id: two matches give 2, and no
     * match gives an id such as 17, or -1 if the insert fails.
     */
    long insertOrUpdate(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        long rows_affected=0;
        try {
            dbLock.lock();
            openForWrite();
            rows_affected = database.update(tableName, contentValues, whereClause, whereArgs);
            if (rows_affected < 1) rows_affected = database.insert(tableName, null, contentValues);
            closeDb();
        }
        catch (Throwable e) {
            if (database != null) closeDb();
        }
        finally {
            if (dbLock.isLocked())dbLock.unlock();
        }
        return rows_affected;
    }

    /**
     * Applies the same update-then-insert rule on the caller's connection with no locking, opening
     * or closing; the caller must hold dbLock with a transaction open, and exceptions propagate.
     */
    long unsafeInsertOrUpdate(SQLiteDatabase database, String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        LogUtils.LOGI(logTag, "unsafeInsertOrUpdate Query call for=" + tableName, false);

        long rows_affected = database.update(tableName, contentValues, whereClause, whereArgs);
        if (rows_affected < 1) {
            rows_affected = database.insert(tableName, null, contentValues);
        }
        return rows_affected;
    }

    /**
     * Plain insert on the caller's connection under the same preconditions; returns -1 when SQLite
     * rejects the row.
     */
    long unsafeInsert(SQLiteDatabase database, String tableName, ContentValues contentValues) {
        LogUtils.LOGI(logTag, "unsafeInsertOrUpdate Query call for=" + tableName);

        return database.insert(tableName, null, contentValues);
    }

    /**
     * Copies every row into its own ContentValues so the cursor can be closed before returning; no
     * match or a failure gives an empty list. Reads also go through openForWrite and its
     * transaction.
     */
    ArrayList<ContentValues> query2(String tableName, String[] columnName, String selection,
                                    String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        LogUtils.LOGI(logTag, "query(). Thread=" + Thread.currentThread().getName(), false);
        ArrayList<ContentValues> arrayList = new ArrayList<>();
        try {
            dbLock.lock();
            openForWrite();
            Cursor cursor = database.query(tableName, columnName, selection, selectionArgs, groupBy, having, orderBy, limit);

            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        ContentValues values = new ContentValues();
                        DatabaseUtils.cursorRowToContentValues(cursor, values);
                        arrayList.add(values);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // A copy error keeps the rows read so far, and the cursor and connection are still
                // closed below.
                LogUtils.LOGE(logTag, "Crashed when opening app for first time", e);
            }
            closeCursor(cursor);
            closeDb();
        } catch (Exception e) {
        } finally {
            if (dbLock.isLocked())
                dbLock.unlock();
        }
        return arrayList;
    }

    /**
     * Returns 0 on failure, which looks the same as an empty table.
     */
    public long getCount(String db_table) {
        long counts = 0;

        try {
            dbLock.lock();
            openForWrite();
            counts = DatabaseUtils.queryNumEntries(database, db_table);
            closeDb();
        } catch (Throwable e) {
        }
        finally {
            if (dbLock.isLocked())dbLock.unlock();
        }


        return counts;
    }


    /**
     * Takes no lock and does no open or close; a null or empty query gives null, and the caller
     * must close the returned cursor.
     */
    public Cursor execSql(String query, SQLiteDatabase db, String[] arguments) {
        if (!TextUtils.isEmpty(query)) {
            return db.rawQuery(query, arguments);
        } else {
            return null;
        }
    }

    void closeCursor(@NonNull Cursor cursor) {
        synchronized (closeLock) {
            if (!cursor.isClosed())
                cursor.close();
        }
    }

    /**
     * Begins a transaction only when it opens a new connection; an already open one is reused
     * without a second transaction. A SQLiteException gets one retry, and later failures are
     * dropped or logged, so database may stay null or closed.
     */
    void openForWrite() {
        LogUtils.LOGI(logTag, "openForWrite. Thread=" + Thread.currentThread().getName() + ", dbobj=" + this.dbHelper.toString(), false);
        try {
            if (database == null || !database.isOpen()) {
                database = dbHelper.getWritableDatabase();
                database.beginTransaction();
            }
        } catch (SQLiteException e) {
            try {
                database = dbHelper.getWritableDatabase();
                database.beginTransaction();
            } catch (Exception ex) {
            }
        } catch (Throwable e) {
            LogUtils.LOGE(logTag, "openForWrite : BeginTransaction threw");
        }
    }

    /**
     * Commits by marking the open transaction successful before ending it, then closes the
     * connection even if that step threw; needs database to be non-null.
     */
    void closeDb() {
        LogUtils.LOGI(logTag, "closeDb. Thread=" + Thread.currentThread().getName() + ", dbobj=" + dbHelper.toString());
        try {
            if (database.isOpen()) {
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        } catch (Exception e) {
        } finally {
            if (database.isOpen()) {
                database.close();
            }

        }
    }


    /**
     * Returns the rows deleted; a null whereClause removes every row, and an exception caught
     * during the delete returns 0.
     */
    public int delete(@NonNull String tableName, @Nullable String whereClause, @Nullable String[] whereArgs) {
        int rowsAffected = 0;
        try {
            dbLock.lock();
            openForWrite();
            rowsAffected =  database.delete(tableName, whereClause,
                    whereArgs);
            closeDb();
        } catch (Exception e) {
        }finally {
            if (dbLock.isLocked())dbLock.unlock();
        }
        return rowsAffected;
    }

    /**
     * Get underlying database object
     */
    public SQLiteDatabase getDb() {
        return database;
    }

    /**
     * doInBackground renames the worker thread, so the DAO log lines show DbTask, and delegates to
     * performTask; the empty onPostExecute can be overridden to use the result on the main thread.
     */
    public abstract static class DbTask<T> extends AsyncTask<Void, Void, T> {

        @Override
        protected T doInBackground(Void... v) {
            Thread.currentThread().setName(DbTask.class.getSimpleName());
            return performTask();
        }

        @Override
        protected void onPostExecute(T t) {
        }

        /**
         * Override performTask instead of doInBackground.
         */
        protected abstract T performTask();
    }
}
