/*
 * Shared Room statement that deletes the rows whose viewPointId equals its one parameter, which
 * deleteByViewPointId binds at index 1 before running it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByViewPointStatement extends SharedSQLiteStatement {
    final ViewPointTraceRecordDaoImpl daoImpl;

    DeleteByViewPointStatement(ViewPointTraceRecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.daoImpl = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM viewpoint_trace_record WHERE viewPointId= ?";
    }
}
