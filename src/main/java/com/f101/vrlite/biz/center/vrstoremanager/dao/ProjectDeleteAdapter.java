/*
 * Deletes table_vr_project rows by spaceCreateTime for RoomProjectDao.deleteProjects, which runs
 * handleMultiple over a whole batch inside one transaction.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

class ProjectDeleteAdapter extends EntityDeletionOrUpdateAdapter<Project> {

    final RoomProjectDao database;

    ProjectDeleteAdapter(RoomProjectDao database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `table_vr_project` WHERE `spaceCreateTime` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Project value) {
        // Only the key is bound. The other Project fields play no part, and a time that matches no
        // row deletes nothing.
        stmt.bindLong(1, value.getSpaceCreateTime());
    }
}
