/*
 * Concrete Room database that wires together the schema delegate, the invalidation tracker and
 * lazily created DAOs. createOpenHelper pairs OpenCallback with version 3 and the identity hashes,
 * and hands the result to the configured SQLite helper factory. Each DAO getter creates its object
 * once under this instance's lock and returns the same object afterwards. The package-private
 * helpers let OpenCallback reach RoomDatabase's protected callback list, database handle and
 * tracker setup.
 */
package com.f101.vrlite.biz.center.vrstoremanager.db;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.f101.vrlite.biz.center.vrstoremanager.dao.PointCloudDao;
import com.f101.vrlite.biz.center.vrstoremanager.dao.PointCloudDaoImpl;
import com.f101.vrlite.biz.center.vrstoremanager.dao.ProjectDao;
import com.f101.vrlite.biz.center.vrstoremanager.dao.RoomProjectDao;
import com.f101.vrlite.biz.center.vrstoremanager.dao.VrProjectFinder;
import com.f101.vrlite.biz.center.vrstoremanager.dao.VrProjectInfoDao;
import com.f101.vrlite.biz.center.vrstoremanager.dao.VrProjectInfoDaoImpl;
import com.f101.vrlite.biz.center.vrstoremanager.dao.VrStoreDaoImpl;

import java.util.HashMap;

public final class PointCloudDataBase_Impl extends PointCloudDataBase {
    /**
     * Each DAO is created on first request and kept; volatile lets the unlocked null check in each
     * getter see a fully constructed object.
     */
    private volatile PointCloudDao     pointCloudDao;
    private volatile ProjectDao        projectDao;
    private volatile VrProjectInfoDao  projectInfoDao;
    private volatile VrProjectFinder   vrDao;

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash must equal the one createAllTables writes to room_master_table, and
        // version 3 must match the target of the last migration.
        RoomOpenHelper cloudOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenCallback(this, 3), "d0d11e71a0b2dd196104fbd7b1104177", "6b7fea13465762ed5791d1780ce62301");
        Configuration configuration = Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(cloudOpenHelper).build();
        // The factory and file name come from the builder configuration set in
        // PointCloudDataBase.buildDatabase.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    protected InvalidationTracker createInvalidationTracker() {
        // Tracks writes to the three entity tables; the two empty maps mean no shadow tables and
        // no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "table_vr_project", "table_vr_project_info", "table_vr_point_cloud");
    }

    public ProjectDao projectDao() {
        ProjectDao projectDao;
        // Fast path without locking once the DAO exists.
        if (this.projectDao != null) {
            return this.projectDao;
        }
        // All four getters lock on this instance, so concurrent first calls create one DAO of each
        // kind, briefly blocking one another.
        synchronized (this) {
            if (this.projectDao == null) {
                this.projectDao = new RoomProjectDao(this);
            }
            // Read inside the lock so the returned object is the one stored, whichever thread
            // created it.
            projectDao = this.projectDao;
        }
        return projectDao;
    }

    public VrProjectInfoDao projectInfoDao() {
        VrProjectInfoDao vrProjectInfoDao;
        if (this.projectInfoDao != null) {
            return this.projectInfoDao;
        }
        synchronized (this) {
            if (this.projectInfoDao == null) {
                this.projectInfoDao = new VrProjectInfoDaoImpl(this);
            }
            vrProjectInfoDao = this.projectInfoDao;
        }
        return vrProjectInfoDao;
    }

    public PointCloudDao pointCloudDao() {
        PointCloudDao pointCloudDao;
        if (this.pointCloudDao != null) {
            return this.pointCloudDao;
        }
        synchronized (this) {
            if (this.pointCloudDao == null) {
                this.pointCloudDao = new PointCloudDaoImpl(this);
            }
            pointCloudDao = this.pointCloudDao;
        }
        return pointCloudDao;
    }

    public VrProjectFinder vrDao() {
        VrProjectFinder vrProjectFinder;
        if (this.vrDao != null) {
            return this.vrDao;
        }
        synchronized (this) {
            if (this.vrDao == null) {
                this.vrDao = new VrStoreDaoImpl(this);
            }
            vrProjectFinder = this.vrDao;
        }
        return vrProjectFinder;
    }

    /** The open delegate is a separate class: these hand it RoomDatabase's protected state. */
    java.util.List<androidx.room.RoomDatabase.Callback> callbacks() {
        // May be null; OpenCallback checks for that before each loop.
        return mCallbacks;
    }

    void setDatabase(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Set from OpenCallback.onOpen before the invalidation tracker is initialized.
        mDatabase = db;
    }

    void initInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        // Not allowed on the main thread. All three deletes run in one transaction, so a failure
        // midway leaves every table as it was. Rows are removed but the tables and
        // room_master_table stay.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `table_vr_project`");
            db.execSQL("DELETE FROM `table_vr_project_info`");
            db.execSQL("DELETE FROM `table_vr_point_cloud`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after an exception; since setTransactionSuccessful was then
            // never reached, the deletes roll back.
            super.endTransaction();
        }
    }
}
