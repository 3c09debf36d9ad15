/*
 * Stores a PlyLocalPathRequest's path in the ply_test_local_path column of the
 * table_vr_point_cloud row with that pointCloudId. Room prepares createQuery's text and calls bind
 * once per request.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.PlyLocalPathRequest;

class PlyTestLocalPathUpdater extends EntityDeletionOrUpdateAdapter<PlyLocalPathRequest> {

    final PointCloudDaoImpl database;

    PlyTestLocalPathUpdater(PointCloudDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`ply_test_local_path` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PlyLocalPathRequest value) {
        // The same id goes to slots 1 and 3, so the key column is rewritten to itself. A null path
        // binds NULL, and an id with no row updates nothing.
        stmt.bindLong(1, value.getPointCloudId());
        if (value.getPlyLocalPath() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPlyLocalPath());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
