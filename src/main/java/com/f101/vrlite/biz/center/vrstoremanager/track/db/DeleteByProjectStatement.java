/*
 * Shared Room statement that deletes the rows whose project_create_time equals its one parameter,
 * which deleteByProjectCreateTime binds at index 1.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByProjectStatement extends SharedSQLiteStatement {
    final ViewPointTraceRecordDaoImpl daoImpl;

    DeleteByProjectStatement(ViewPointTraceRecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.daoImpl = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM viewpoint_trace_record WHERE project_create_time= ?";
    }
}
