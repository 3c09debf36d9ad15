/*
 * Inserts whole Project rows into table_vr_project for RoomProjectDao.insertProjects. Room
 * prepares createQuery's statement once, then calls bind and runs an insert for each project in
 * the batch, all inside the caller's transaction.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.f101.vrlite.biz.center.api.vrstoremanager.model.Project;

class ProjectInsertAdapter extends EntityInsertionAdapter<Project> {

    final RoomProjectDao database;

    ProjectInsertAdapter(RoomProjectDao database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation throw for that project. Because insertProjects
        // never marks its transaction successful in that case, projects already inserted from the
        // same batch are rolled back too.
        return "INSERT OR ABORT INTO `table_vr_project` (`spaceCreateTime`,`space_id`,`user_id`,`project_status`,`space_name`,`vr_id`,`header_image`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Project value) {
        // Slots 1–7 follow the column list in createQuery, so reordering one means reordering
        // both. Nullable strings become SQL NULL, while the time, status and vrId always bind as
        // integers.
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
    }
}
