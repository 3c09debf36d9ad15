/*
 * Stores pano_remote_uri in the table_vr_point_cloud row named by pointCloudId, for
 * PointCloudDaoImpl. createQuery supplies the UPDATE OR ABORT text, and bind fills its slots from
 * each request.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.vrstoremanager.request.PanoRemoteUriRequest;

class PanoRemoteUriUpdater extends EntityDeletionOrUpdateAdapter<PanoRemoteUriRequest> {

    final PointCloudDaoImpl database;

    PanoRemoteUriUpdater(PointCloudDaoImpl database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`pano_remote_uri` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PanoRemoteUriRequest value) {
        // Binding the id into both SET and WHERE leaves the key as it was. A null URI clears the
        // column, and an id matching no row leaves the table unchanged.
        stmt.bindLong(1, value.getPointCloudId());
        if (value.getPanoRemoteUri() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPanoRemoteUri());
        }
        stmt.bindLong(3, value.getPointCloudId());
    }
}
