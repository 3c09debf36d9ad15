/*
 * Room update adapter used by ViewPointTraceRecordDaoImpl.update. It rewrites all eight columns of
 * the row whose viewPointId matches the record, and changes nothing when no row has that id.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord;

class TraceRecordUpdateAdapter extends EntityDeletionOrUpdateAdapter<ViewPointTraceRecord> {
    final ViewPointTraceRecordDaoImpl daoImpl;

    TraceRecordUpdateAdapter(ViewPointTraceRecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.daoImpl = dao;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception and undo its
        // changes, which ends the DAO's transaction without a commit.
        return "UPDATE OR ABORT `viewpoint_trace_record` SET `viewPointId` = ?,`project_create_time` = ?,`auto_align_result` = ?,`has_changed_after_auto_align_success` = ?,`auto_snap_align_success_count` = ?,`auto_snap_align_fail_count` = ?,`has_auto_snap_success` = ?,`has_changed_after_auto_snap_success` = ? WHERE `viewPointId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ViewPointTraceRecord viewPointTraceRecord) {
        statement.bindLong(1, viewPointTraceRecord.getViewPointId());
        statement.bindLong(2, viewPointTraceRecord.getProjectCreateTime());
        statement.bindLong(3, (long) viewPointTraceRecord.getAutoAlignResult());
        statement.bindLong(4, viewPointTraceRecord.getHasChangedAfterAutoAlignSuccess() ? 1 : 0);
        statement.bindLong(5, (long) viewPointTraceRecord.getAutoSnapAlignSuccessCount());
        statement.bindLong(6, (long) viewPointTraceRecord.getAutoSnapAlignFailCount());
        statement.bindLong(7, viewPointTraceRecord.getHasAutoSnapAlignSuccess() ? 1 : 0);
        statement.bindLong(8, viewPointTraceRecord.getHasChangedAfterAutoSnapSuccess() ? 1 : 0);
        // Index 9 fills the WHERE clause with the same viewPointId as index 1, so the update finds
        // the row by its current id and keeps that id.
        statement.bindLong(9, viewPointTraceRecord.getViewPointId());
    }
}
