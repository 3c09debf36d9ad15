/*
 * Holds the reusable statement that RoomProjectDao.resetAllHeaderImage binds. With no WHERE clause
 * it writes the bound header_image into every table_vr_project row.
 */
package com.f101.vrlite.biz.center.vrstoremanager.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class HeaderImageResetStatement extends SharedSQLiteStatement {

    final RoomProjectDao database;

    HeaderImageResetStatement(RoomProjectDao database, RoomDatabase __db) {
        super(__db);
        this.database = database;
    }

    @Override
    public String createQuery() {
        return "UPDATE table_vr_project SET header_image=?";
    }
}
