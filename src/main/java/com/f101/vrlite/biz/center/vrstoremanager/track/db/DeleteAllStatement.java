/*
 * Shared Room statement that deletes every row of viewpoint_trace_record; deleteAll acquires it,
 * runs it inside a transaction and releases it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
    final ViewPointTraceRecordDaoImpl daoImpl;

    DeleteAllStatement(ViewPointTraceRecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.daoImpl = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM viewpoint_trace_record";
    }
}
