/*
 * Builds the statement that rewrites one row's ply_test_remote_uri, bound from a
 * PlyRemoteUriRequest by Room's deletion-or-update adapter machinery.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.PlyRemoteUriRequest;

/**
 * Updates only the ply_test_remote_uri column of a point cloud row.
 */
class PlyTestRemoteUriUpdateAdapter extends EntityDeletionOrUpdateAdapter<PlyRemoteUriRequest> {
    final PointCloudDaoImpl dao;

    PlyTestRemoteUriUpdateAdapter(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`ply_test_remote_uri` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PlyRemoteUriRequest value) {
        // The id fills both the SET and the WHERE placeholder, so the row keeps its id and only
        // that row is updated; an unknown id updates nothing.
        stmt.bindLong(1, value.getPointCloudId());
        // A null uri is stored as SQL NULL, which clears a uri saved earlier.
        if (value.getPlyRemoteUri() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPlyRemoteUri());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
