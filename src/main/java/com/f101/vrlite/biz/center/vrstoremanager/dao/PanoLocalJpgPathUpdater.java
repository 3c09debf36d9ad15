/*
 * Writes pano_local_jpg_path into the table_vr_point_cloud row whose pointCloudId matches the
 * request, on behalf of PointCloudDaoImpl. Room prepares the SQL from createQuery once and reuses
 * it, calling bind per request.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.PanoLocalJpgPathRequest;

class PanoLocalJpgPathUpdater extends EntityDeletionOrUpdateAdapter<PanoLocalJpgPathRequest> {

    final PointCloudDaoImpl database;

    PanoLocalJpgPathUpdater(PointCloudDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`pano_local_jpg_path` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PanoLocalJpgPathRequest value) {
        // pointCloudId is bound as both the new and the matched value, so only the path changes. A
        // null path clears the column to NULL, and a missing id matches no row.
        stmt.bindLong(1, value.getPointCloudId());
        if (value.getPanoLocalJpgPath() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPanoLocalJpgPath());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
