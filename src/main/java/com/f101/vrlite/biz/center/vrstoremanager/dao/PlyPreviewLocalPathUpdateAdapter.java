/*
 * Builds the statement that rewrites one row's preview ply local path, bound from a
 * PreviewPlyLocalPathRequest by Room's deletion-or-update adapter machinery.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.PreviewPlyLocalPathRequest;

/**
 * Updates only the ply_preview_local_path column of a point cloud row.
 */
class PlyPreviewLocalPathUpdateAdapter extends EntityDeletionOrUpdateAdapter<PreviewPlyLocalPathRequest> {
    final PointCloudDaoImpl dao;

    PlyPreviewLocalPathUpdateAdapter(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`ply_preview_local_path` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PreviewPlyLocalPathRequest value) {
        // The id fills both the SET and the WHERE placeholder, so the row keeps its id and only
        // the row with that id is updated; an unknown id updates nothing.
        stmt.bindLong(1, value.getPointCloudId());
        // A null path is stored as SQL NULL, which clears a path saved earlier.
        if (value.getPreviewPlyLocalPath() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPreviewPlyLocalPath());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
