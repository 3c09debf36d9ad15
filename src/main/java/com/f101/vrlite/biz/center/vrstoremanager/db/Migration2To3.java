/*
 * Room migration from schema version 2 to 3 that adds the non-null app_update_version column to
 * project info, so existing rows hold 0.
 */
package com.f101.vrlite.biz.center.vrstoremanager.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration2To3 extends Migration {
    Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("ALTER TABLE table_vr_project_info ADD app_update_version INTEGER NOT NULL DEFAULT 0");
    }
}
