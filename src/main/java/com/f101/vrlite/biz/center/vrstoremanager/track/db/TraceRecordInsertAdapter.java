/*
 * Room insertion adapter used by ViewPointTraceRecordDaoImpl.insert. It supplies an INSERT OR
 * REPLACE statement and binds one record's eight fields into it, so a record that conflicts with
 * an existing row on a unique key replaces that row instead of failing.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.f101.vrlite.biz.center.api.vrstoremanager.track.model.ViewPointTraceRecord;

class TraceRecordInsertAdapter extends EntityInsertionAdapter<ViewPointTraceRecord> {
    final ViewPointTraceRecordDaoImpl daoImpl;

    TraceRecordInsertAdapter(ViewPointTraceRecordDaoImpl dao, RoomDatabase database) {
        super(database);
        this.daoImpl = dao;
    }

    @Override
    public String createQuery() {
        // The column order here fixes the bind indexes 1 to 8 used in bind; reordering one
        // requires reordering the other.
        return "INSERT OR REPLACE INTO `viewpoint_trace_record` (`viewPointId`,`project_create_time`,`auto_align_result`,`has_changed_after_auto_align_success`,`auto_snap_align_success_count`,`auto_snap_align_fail_count`,`has_auto_snap_success`,`has_changed_after_auto_snap_success`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, ViewPointTraceRecord viewPointTraceRecord) {
        statement.bindLong(1, viewPointTraceRecord.getViewPointId());
        statement.bindLong(2, viewPointTraceRecord.getProjectCreateTime());
        statement.bindLong(3, (long) viewPointTraceRecord.getAutoAlignResult());
        // Booleans are stored as 1 or 0; the DAO reads any nonzero value back as true.
        statement.bindLong(4, viewPointTraceRecord.getHasChangedAfterAutoAlignSuccess() ? 1 : 0);
        statement.bindLong(5, (long) viewPointTraceRecord.getAutoSnapAlignSuccessCount());
        statement.bindLong(6, (long) viewPointTraceRecord.getAutoSnapAlignFailCount());
        statement.bindLong(7, viewPointTraceRecord.getHasAutoSnapAlignSuccess() ? 1 : 0);
        statement.bindLong(8, viewPointTraceRecord.getHasChangedAfterAutoSnapSuccess() ? 1 : 0);
    }
}
