/*
 * Builds the statement that rewrites one row's preview ply remote uri, bound from a
 * PreviewPlyRemoteUriRequest by Room's deletion-or-update adapter machinery.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.PreviewPlyRemoteUriRequest;

/**
 * Updates only the ply_preview_remote_uri column of a point cloud row.
 */
class PlyPreviewRemoteUriUpdateAdapter extends EntityDeletionOrUpdateAdapter<PreviewPlyRemoteUriRequest> {
    final PointCloudDaoImpl dao;

    PlyPreviewRemoteUriUpdateAdapter(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`ply_preview_remote_uri` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PreviewPlyRemoteUriRequest value) {
        // The id fills both the SET and the WHERE placeholder, so the row keeps its id and only
        // the row with that id is updated; an unknown id updates nothing.
        stmt.bindLong(1, value.getPointCloudId());
        // A null uri is stored as SQL NULL, which clears a uri saved earlier.
        if (value.getPreviewPlyRemoteUri() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPreviewPlyRemoteUri());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
