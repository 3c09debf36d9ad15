/*
 * Acts as RoomOpenHelper's delegate for the trace record database. RoomOpenHelper calls
 * createAllTables and onCreate for a new file, the migrate and validate hooks when the stored
 * version differs, and onOpen when the file is opened. onOpen hands the live connection to
 * AlgorithmTraceRecordDataBase_Impl and starts its invalidation tracker. Each lifecycle hook then
 * forwards to the callbacks registered on that database.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db2;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class DatabaseOpenCallback extends RoomOpenHelper.Delegate  {

    /**
     * The database these hooks report to; it exposes RoomDatabase's protected callback list and
     * connection field to this class.
     */
    final AlgorithmTraceRecordDataBase_Impl database;

    /**
     * version is the schema version RoomOpenHelper compares against the version stored in the
     * file.
     */
    DatabaseOpenCallback(AlgorithmTraceRecordDataBase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when stored data may be discarded: only the one table is dropped, and each callback
        // is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `viewpoint_trace_record`");
        // A null list means no callbacks were registered, so forwarding is skipped. The count is
        // read once before the loop.
        if(this.database.callbacks() != null) {
            int size = this.database.callbacks().size();

            for(int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback)this.database.callbacks().get(i)).onDestructiveMigration(_db);
            }
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        if(this.database.callbacks() != null) {
            int size = this.database.callbacks().size();

            for(int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback)this.database.callbacks().get(i)).onCreate(_db);
            }
        }

    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and types must match onValidateSchema and the stored identity hash.
        // viewPointId is the primary key, so each viewpoint has at most one row. Flags and
        // counters alike are stored as NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `viewpoint_trace_record` (`viewPointId` INTEGER NOT NULL, `project_create_time` INTEGER NOT NULL, `auto_align_result` INTEGER NOT NULL, `has_changed_after_auto_align_success` INTEGER NOT NULL, `auto_snap_align_success_count` INTEGER NOT NULL, `auto_snap_align_fail_count` INTEGER NOT NULL, `has_auto_snap_success` INTEGER NOT NULL, `has_changed_after_auto_snap_success` INTEGER NOT NULL, PRIMARY KEY(`viewPointId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in one fixed row; INSERT OR REPLACE keeps it a single row, and
        // RoomOpenHelper checks it on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6831e95dd6b76cdd08ab62e8bbed1a2f')");
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is set and the tracker started before callbacks run, so any queries those
        // callbacks issue see a usable database.
        this.database.setDatabase(_db);
        this.database.initInvalidationTracker(_db);
        if(this.database.callbacks() != null) {
            int size = this.database.callbacks().size();

            for(int i = 0; i < size; ++i) {
                ((RoomDatabase.Callback)this.database.callbacks().get(i)).onOpen(_db);
            }
        }

    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column gives name, type, not-null, primary key position (1 for viewPointId, 0
        // elsewhere), no default value, and the created-from-entity flag.
        HashMap _columnsViewpointTraceRecord = new HashMap(8);
        _columnsViewpointTraceRecord.put("viewPointId", new TableInfo.Column("viewPointId", "INTEGER", true, 1, (String)null, 1));
        _columnsViewpointTraceRecord.put("project_create_time", new TableInfo.Column("project_create_time", "INTEGER", true, 0, (String)null, 1));
        _columnsViewpointTraceRecord.put("auto_align_result", new TableInfo.Column("auto_align_result", "INTEGER", true, 0, (String)null, 1));
        _columnsViewpointTraceRecord.put("has_changed_after_auto_align_success", new TableInfo.Column("has_changed_after_auto_align_success", "INTEGER", true, 0, (String)null, 1));
        _columnsViewpointTraceRecord.put("auto_snap_align_success_count", new TableInfo.Column("auto_snap_align_success_count", "INTEGER", true, 0, (String)null, 1));
        _columnsViewpointTraceRecord.put("auto_snap_align_fail_count", new TableInfo.Column("auto_snap_align_fail_count", "INTEGER", true, 0, (String)null, 1));
        _columnsViewpointTraceRecord.put("has_auto_snap_success", new TableInfo.Column("has_auto_snap_success", "INTEGER", true, 0, (String)null, 1));
        _columnsViewpointTraceRecord.put("has_changed_after_auto_snap_success", new TableInfo.Column("has_changed_after_auto_snap_success", "INTEGER", true, 0, (String)null, 1));
        HashSet _foreignKeysViewpointTraceRecord = new HashSet(0);
        HashSet _indicesViewpointTraceRecord = new HashSet(0);
        TableInfo _infoViewpointTraceRecord = new TableInfo("viewpoint_trace_record", _columnsViewpointTraceRecord, _foreignKeysViewpointTraceRecord, _indicesViewpointTraceRecord);
        TableInfo _existingViewpointTraceRecord = TableInfo.read(_db, "viewpoint_trace_record");
        // Any difference in columns, foreign keys or indices fails validation. The message names
        // the entity class and prints both schemas, and RoomOpenHelper throws with it.
        if(!_infoViewpointTraceRecord.equals(_existingViewpointTraceRecord)) {
            return new RoomOpenHelper.ValidationResult(false, "viewpoint_trace_record(com.f101.vrlite.biz.center.api.vrstoremanager.track.bean.ViewPointTraceRecord).\n Expected:\n" + _infoViewpointTraceRecord + "\n" + " Found:\n" + _existingViewpointTraceRecord);
        } else {
            return new RoomOpenHelper.ValidationResult(true, (String)null);
        }
    }
}
