/*
 * Supplies the reusable statement that PointCloudDaoImpl.deleteAll acquires, runs inside a
 * transaction and releases, which removes every row of table_vr_point_cloud.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
    final PointCloudDaoImpl dao;

    DeleteAllStatement(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM table_vr_point_cloud";
    }
}
