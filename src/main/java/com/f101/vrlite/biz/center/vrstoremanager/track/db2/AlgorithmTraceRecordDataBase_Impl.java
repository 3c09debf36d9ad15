/*
 * Serves as the concrete database Room instantiates for AlgorithmTraceRecordDataBase. It wires the
 * open helper to a DatabaseOpenCallback, registers the viewpoint_trace_record table with the
 * invalidation tracker, and hands out one ViewPointTraceRecordDao. DatabaseOpenCallback calls
 * setDatabase and initInvalidationTracker when the file opens, so those package-private hooks must
 * stay reachable from it.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.f101.vrlite.biz.center.vrstoremanager.track.db.ViewPointTraceRecordDao;
import com.f101.vrlite.biz.center.vrstoremanager.track.db.ViewPointTraceRecordDaoImpl;

import java.util.HashMap;

public final class AlgorithmTraceRecordDataBase_Impl extends AlgorithmTraceRecordDataBase {
    private volatile ViewPointTraceRecordDao _traceRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1 and the two identity hashes let RoomOpenHelper detect a database file
        // whose schema differs from the one createAllTables writes.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DatabaseOpenCallback(this, 1),
                "6831e95dd6b76cdd08ab62e8bbed1a2f", "a998e466e0830bab0bba4183796a3466");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);

        // Only this table is observed; there are no shadow or view tables, so both maps stay
        // empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "viewpoint_trace_record");
    }

    @Override
    public ViewPointTraceRecordDao getTraceDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // re-check inside it stops two threads from each building a DAO.
        if(_traceRecordDao != null) {
            return _traceRecordDao;
        } else {
            synchronized (this){
                if (_traceRecordDao == null){
                    _traceRecordDao = new ViewPointTraceRecordDaoImpl(this);
                }
                return _traceRecordDao;
            }
        }
    }

    /** The open delegate is a separate class: these hand it RoomDatabase's protected state. */
    java.util.List<androidx.room.RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    void setDatabase(androidx.sqlite.db.SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    void initInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        // Room's check throws if this runs on the main thread. If the delete fails, endTransaction
        // rolls back because success was never marked.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `viewpoint_trace_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
