/*
 * Room implementation of ViewPointTraceRecordDao. Each write runs its statement or adapter inside
 * a transaction that is marked successful only when the statement returns normally, and each
 * shared statement or pooled query is released in a finally block. The two queries map cursor rows
 * back to ViewPointTraceRecord objects, reading columns by name. Every method blocks and asserts
 * that it is not inside a suspending Room transaction.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord;

import java.util.ArrayList;
import java.util.List;

public final class ViewPointTraceRecordDaoImpl implements ViewPointTraceRecordDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ViewPointTraceRecord> insertAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByProjectStatement;
    private final SharedSQLiteStatement deleteByViewPointStatement;
    private final EntityDeletionOrUpdateAdapter<ViewPointTraceRecord> updateAdapter;

    /**
     * All adapters and statements share this database and are built once, then reused on every
     * call.
     */
    public ViewPointTraceRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new TraceRecordInsertAdapter(this, database);
        this.updateAdapter = new TraceRecordUpdateAdapter(this, database);
        this.deleteByViewPointStatement = new DeleteByViewPointStatement(this, database);
        this.deleteByProjectStatement = new DeleteByProjectStatement(this, database);
        this.deleteAllStatement = new DeleteAllStatement(this, database);
    }

    @Override
    public ViewPointTraceRecord queryRecord(long projectCreateTime, long viewPointId) {
        ViewPointTraceRecord viewPointTraceRecord;
        // The 2 is the count of ? placeholders; the pooled query must be released, which the
        // finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM viewpoint_trace_record WHERE project_create_time = ? AND viewPointId = ?", 2);
        query.bindLong(1, projectCreateTime);
        query.bindLong(2, viewPointId);
        this.database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are looked up by column name and throw if a column is missing, so a renamed
            // column fails here instead of reading wrong data.
            int viewPointIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewPointId");
            int projectCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_create_time");
            int autoAlignResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_align_result");
            int changedAfterAlignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_changed_after_auto_align_success");
            int snapSuccessCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_snap_align_success_count");
            int snapFailCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_snap_align_fail_count");
            int hasSnapSuccessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_auto_snap_success");
            int changedAfterSnapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_changed_after_auto_snap_success");
            // Only the first row is read: no row gives null, and any further matching rows are
            // ignored.
            if (cursor.moveToFirst()) {
                // Integer columns map to booleans by != 0, e.g. 1 becomes true and 0 false,
                // matching the 1 or 0 the adapters write.
                viewPointTraceRecord = new ViewPointTraceRecord(cursor.getLong(viewPointIdIndex), cursor.getLong(projectCreateTimeIndex), cursor.getInt(autoAlignResultIndex), cursor.getInt(changedAfterAlignIndex) != 0, cursor.getInt(snapSuccessCountIndex), cursor.getInt(snapFailCountIndex), cursor.getInt(hasSnapSuccessIndex) != 0, cursor.getInt(changedAfterSnapIndex) != 0);
            } else {
                viewPointTraceRecord = null;
            }
            return viewPointTraceRecord;
        } finally {
            // Closing and releasing in finally frees the cursor and returns the query to the pool
            // even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, which must go back through release; the
        // finally block does this after the transaction ends.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // database.setTransactionSuccessful() is reached only after the statement completes without throwing. The
            // finally block runs either way.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits when setTransactionSuccessful ran and rolls back otherwise,
            // so a throwing delete leaves the table unchanged.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public void deleteByViewPointId(long viewPointId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByViewPointStatement.acquire();
        // Fills the single ? of the WHERE clause; the statement is bound before the transaction
        // opens.
        statement.bindLong(1, viewPointId);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByViewPointStatement.release(statement);
        }
    }

    @Override
    public void insert(ViewPointTraceRecord viewPointTraceRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds the record and runs INSERT OR REPLACE, so a row it conflicts with
            // is replaced.
            this.insertAdapter.insert(viewPointTraceRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByProjectCreateTime(long projectCreateTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByProjectStatement.acquire();
        statement.bindLong(1, projectCreateTime);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByProjectStatement.release(statement);
        }
    }

    @Override
    public void update(ViewPointTraceRecord viewPointTraceRecord) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the UPDATE for this record; its count of changed rows is dropped, so an
            // unknown viewPointId updates nothing and raises no error.
            this.updateAdapter.handle(viewPointTraceRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<ViewPointTraceRecord> queryByProjectCreateTime(long projectCreateTime) {
        // The one placeholder takes the project creation time; as in queryRecord, the pooled query
        // is released in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM viewpoint_trace_record WHERE project_create_time = ?", 1);
        query.bindLong(1, projectCreateTime);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int viewPointIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "viewPointId");
            int projectCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project_create_time");
            int autoAlignResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_align_result");
            int changedAfterAlignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_changed_after_auto_align_success");
            int snapSuccessCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_snap_align_success_count");
            int snapFailCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auto_snap_align_fail_count");
            int hasSnapSuccessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_auto_snap_success");
            int changedAfterSnapIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_changed_after_auto_snap_success");
            // The list is sized to the cursor's row count, e.g. 3 matching rows give capacity 3;
            // no match gives an empty list, never null.
            List<ViewPointTraceRecord> records = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so each row is visited once in cursor order.
            while (cursor.moveToNext()) {
                records.add(new ViewPointTraceRecord(cursor.getLong(viewPointIdIndex), cursor.getLong(projectCreateTimeIndex), cursor.getInt(autoAlignResultIndex), cursor.getInt(changedAfterAlignIndex) != 0, cursor.getInt(snapSuccessCountIndex), cursor.getInt(snapFailCountIndex), cursor.getInt(hasSnapSuccessIndex) != 0, cursor.getInt(changedAfterSnapIndex) != 0));
            }
            return records;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
