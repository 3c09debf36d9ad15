/*
 * Sets the depth_remote_uri column of one table_vr_point_cloud row, picked by pointCloudId, for
 * PointCloudDaoImpl. createQuery gives the prepared SQL, and bind fills its three slots for each
 * request in turn.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.DepthRemoteUriRequest;

class DepthRemoteUriUpdater extends EntityDeletionOrUpdateAdapter<DepthRemoteUriRequest> {

    final PointCloudDaoImpl database;

    DepthRemoteUriUpdater(PointCloudDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`depth_remote_uri` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DepthRemoteUriRequest value) {
        // Slots 1 and 3 both take the request's id, so the row keeps its key. A null URI becomes
        // SQL NULL, and an unknown id updates zero rows.
        stmt.bindLong(1, value.getPointCloudId());
        if (value.getDepthRemoteUri() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getDepthRemoteUri());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
