/*
 * Room's open-helper delegate for the point-cloud database. On a fresh file it creates the three
 * entity tables and the master table. It drops them on a destructive migration. It checks each
 * table read from the file against the expected column layout. It keeps no state of its own:
 * everything it forwards goes through the owning PointCloudDataBase_Impl, whose package-private
 * callbacks(), setDatabase and initInvalidationTracker expose RoomDatabase's protected fields.
 * Several things must describe the same schema or opening fails: the CREATE statements here, the
 * expected columns in onValidateSchema, the identity hash written to room_master_table, and the
 * version the implementation passes in.
 */
package com.f101.vrlite.biz.center.vrstoremanager.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import java.util.HashMap;
import java.util.HashSet;

// Creates, opens and validates the schema of PointCloudDataBase.
class OpenCallback extends Delegate {
    /**
     * The owning database; it must be the same instance whose open helper uses this delegate,
     * since callback lists and the open handle are read and set through it.
     */
    final PointCloudDataBase_Impl database;

    /**
     * i is the schema version given to Room's Delegate; PointCloudDataBase_Impl passes 3, the
     * target of the last migration.
     */
    OpenCallback(PointCloudDataBase_Impl database, int i) {
        super(i);
        this.database = database;
    }

    /**
     * Builds the version 3 layout directly, so a new file needs neither migration; IF NOT EXISTS
     * makes a repeated call harmless when a table already exists.
     */
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `table_vr_project` (`spaceCreateTime` INTEGER NOT NULL, `space_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `project_status` INTEGER NOT NULL, `space_name` TEXT NOT NULL, `vr_id` INTEGER NOT NULL, `header_image` TEXT NOT NULL, PRIMARY KEY(`spaceCreateTime`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `table_vr_project_info` (`spaceCreateTime` INTEGER NOT NULL, `double_mirror_local_path` TEXT NOT NULL, `mirrors_local_path` TEXT NOT NULL, `planes_local_path` TEXT NOT NULL, `scans_local_path` TEXT NOT NULL, `scissors_local_path` TEXT NOT NULL, `transforms_local_path` TEXT NOT NULL, `windows_local_path` TEXT NOT NULL, `camera_params_store_path` TEXT NOT NULL, `camera_id` TEXT NOT NULL, `camera_model` TEXT NOT NULL, `app_update_version` INTEGER NOT NULL, PRIMARY KEY(`spaceCreateTime`))");
        // This table is keyed by pointCloudId alone; spaceCreateTime is an ordinary column here,
        // unlike the two project tables where it is the key.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `table_vr_point_cloud` (`pointCloudId` INTEGER NOT NULL, `spaceCreateTime` INTEGER NOT NULL, `pano_rely` INTEGER NOT NULL, `pano_local_jpg_path` TEXT NOT NULL, `pano_local_png_path` TEXT NOT NULL, `pano_remote_uri` TEXT NOT NULL, `depth_rely` INTEGER NOT NULL, `depth_local_path` TEXT NOT NULL, `depth_remote_uri` TEXT NOT NULL, `ply_test_rely` INTEGER NOT NULL, `ply_test_local_path` TEXT NOT NULL, `ply_test_remote_uri` TEXT NOT NULL, `ply_preview_rely` INTEGER NOT NULL, `ply_preview_local_path` TEXT NOT NULL, `ply_preview_remote_uri` TEXT NOT NULL, `transforms_rely` INTEGER NOT NULL, `transforms_local_path` TEXT NOT NULL, `transforms_remote_uri` TEXT NOT NULL, `floor` INTEGER NOT NULL, `floor_key_point` INTEGER NOT NULL, PRIMARY KEY(`pointCloudId`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one identity row; this hash must equal
        // the first hash given to RoomOpenHelper in PointCloudDataBase_Impl, or Room's identity
        // check fails on open.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0d11e71a0b2dd196104fbd7b1104177')");
    }

    /**
     * Drops only the three entity tables and leaves room_master_table, then tells each registered
     * callback that the stored data was discarded.
     */
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `table_vr_project`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `table_vr_project_info`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `table_vr_point_cloud`");
        // The callback list may be null, so each forwarding loop in this class checks it before
        // reading its size.
        if (this.database.callbacks() != null) {
            int size = this.database.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.database.callbacks().get(i).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Only forwards to the registered callbacks; Room calls this after createAllTables on a fresh
     * file, so the tables already exist when callbacks run.
     */
    protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        if (this.database.callbacks() != null) {
            int size = this.database.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.database.callbacks().get(i).onCreate(supportSQLiteDatabase);
            }
        }
    }

    public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The handle is stored before the invalidation tracker is set up and before callbacks run,
        // so anything they do through the database finds the handle already set.
        this.database.setDatabase(supportSQLiteDatabase);
        this.database.initInvalidationTracker(supportSQLiteDatabase);
        if (this.database.callbacks() != null) {
            int size = this.database.callbacks().size();
            for (int i = 0; i < size; i++) {
                this.database.callbacks().get(i).onOpen(supportSQLiteDatabase);
            }
        }
    }

    public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Runs before migrations and removes Room's full-text-search sync triggers; onPostMigrate
        // below adds nothing back.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    /**
     * Checks project, project info and point cloud in that order and returns on the first
     * mismatch, so later tables go unchecked. Each Column takes the name, type, not-null flag,
     * primary-key position (0 means not part of the key) and default value. No foreign keys or
     * indices are expected, hence the empty sets.
     */
    protected ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap<String, Column> hashMap = new HashMap<>(7);
        // Example: spaceCreateTime is INTEGER, not null and at key position 1, matching the
        // single-column PRIMARY KEY in createAllTables.
        hashMap.put("spaceCreateTime", new Column("spaceCreateTime", "INTEGER", true, 1, null, 1));
        hashMap.put("space_id", new Column("space_id", "TEXT", true, 0, null, 1));
        hashMap.put("user_id", new Column("user_id", "TEXT", true, 0, null, 1));
        hashMap.put("project_status", new Column("project_status", "INTEGER", true, 0, null, 1));
        hashMap.put("space_name", new Column("space_name", "TEXT", true, 0, null, 1));
        hashMap.put("vr_id", new Column("vr_id", "INTEGER", true, 0, null, 1));
        hashMap.put("header_image", new Column("header_image", "TEXT", true, 0, null, 1));
        TableInfo tableInfo = new TableInfo("table_vr_project", hashMap, new HashSet<>(0), new HashSet<>(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "table_vr_project");
        // TableInfo equality covers the table name, the column map, foreign keys and indices. A
        // missing, extra or retyped column fails here, and the message shows both layouts.
        if (!tableInfo.equals(read)) {
            StringBuilder sb = new StringBuilder();
            sb.append("table_vr_project(com.f101.vrlite.biz.center.api.vrstoremanager.projectbean.Project).\n Expected:\n");
            sb.append(tableInfo);
            sb.append("\n Found:\n");
            sb.append(read);
            return new ValidationResult(false, sb.toString());
        }
        HashMap<String, Column> hashMap2 = new HashMap<>(12);
        hashMap2.put("spaceCreateTime", new Column("spaceCreateTime", "INTEGER", true, 1, null, 1));
        hashMap2.put("double_mirror_local_path", new Column("double_mirror_local_path", "TEXT", true, 0, null, 1));
        hashMap2.put("mirrors_local_path", new Column("mirrors_local_path", "TEXT", true, 0, null, 1));
        hashMap2.put("planes_local_path", new Column("planes_local_path", "TEXT", true, 0, null, 1));
        hashMap2.put("scans_local_path", new Column("scans_local_path", "TEXT", true, 0, null, 1));
        hashMap2.put("scissors_local_path", new Column("scissors_local_path", "TEXT", true, 0, null, 1));
        hashMap2.put("transforms_local_path", new Column("transforms_local_path", "TEXT", true, 0, null, 1));
        hashMap2.put("windows_local_path", new Column("windows_local_path", "TEXT", true, 0, null, 1));
        hashMap2.put("camera_params_store_path", new Column("camera_params_store_path", "TEXT", true, 0, null, 1));
        hashMap2.put("camera_id", new Column("camera_id", "TEXT", true, 0, null, 1));
        hashMap2.put("camera_model", new Column("camera_model", "TEXT", true, 0, null, 1));
        // On files upgraded from version 2 this column exists only because Migration2To3 adds it
        // as INTEGER NOT NULL.
        hashMap2.put("app_update_version", new Column("app_update_version", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("table_vr_project_info", hashMap2, new HashSet<>(0), new HashSet<>(0));
        TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "table_vr_project_info");
        if (!tableInfo2.equals(read2)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("table_vr_project_info(com.f101.vrlite.biz.center.api.vrstoremanager.projectbean.ProjectInfo).\n Expected:\n");
            sb2.append(tableInfo2);
            sb2.append("\n Found:\n");
            sb2.append(read2);
            return new ValidationResult(false, sb2.toString());
        }
        // Twenty expected columns; pointCloudId holds key position 1, while spaceCreateTime has
        // position 0 in this table.
        HashMap<String, Column> hashMap3 = new HashMap<>(20);
        hashMap3.put("pointCloudId", new Column("pointCloudId", "INTEGER", true, 1, null, 1));
        hashMap3.put("spaceCreateTime", new Column("spaceCreateTime", "INTEGER", true, 0, null, 1));
        hashMap3.put("pano_rely", new Column("pano_rely", "INTEGER", true, 0, null, 1));
        hashMap3.put("pano_local_jpg_path", new Column("pano_local_jpg_path", "TEXT", true, 0, null, 1));
        hashMap3.put("pano_local_png_path", new Column("pano_local_png_path", "TEXT", true, 0, null, 1));
        hashMap3.put("pano_remote_uri", new Column("pano_remote_uri", "TEXT", true, 0, null, 1));
        hashMap3.put("depth_rely", new Column("depth_rely", "INTEGER", true, 0, null, 1));
        hashMap3.put("depth_local_path", new Column("depth_local_path", "TEXT", true, 0, null, 1));
        hashMap3.put("depth_remote_uri", new Column("depth_remote_uri", "TEXT", true, 0, null, 1));
        hashMap3.put("ply_test_rely", new Column("ply_test_rely", "INTEGER", true, 0, null, 1));
        hashMap3.put("ply_test_local_path", new Column("ply_test_local_path", "TEXT", true, 0, null, 1));
        hashMap3.put("ply_test_remote_uri", new Column("ply_test_remote_uri", "TEXT", true, 0, null, 1));
        hashMap3.put("ply_preview_rely", new Column("ply_preview_rely", "INTEGER", true, 0, null, 1));
        hashMap3.put("ply_preview_local_path", new Column("ply_preview_local_path", "TEXT", true, 0, null, 1));
        hashMap3.put("ply_preview_remote_uri", new Column("ply_preview_remote_uri", "TEXT", true, 0, null, 1));
        hashMap3.put("transforms_rely", new Column("transforms_rely", "INTEGER", true, 0, null, 1));
        hashMap3.put("transforms_local_path", new Column("transforms_local_path", "TEXT", true, 0, null, 1));
        hashMap3.put("transforms_remote_uri", new Column("transforms_remote_uri", "TEXT", true, 0, null, 1));
        // On files upgraded from version 1, Migration1To2 has set this to 1 in every existing row.
        hashMap3.put("floor", new Column("floor", "INTEGER", true, 0, null, 1));
        hashMap3.put("floor_key_point", new Column("floor_key_point", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("table_vr_point_cloud", hashMap3, new HashSet<>(0), new HashSet<>(0));
        TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "table_vr_point_cloud");
        if (!tableInfo3.equals(read3)) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("table_vr_point_cloud(com.f101.vrlite.biz.center.api.vrstoremanager.projectbean.PointCloud).\n Expected:\n");
            sb3.append(tableInfo3);
            sb3.append("\n Found:\n");
            sb3.append(read3);
            return new ValidationResult(false, sb3.toString());
        }
        // All three tables matched, so success carries no message.
        return new ValidationResult(true, null);
    }
}
