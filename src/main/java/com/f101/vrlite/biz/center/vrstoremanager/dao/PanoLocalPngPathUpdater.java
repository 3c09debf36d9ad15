/*
 * Writes pano_local_png_path into the table_vr_point_cloud row matching a request's pointCloudId,
 * for PointCloudDaoImpl. Room builds the statement from createQuery and then binds and runs it
 * once per request.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.PanoLocalPngPathRequest;

class PanoLocalPngPathUpdater extends EntityDeletionOrUpdateAdapter<PanoLocalPngPathRequest> {

    final PointCloudDaoImpl database;

    PanoLocalPngPathUpdater(PointCloudDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`pano_local_png_path` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PanoLocalPngPathRequest value) {
        // Slot 1 and slot 3 carry the same id, so the key column is rewritten unchanged. A null
        // path is bound as NULL, and no matching row means zero rows are updated.
        stmt.bindLong(1, value.getPointCloudId());
        if (value.getPanoLocalPngPath() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPanoLocalPngPath());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
