/*
 * Builds the delete that PointCloudDaoImpl.delete(PointCloud...) runs once per object through
 * handleMultiple, matching rows on pointCloudId alone.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;

class PointCloudDeleteAdapter extends EntityDeletionOrUpdateAdapter<PointCloud> {
    final PointCloudDaoImpl dao;

    PointCloudDeleteAdapter(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `table_vr_point_cloud` WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PointCloud value) {
        // Only the id is bound, so a PointCloud with id 7 removes row 7 even if its other fields
        // differ from what is stored.
        stmt.bindLong(1, value.getPointCloudId());
    }
}
