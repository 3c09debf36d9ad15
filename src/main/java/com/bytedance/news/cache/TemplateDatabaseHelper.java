/*
 * Opens the SQLite database for template records, using the name, version and SQL from
 * TemplateSchema. One instance is kept in a static volatile field and created through the
 * factory's double-checked getOrCreate, so the Context of the first call is the one used. An
 * upgrade drops and recreates the table, discarding every stored row.
 */
package com.bytedance.news.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TemplateDatabaseHelper extends SQLiteOpenHelper {

    private static volatile TemplateDatabaseHelper instance;

    public static final TemplateDatabaseHelperFactory factory = new TemplateDatabaseHelperFactory();

    private TemplateDatabaseHelper(Context context) {
        super(context, TemplateSchema.INSTANCE.getDbName(), null, TemplateSchema.INSTANCE.getDbVersion());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TemplateSchema.INSTANCE.getCreateSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(TemplateSchema.INSTANCE.getDropSql());
        onCreate(db);
    }


    public static final class TemplateDatabaseHelperFactory {
        private TemplateDatabaseHelperFactory() {
        }

        public final TemplateDatabaseHelper getOrCreate(Context context) {
            TemplateDatabaseHelper instance = TemplateDatabaseHelper.getInstance();
            if (instance == null) {
                // Locks on the single static factory, so concurrent first calls build at most one
                // helper.
                synchronized (this) {
                    instance = TemplateDatabaseHelper.getInstance();
                    if (instance == null) {
                        instance = new TemplateDatabaseHelper(context);
                        TemplateDatabaseHelper.setInstance(instance);
                    }
                }
            }
            return instance;
        }
    }

    public static final TemplateDatabaseHelper getInstance() {
        return instance;
    }

    /**
     * Public: whatever is stored here is what later getOrCreate calls return.
     */
    public static final void setInstance(TemplateDatabaseHelper instance) {
        TemplateDatabaseHelper.instance = instance;
    }
}
