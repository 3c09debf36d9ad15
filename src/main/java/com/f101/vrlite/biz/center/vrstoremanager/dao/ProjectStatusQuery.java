/*
 * Reads one project's status for the Flow built in RoomProjectDao.observeProjectStatus. Room
 * invokes call each time table_vr_project changes, reusing the same bound query, which this object
 * owns until it is finalized.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class ProjectStatusQuery implements Callable {

    final RoomProjectDao owner;

    final RoomSQLiteQuery query;

    ProjectStatusQuery(RoomProjectDao owner, RoomSQLiteQuery query) {
        this.owner = owner;
        this.query = query;
    }

    public Integer queryProjectStatus() {
        RoomDatabase database = this.owner.__db;
        Cursor cursor = DBUtil.query(database,
                query,
                false,
                null);
        try {
            Integer integer = null;
            // Only the first row is read. No matching row, or a NULL project_status, yields null.
            // For example, an unknown spaceCreateTime emits null rather than 0.
            if (cursor.moveToFirst()
                    && !cursor.isNull(0)) {
                integer = cursor.getInt(0);
            }
            return integer;
        } finally {
            // The cursor is closed on every call, but the query is kept, because later re-runs
            // need it.
            cursor.close();
        }
    }

    @Override
    public Object call() {
        return queryProjectStatus();
    }

    @Override
    protected void finalize() {
        // The pooled query is returned only here, since the Flow may call this object any number
        // of times before it is dropped.
        this.query.release();
    }
}
