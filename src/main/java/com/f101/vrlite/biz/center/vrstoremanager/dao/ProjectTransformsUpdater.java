package com.f101.vrlite.biz.center.vrstoremanager.dao;

import com.f101.vrlite.biz.center.vrstoremanager.localpath.TransformsLocalPathRequest;

/**
 * Binds a TransformsLocalPathRequest into the update below and matches the project-info row by
 * spaceCreateTime.
 */
class ProjectTransformsUpdater extends androidx.room.h_2<TransformsLocalPathRequest> {
    final VrProjectInfoDaoImpl database;

    ProjectTransformsUpdater(VrProjectInfoDaoImpl database, androidx.room.z __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String a() {
        // OR ABORT makes a constraint violation fail this statement. If no row matches, nothing
        // changes.
        return "UPDATE OR ABORT `table_vr_project_info` SET `spaceCreateTime` = ?,`transforms_local_path` = ? WHERE `spaceCreateTime` = ?";
    }

    @Override
    public void a(androidx.h.a.f_2 stmt, TransformsLocalPathRequest value) {
        // Placeholders 1 and 3 get the same key, so spaceCreateTime is rewritten with its own
        // value.
        stmt.a(1, value.getSpaceCreateTime());
        if (value.getTransformsLocalPath() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getTransformsLocalPath());
        }
        stmt.a(3, value.getSpaceCreateTime());
    }
}
