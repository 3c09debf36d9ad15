/*
 * Room migration from schema version 1 to 2 that sets floor to 1 on every existing point-cloud
 * row.
 */
package com.f101.vrlite.biz.center.vrstoremanager.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration1To2 extends Migration {
    Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("UPDATE table_vr_point_cloud SET floor = 1");
    }
}
