/*
 * Holds the template table's name, column names, database file name and version, plus its create
 * and drop SQL, all read through the INSTANCE singleton's getters. The create statement is
 * assembled in the second static block and trimmed with Kotlin's trimIndent.
 */
package com.bytedance.news.cache;

import kotlin.text.StringsKt;

public final class TemplateSchema {

    public static final TemplateSchema INSTANCE;

    static {
        INSTANCE = new TemplateSchema();
    }

    private TemplateSchema() {
    }

    public final String getTableName() {
        return TABLE_NAME;
    }

    public final String getIdColumn() {
        return COLUMN_ID;
    }

    public final String getRequestKeyColumn() {
        return COLUMN_REQUEST_KEY;
    }

    public final String getTagColumn() {
        return COLUMN_TAG;
    }

    public final String getKeyColumn() {
        return COLUMN_KEY;
    }

    public final String getExpireTimeColumn() {
        return COLUMN_EXPIRE_TIME;
    }

    public final String getDbName() {
        return DB_NAME;
    }

    public final int getDbVersion() {
        return DB_VERSION;
    }


    private static String TABLE_NAME;
    private static String COLUMN_ID;
    private static String COLUMN_REQUEST_KEY;
    private static String COLUMN_TAG;
    private static String COLUMN_KEY;
    private static String COLUMN_EXPIRE_TIME;
    private static String DB_NAME;
    private static int DB_VERSION;
    private static final String CREATE_SQL;
    private static String DROP_SQL;

    public final String getCreateSql() {
        return CREATE_SQL;
    }

    public final String getDropSql() {
        return DROP_SQL;
    }

    static {
        // Static blocks run in textual order, so INSTANCE exists before these values are set; the
        // getters read them at call time, after class initialization has finished.
        TABLE_NAME = "template_db";
        COLUMN_ID = "template_id";
        COLUMN_REQUEST_KEY = "template_request_key";
        COLUMN_TAG = "template_tag";
        COLUMN_KEY = "template_key";
        COLUMN_EXPIRE_TIME = "template_expire_time";
        DB_NAME = "TemplateTagRelation.db";
        // Raising this makes SQLiteOpenHelper call TemplateDatabaseHelper.onUpgrade, which drops
        // the table and all its rows.
        DB_VERSION = 1;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n               CREATE TABLE ");
        stringBuilder.append(TABLE_NAME);
        // _id is the primary key; the template id column is plain text and not unique.
        stringBuilder.append(" (\n                    _id INTEGER PRIMARY KEY,\n                    ");
        stringBuilder.append(COLUMN_ID);
        stringBuilder.append(" TEXT,\n                    ");
        stringBuilder.append(COLUMN_TAG);
        stringBuilder.append(" TEXT,\n                    ");
        stringBuilder.append(COLUMN_KEY);
        stringBuilder.append(" TEXT,\n                    ");
        stringBuilder.append(COLUMN_EXPIRE_TIME);
        // The only NOT NULL column, so every insert must supply an expire time.
        stringBuilder.append(" INTEGER NOT NULL,\n                    ");
        stringBuilder.append(COLUMN_REQUEST_KEY);
        stringBuilder.append(" TEXT )\n            ");
        // trimIndent removes the shared leading indentation and the blank first and last lines.
        CREATE_SQL = StringsKt.trimIndent(stringBuilder.toString());
        // IF EXISTS keeps the drop from failing when the table is missing.
        DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }
}
