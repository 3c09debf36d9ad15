/*
 * Builds the statement Room runs once per FloorEntry when PointCloudDaoImpl.insert(FloorEntry...)
 * calls handleMultiple, so a batch of floor changes commits or rolls back together.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.FloorEntry;

/**
 * Updates only the floor column of a point cloud row.
 */
class FloorUpdateAdapter extends EntityDeletionOrUpdateAdapter<FloorEntry> {
    final PointCloudDaoImpl dao;

    FloorUpdateAdapter(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`floor` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, FloorEntry value) {
        // Placeholders 1 and 3 both take the id, so the id is written back unchanged and only that
        // row is touched: id 7 with floor 2 sets floor 2 on row 7, and an id with no row changes
        // nothing.
        stmt.bindLong(1, value.getPointCloudId());
        stmt.bindLong(2, value.getFloor());
        stmt.bindLong(3, value.getPointCloudId());
    }
}
