/*
 * Room database for VR projects and point clouds, reached through one process-wide instance that
 * is built on first use. getInstance and Companion.getInstance both end in Companion.getDatabase.
 * That method builds the database from the application context with both migrations registered, so
 * a file at version 1 or 2 is upgraded step by step to the current schema. The abstract DAO
 * getters are implemented by PointCloudDataBase_Impl.
 */
package com.f101.vrlite.biz.center.vrstoremanager.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.f101.vrlite.biz.center.vrstoremanager.dao.PointCloudDao;
import com.f101.vrlite.biz.center.vrstoremanager.dao.ProjectDao;
import com.f101.vrlite.biz.center.vrstoremanager.dao.VrProjectFinder;
import com.f101.vrlite.biz.center.vrstoremanager.dao.VrProjectInfoDao;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PointCloudDataBase extends RoomDatabase {
    public static final  Companion   Companion    = new Companion(null);
    /**
     * Created once and handed to every builder through the static getters below.
     */
    private static final Migration1To2 migration1To2 = new Migration1To2();
    private static final Migration2To3 migration2To3 = new Migration2To3();
    /**
     * volatile so a thread reading a non-null value also sees the fully built database, which the
     * unlocked first read in getDatabase depends on.
     */
    private static volatile PointCloudDataBase instance;

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final PointCloudDataBase buildDatabase(Context context) {
            // The application context is used so the database does not hold a shorter-lived
            // context. The 1→2 and 2→3 migrations chain, so a version 1 file runs both in order.
            RoomDatabase cloudDatabase = Room.databaseBuilder(context.getApplicationContext(), PointCloudDataBase.class, "PointCloudProject.db").addMigrations(PointCloudDataBase.getMigration1To2()).addMigrations(PointCloudDataBase.getMigration2To3()).build();
            return (PointCloudDataBase) cloudDatabase;
        }

        public final PointCloudDataBase getInstance() {
            return getDatabase();
        }

        public final PointCloudDataBase getDatabase() {
            PointCloudDataBase instance  = PointCloudDataBase.instance;
            if (instance == null) {
                // The second read under the lock stops two threads that both saw null from each
                // building a database.
                synchronized(this) {
                    instance = PointCloudDataBase.instance;
                    if (instance == null) {
                        // The first call builds here, so AppContextLocator must already hold the
                        // application at that point.
                        instance = PointCloudDataBase.Companion.buildDatabase(AppContextLocator.getAppContext().getApplication());
                        Companion companion = PointCloudDataBase.Companion;
                        setInstance(instance);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Public, so any caller can replace or clear the shared instance; if set to null, the next
     * getDatabase call builds a new one.
     */
    public static final void setInstance(PointCloudDataBase instance) {
        PointCloudDataBase.instance = instance;
    }

    /** The database, built on first use (callers never see it unbuilt). */
    public static final PointCloudDataBase getInstance() {
        return Companion.getDatabase();
    }

    public static final Migration1To2 getMigration1To2() {
        return migration1To2;
    }

    /**
     * The four DAO getters are implemented in PointCloudDataBase_Impl, where each returns one
     * object created on first call.
     */
    public abstract ProjectDao projectDao();

    public abstract PointCloudDao pointCloudDao();

    public abstract VrProjectInfoDao projectInfoDao();

    public abstract VrProjectFinder vrDao();

    public static final Migration2To3 getMigration2To3() {
        return migration2To3;
    }
}
