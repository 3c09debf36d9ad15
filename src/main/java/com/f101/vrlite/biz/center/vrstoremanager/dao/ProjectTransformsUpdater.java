/*
 * Updates one row of table_vr_project_info from a TransformsLocalPathRequest. The statement finds
 * the row by spaceCreateTime, writes that key back unchanged, and sets transforms_local_path, and
 * bind fills its three placeholders from the request.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import com.f101.vrlite.biz.center.vrstoremanager.localpath.TransformsLocalPathRequest;

class ProjectTransformsUpdater extends androidx.room.EntityDeletionOrUpdateAdapter<TransformsLocalPathRequest> {
    final VrProjectInfoDaoImpl database;

    ProjectTransformsUpdater(VrProjectInfoDaoImpl database, androidx.room.RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`transforms_local_path` = ? WHERE `spaceCreateTime` = ?";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransformsLocalPathRequest value) {
        stmt.bindLong(1, value.getSpaceCreateTime());
        // A null path is bound as SQL NULL, so it clears the stored path instead of keeping the
        // old value.
        if (value.getTransformsLocalPath() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getTransformsLocalPath());
        }
        stmt.bindLong(3, value.getSpaceCreateTime());
    }
}
