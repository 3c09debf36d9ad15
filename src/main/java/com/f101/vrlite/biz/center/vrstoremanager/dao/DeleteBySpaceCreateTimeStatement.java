/*
 * Supplies the one-placeholder delete that PointCloudDaoImpl.deleteByProjectId binds to a
 * spaceCreateTime value, runs inside a transaction and then releases for reuse.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteBySpaceCreateTimeStatement extends SharedSQLiteStatement {
    final PointCloudDaoImpl dao;

    DeleteBySpaceCreateTimeStatement(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM table_vr_point_cloud WHERE spaceCreateTime = ?";
    }
}
