/*
 * Gives the process one CacheManager, whose TemplateDao reads and writes TemplateData rows in a
 * SQLite table named by TemplateSchema. obtain goes through Companion.getInstance, which uses
 * double-checked locking on the volatile instance field. It sets the static DAO from
 * TemplateDatabaseHelper.factory and only then publishes the instance. getDao throws
 * NullPointerException until some obtain call has run. Each DAO method is synchronized on the DAO,
 * opens the database through getWritableDatabase and closes it in a finally block around its work.
 */
package com.bytedance.news.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CacheManager {
    public static final Companion Companion = new Companion();
    /**
     * Volatile so that a thread which sees a non-null instance in the unlocked check also sees the
     * DAO written before it.
     */
    private static volatile CacheManager instance;
    /**
     * Static and shared by every caller; it is set by the first obtain or by setDao.
     */
    private static TemplateDao dao;

    /**
     * The context is not kept; it only feeds the DAO's database helper in Companion.
     */
    private CacheManager(Context context) {

    }

    /**
     * Only the first call's context is used to build the database helper; contexts passed in later
     * calls are ignored.
     */
    public static final CacheManager obtain(Context context) {
        return Companion.getInstance(context);
    }

    public static final void setDao(TemplateDao dao) {
        CacheManager.dao = dao;
    }

    public static final void setInstance(CacheManager instance) {
        CacheManager.instance = instance;
    }

    /**
     * Null until the first obtain or setInstance.
     */
    public static final CacheManager getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException when no DAO has been set, rather than returning null.
     */
    public final TemplateDao getDao() {
        TemplateDao current = dao;
        if (current == null) {
            throw new NullPointerException();
        }

        return current;
    }

    /**
     * @Desc: 按照拉取的模板请求，存储请求的数据，具体数据的意义参照 {@link TemplateData}
     */
    public static final class TemplateDao {
        private final SQLiteOpenHelper helper;

        public TemplateDao(SQLiteOpenHelper sqLiteOpenHelper) {
            this.helper = sqLiteOpenHelper;
        }

        // Reads all rows of the cursor into the list, then closes the cursor and the database.
        private final void readRows(SQLiteDatabase database, Cursor cursor, List<TemplateData> result) throws IOException {
            // The database is closed in the outer finally, after the cursor, so the next DAO call
            // must reopen it through getWritableDatabase. closeFinally attaches a close failure as
            // suppressed when the body already threw.
            Closeable databaseCloseable = (Closeable) database;
            Throwable databaseCause = null;
            try {
                Closeable cursorCloseable = (Closeable) cursor;
                Throwable cursorCause = null;
                try {
                    Cursor rows = (Cursor) cursorCloseable;
                    // On an empty cursor moveToFirst fails and isAfterLast is true, so no rows are
                    // added and the caller gets an empty list.
                    rows.moveToFirst();

                    while (!rows.isAfterLast()) {
                        // Columns are read by position from select *, so the table must keep id,
                        // tag, key, expire time and request key at positions 1 to 5; position 0 is
                        // not read.
                        String templateId = rows.getString(1);
                        String templateTag = rows.getString(2);
                        String key = rows.getString(3);
                        long expireTime = rows.getLong(4);
                        String requestKey = rows.getString(5);
                        // The constructor order is request key, id, tag, key, expire time, the
                        // same values insertAll writes.
                        result.add(new TemplateData(requestKey, templateId, templateTag, key, expireTime));
                        rows.moveToNext();
                    }
                } catch (Throwable t) {
                    cursorCause = t;
                    throw t;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(cursorCloseable, cursorCause);
                }
            } catch (Throwable t) {
                databaseCause = t;
                throw t;
            } finally {
                kotlin.io.CloseableKt.closeFinally(databaseCloseable, databaseCause);
            }
        }

        /**
         * Returns rows whose expire time is strictly below the timestamp; with rows at 61000 and
         * 70000, queryBefore(65000) returns only the first.
         */
        public synchronized List<TemplateData> queryBefore(long timestamp) {
            ArrayList<TemplateData> result = new ArrayList<>();
            SQLiteDatabase sqliteDatabase = this.helper.getWritableDatabase();

            String sql = "select * from " + TemplateSchema.INSTANCE.getTableName() + " where " + TemplateSchema.INSTANCE.getExpireTimeColumn() + " <?";
            String[] selectionArgs = new String[]{String.valueOf(timestamp)};
            Cursor cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
            try {
                this.readRows(sqliteDatabase, cursor, (List) result);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList();
            }

            return (List) (result);
        }

        public synchronized List<TemplateData> queryByIdAndTag(String templateId, String templateTag) {
            ArrayList<TemplateData> result = new ArrayList<>();
            SQLiteDatabase sqliteDatabase = this.helper.getWritableDatabase();

            // trimIndent strips the leading and trailing blank lines and the common indentation;
            // the remaining newlines are ordinary whitespace to SQLite.
            String sql = kotlin.text.StringsKt.trimIndent("\n                      select * from " + TemplateSchema.INSTANCE.getTableName() + "\n                        where " + TemplateSchema.INSTANCE.getIdColumn() + " =? and " + TemplateSchema.INSTANCE.getTagColumn() + " =?\n                    ");
            String[] selectionArgs = new String[]{templateId, templateTag};
            Cursor cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
            try {
                this.readRows(sqliteDatabase, cursor, (List) result);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList();
            }

            return (List) (result);

        }

        /**
         * All three values must match exactly; they are bound as placeholders, so quotes in the
         * values need no escaping.
         */
        public synchronized List<TemplateData> queryByIdTagAndKey(String templateId, String templateTag, String templateKey) {
            ArrayList<TemplateData> result = new ArrayList<>();
            SQLiteDatabase sqliteDatabase = this.helper.getWritableDatabase();

            String sql = kotlin.text.StringsKt.trimIndent("\n                   select * from " + TemplateSchema.INSTANCE.getTableName() + "\n                    where " + TemplateSchema.INSTANCE.getIdColumn() + " =? and " + TemplateSchema.INSTANCE.getTagColumn() + " =?\n                    and " + TemplateSchema.INSTANCE.getKeyColumn() + "  =?\n                    ");
            String[] selectionArgs = new String[]{templateId, templateTag, templateKey};
            Cursor cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
            try {
                this.readRows(sqliteDatabase, cursor, (List) result);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList();
            }

            return (List) (result);

        }

        /**
         * Removes every row with this request key. CacheJob sets that key to the main request's
         * StringKey text, so all material rows of one request go together; CacheUtil.isExpired
         * calls this when that request expires.
         */
        public synchronized void deleteByKey(String requestKey) {
            SQLiteDatabase database = this.helper.getWritableDatabase();

            try {
                Closeable closeable = (Closeable) database;
                Throwable cause = null;
                try {
                    ((SQLiteDatabase) closeable).delete(TemplateSchema.INSTANCE.getTableName(), TemplateSchema.INSTANCE.getRequestKeyColumn() + " =? ", new String[]{requestKey});
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(closeable, cause);
                }
            } catch (Exception e) {
                // Failures are printed and swallowed, so the caller gets no signal that rows
                // remain.
                e.printStackTrace();
            }

        }

        /**
         * Inserts one row per item with no surrounding transaction, so an exception partway
         * through leaves the earlier rows in place. An empty list only opens and closes the
         * database. Existing rows are not checked, so inserting the same data twice writes each
         * item twice unless the table forbids it.
         */
        public synchronized void insertAll(List<? extends TemplateData> templateDatas) {
            SQLiteDatabase database = this.helper.getWritableDatabase();

            try {
                Closeable closeable = (Closeable) database;
                Throwable cause = null;
                try {
                    SQLiteDatabase writable = (SQLiteDatabase) closeable;
                    for (TemplateData templateData : templateDatas) {
                        ContentValues values = new ContentValues();
                        values.put(TemplateSchema.INSTANCE.getRequestKeyColumn(), templateData.getRequestKey());
                        values.put(TemplateSchema.INSTANCE.getIdColumn(), templateData.getTemplateId());
                        values.put(TemplateSchema.INSTANCE.getTagColumn(), templateData.getTemplateTag());
                        values.put(TemplateSchema.INSTANCE.getKeyColumn(), templateData.getTemplateKey());
                        values.put(TemplateSchema.INSTANCE.getExpireTimeColumn(), templateData.getExpireTime());
                        writable.insert(TemplateSchema.INSTANCE.getTableName(), (String) null, values);
                    }
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(closeable, cause);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Matches every tag and key under one template id.
         */
        public synchronized List<TemplateData> queryById(String templateId) {
            ArrayList<TemplateData> result = new ArrayList<>();
            SQLiteDatabase sqliteDatabase = this.helper.getWritableDatabase();

            String sql = "select * from " + TemplateSchema.INSTANCE.getTableName() + " where " + TemplateSchema.INSTANCE.getIdColumn() + "  =? ";
            String[] selectionArgs = new String[]{templateId};
            Cursor cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
            try {
                this.readRows(sqliteDatabase, cursor, (List) result);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList();
            }

            return (List) (result);

        }

        /**
         * Matches id and key regardless of tag.
         */
        public synchronized List<TemplateData> queryByIdAndKey(String templateId, String templateKey) {
            ArrayList<TemplateData> result = new ArrayList<>();
            SQLiteDatabase sqliteDatabase = this.helper.getWritableDatabase();

            String sql = kotlin.text.StringsKt.trimIndent("\n                       select * from " + TemplateSchema.INSTANCE.getTableName() + "\n                        where " + TemplateSchema.INSTANCE.getIdColumn() + " =? and " + TemplateSchema.INSTANCE.getKeyColumn() + "  =?\n                    ");
            String[] selectionArgs = new String[]{templateId, templateKey};
            Cursor cursor = sqliteDatabase.rawQuery(sql, selectionArgs);
            try {
                this.readRows(sqliteDatabase, cursor, (List) result);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList();
            }

            return (List) (result);

        }

        /**
         * Each item is deleted by request key, id, tag and key. Expire time is not compared, so
         * rows that differ only in expiry are removed together; no transaction wraps the loop.
         */
        public synchronized void deleteAll(List<? extends TemplateData> templateDatas) {
            SQLiteDatabase database = this.helper.getWritableDatabase();

            String deleteSql = kotlin.text.StringsKt.trimIndent("\n                " + TemplateSchema.INSTANCE.getRequestKeyColumn() + " =? and\n                " + TemplateSchema.INSTANCE.getIdColumn() + " =? and\n                " + TemplateSchema.INSTANCE.getTagColumn() + " =? and\n                " + TemplateSchema.INSTANCE.getKeyColumn() + " =?\n            ");

            try {
                Closeable closeable = (Closeable) database;
                Throwable cause = null;
                try {
                    SQLiteDatabase writable = (SQLiteDatabase) closeable;
                    for (TemplateData templateData : templateDatas) {
                        writable.delete(TemplateSchema.INSTANCE.getTableName(), deleteSql, new String[]{templateData.getRequestKey(), templateData.getTemplateId(), templateData.getTemplateTag(), templateData.getTemplateKey()});
                    }
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(closeable, cause);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holds the lazy-creation logic; its private constructor makes the static Companion field its
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final CacheManager getInstance(Context context) {
            CacheManager current = CacheManager.getInstance();
            if (current == null) {
                // The second check under the lock stops two threads that both saw null from
                // creating two managers and two DAOs.
                synchronized (this) {
                    current = CacheManager.getInstance();
                    if (current == null) {
                        current = new CacheManager(context);
                        // The DAO is set before the volatile instance write, so getDao succeeds
                        // for anyone who got this instance from obtain.
                        CacheManager.setDao(new TemplateDao((SQLiteOpenHelper) TemplateDatabaseHelper.factory.getOrCreate(context)));
                        CacheManager.setInstance(current);
                    }
                }
            }

            return current;
        }
    }
}
