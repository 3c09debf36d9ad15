/*
 * Maps a PointCloud onto a full-row UPDATE OR ABORT: placeholders 1 to 20 set every column in the
 * same order as the insert adapter, and placeholder 21 picks the row by the object's pointCloudId.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;

/**
 * Updates every column of a point cloud row, matched by its id.
 */
class PointCloudUpdateAdapter extends EntityDeletionOrUpdateAdapter<PointCloud> {
    final PointCloudDaoImpl dao;

    PointCloudUpdateAdapter(PointCloudDaoImpl dao, RoomDatabase __db) {
        super(__db);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // Because placeholders 1 and 21 both take the object's id, the id is written back
        // unchanged; an object whose id has no row updates nothing, and null fields overwrite
        // stored values with NULL.
        return "UPDATE OR ABORT `table_vr_point_cloud` SET `pointCloudId` = ?,`spaceCreateTime` = ?,`pano_rely` = ?,`pano_local_jpg_path` = ?,`pano_local_png_path` = ?,`pano_remote_uri` = ?,`depth_rely` = ?,`depth_local_path` = ?,`depth_remote_uri` = ?,`ply_test_rely` = ?,`ply_test_local_path` = ?,`ply_test_remote_uri` = ?,`ply_preview_rely` = ?,`ply_preview_local_path` = ?,`ply_preview_remote_uri` = ?,`transforms_rely` = ?,`transforms_local_path` = ?,`transforms_remote_uri` = ?,`floor` = ?,`floor_key_point` = ? WHERE `pointCloudId` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PointCloud value) {
        // All 21 placeholders are bound on each call, since the compiled statement is reused for
        // every object in a batch and would otherwise keep the previous object's values.
        stmt.bindLong(1, value.getPointCloudId());
        stmt.bindLong(2, value.getSpaceCreateTime());
        final int _tmp;
        // Flags are stored as 1 or 0, the same encoding the DAO's readers expect.
        _tmp = value.isPanoRely() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Null paths and uris become SQL NULL, so updating with a partly filled object clears
        // those stored columns.
        if (value.getPanoLocalJpgPath() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getPanoLocalJpgPath());
        }
        if (value.getPanoLocalPngPath() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getPanoLocalPngPath());
        }
        if (value.getPanoRemoteUri() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getPanoRemoteUri());
        }
        final int _tmp_1;
        _tmp_1 = value.isDepthRely() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getDepthLocalPath() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getDepthLocalPath());
        }
        if (value.getDepthRemoteUri() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getDepthRemoteUri());
        }
        final int _tmp_2;
        _tmp_2 = value.isPlyRely() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getPlyLocalPath() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getPlyLocalPath());
        }
        if (value.getPlyRemoteUri() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getPlyRemoteUri());
        }
        final int _tmp_3;
        _tmp_3 = value.isPreviewPlyRely() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.getPreviewPlyLocalPath() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.getPreviewPlyLocalPath());
        }
        if (value.getPreviewPlyRemoteUri() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.getPreviewPlyRemoteUri());
        }
        final int _tmp_4;
        _tmp_4 = value.isTransformRely() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        if (value.getTransformLocalPath() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.getTransformLocalPath());
        }
        if (value.getTransformRemoteUri() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.getTransformRemoteUri());
        }
        // Placeholders 19 and 20 close the SET list; the id for the WHERE clause must stay at
        // index 21, after every SET value.
        stmt.bindLong(19, value.getFloor());
        stmt.bindLong(20, value.getFloorKeyPoint());
        // WHERE pointCloudId = ?
        stmt.bindLong(21, value.getPointCloudId());
    }
}
