/*
 * Sets the depth_local_path column of one table_vr_point_cloud row, found by pointCloudId, for
 * PointCloudDaoImpl. Room prepares createQuery's statement, then calls bind for each request
 * before running it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.DepthLocalPathRequest;

class DepthLocalPathUpdater extends EntityDeletionOrUpdateAdapter<DepthLocalPathRequest> {

    final PointCloudDaoImpl database;

    DepthLocalPathUpdater(PointCloudDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`depth_local_path` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, DepthLocalPathRequest value) {
        // The id fills the SET and WHERE slots alike, so the key keeps its value. A null path is
        // stored as SQL NULL, and an id with no row changes nothing.
        stmt.bindLong(1, value.getPointCloudId());
        if (value.getDepthLocalPath() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getDepthLocalPath());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
