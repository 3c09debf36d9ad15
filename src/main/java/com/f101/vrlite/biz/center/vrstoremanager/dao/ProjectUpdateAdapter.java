/*
 * Rewrites every column of a stored Project for RoomProjectDao.updateProjects, matching rows by
 * spaceCreateTime. bind fills seven SET slots plus the WHERE key for each project in the batch.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

class ProjectUpdateAdapter extends EntityDeletionOrUpdateAdapter<Project> {

    final RoomProjectDao database;

    ProjectUpdateAdapter(RoomProjectDao database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint failure throw for this project, and updateProjects then
        // rolls back the rest of its batch.
        return "UPDATE OR ABORT `table_vr_project` SET `spaceCreateTime` = ?,`space_id` = ?,`user_id` = ?,`project_status` = ?,`space_name` = ?,`vr_id` = ?,`header_image` = ? WHERE `spaceCreateTime` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Project value) {
        // Slots 1–7 match the SET list order, and nullable strings become SQL NULL.
        stmt.bindLong(1, value.getSpaceCreateTime());
        if (value.getSpaceId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getSpaceId());
        }
        if (value.getUserId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getUserId());
        }
        stmt.bindLong(4, value.getProjectStatus());
        if (value.getSpaceName() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getSpaceName());
        }
        stmt.bindLong(6, value.getVrId());
        if (value.getHeaderImage() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getHeaderImage());
        }
        // The key is taken from the same Project, so slot 1 rewrites spaceCreateTime to its
        // existing value. A project with no stored row updates zero rows without error.
        stmt.bindLong(8, value.getSpaceCreateTime());
    }
}
