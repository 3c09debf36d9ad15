/*
 * Supplies the lazy initializer for AlgorithmTraceRecordDataBase. Kotlin's lazy calls invoke,
 * which builds the Room database file AlgorithmTraceRecord.db against the application obtained
 * through AppContextLocator.
 */
package com.f101.vrlite.biz.center.vrstoremanager.track.db2;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Initializer of the lazily created trace record database.
 */
final class DatabaseFactory extends Lambda implements Function0 {

    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    DatabaseFactory() {
        super(0);
    }

    public final AlgorithmTraceRecordDataBase createDatabase() {
        // The application is passed rather than a shorter-lived context, since the database
        // outlives any single screen.
        RoomDatabase.Builder<AlgorithmTraceRecordDataBase> builder = Room.databaseBuilder(AppContextLocator.getAppContext().getApplication(),
                AlgorithmTraceRecordDataBase.class, "AlgorithmTraceRecord.db");
        RoomDatabase database = builder.build();
        // Throws NullPointerException if build returned null, instead of failing later at the
        // cast.
        Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(\n       \u2026AME\n            ).build()");
        return (AlgorithmTraceRecordDataBase) database;
    }

    @Override
    public Object invoke() {
        return this.createDatabase();
    }
}
