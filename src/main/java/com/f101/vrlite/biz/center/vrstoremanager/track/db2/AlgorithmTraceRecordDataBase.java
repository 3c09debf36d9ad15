/*
 * Holds one Room database for viewpoint trace records and exposes its DAO statically. The lazy
 * holder builds the database through DatabaseFactory the first time Companion.getTraceDao or
 * traceDao asks for it. Later calls reuse that instance. SYNCHRONIZED mode makes concurrent first
 * callers wait rather than build a second database.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db2;

import androidx.room.RoomDatabase;

import com.f101.vrlite.biz.center.vrstoremanager.track.db.ViewPointTraceRecordDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AlgorithmTraceRecordDataBase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    // The database is built once, on first access.
    private static final Lazy<AlgorithmTraceRecordDataBase> lazyDatabase = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            DatabaseFactory.INSTANCE);

    public static final Lazy getLazyDatabase() {
        return lazyDatabase;
    }

    /**
     * Room supplies the body in AlgorithmTraceRecordDataBase_Impl, which creates the DAO once per
     * database instance.
     */
    public abstract ViewPointTraceRecordDao getTraceDao();

    /** Static entry point for Kotlin callers (they cannot reach the Java Companion's members). */
    public static ViewPointTraceRecordDao traceDao() {
        return Companion.getTraceDao();
    }

    public static final class Companion  {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private final AlgorithmTraceRecordDataBase getDatabase() {
            // Reading the value is what triggers the build on first use; the cast matches the type
            // DatabaseFactory returns.
            Object mValue = getLazyDatabase().getValue();
            return (AlgorithmTraceRecordDataBase) mValue;
        }

        public final ViewPointTraceRecordDao getTraceDao() {
            return getDatabase().getTraceDao();
        }
    }
}
