// Stand-in for the account SDK's login info cache: one SQLite table of LoginInfo rows in the
// application's database "account_login_info.db".
package com.bytedance.sdk.account.save.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.account.save.model.LoginInfo;

public final class LoginInfoDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "login_info";
    private static volatile LoginInfoDatabase instance;

    private LoginInfoDatabase(Context context) {
        super(context, "account_login_info.db", null, 1);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new LoginInfoDatabase(context.getApplicationContext());
        }
    }

    public static LoginInfoDatabase getInstance() {
        if (instance == null) {
            init(currentApplication());
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("LoginInfoDatabase needs init(context)", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                + " account TEXT, uid INTEGER, sec_uid TEXT, screen_name TEXT, avatar_url TEXT,"
                + " country_code INTEGER, token TEXT, expire_time INTEGER, login_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void runTransaction(DbTransaction transaction) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public int getCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /** Deletes the row with the earliest login time. */
    public boolean deleteOldest() {
        return getWritableDatabase().delete(TABLE, "_id = (SELECT _id FROM " + TABLE
                + " ORDER BY login_time ASC, _id ASC LIMIT 1)", null) > 0;
    }

    /** The row with this type, account and expire time, or null. */
    public LoginInfo query(int type, String account, long expireTime) {
        try (Cursor c = getReadableDatabase().query(TABLE, null, "type = ? AND account IS ? AND expire_time = ?",
                new String[]{String.valueOf(type), account, String.valueOf(expireTime)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new LoginInfo.Builder()
                    .setType(c.getInt(c.getColumnIndexOrThrow("type")))
                    .setAccount(c.getString(c.getColumnIndexOrThrow("account")))
                    .setUserId(c.getLong(c.getColumnIndexOrThrow("uid")))
                    .setSecUid(c.getString(c.getColumnIndexOrThrow("sec_uid")))
                    .setScreenName(c.getString(c.getColumnIndexOrThrow("screen_name")))
                    .setAvatarUrl(c.getString(c.getColumnIndexOrThrow("avatar_url")))
                    .setCountryCode(c.isNull(c.getColumnIndexOrThrow("country_code")) ? null
                            : c.getInt(c.getColumnIndexOrThrow("country_code")))
                    .setToken(c.getString(c.getColumnIndexOrThrow("token")))
                    .setExpireTime(c.getLong(c.getColumnIndexOrThrow("expire_time")))
                    .setLoginTime(c.getLong(c.getColumnIndexOrThrow("login_time")))
                    .build();
        }
    }

    public boolean insert(LoginInfo info) {
        return getWritableDatabase().insert(TABLE, null, values(info)) != -1;
    }

    /** Updates the row of the same type and account. */
    public boolean update(LoginInfo info) {
        return getWritableDatabase().update(TABLE, values(info), "type = ? AND account IS ?",
                new String[]{String.valueOf(info.getType()), info.getAccount()}) > 0;
    }

    public boolean updateSecUid(String uid, String secUid) {
        ContentValues values = new ContentValues();
        values.put("sec_uid", secUid);
        return getWritableDatabase().update(TABLE, values, "uid = ?", new String[]{uid}) > 0;
    }

    private static ContentValues values(LoginInfo info) {
        ContentValues v = new ContentValues();
        v.put("type", info.getType());
        v.put("account", info.getAccount());
        v.put("uid", info.getUserId());
        v.put("sec_uid", info.getSecUid());
        v.put("screen_name", info.getScreenName());
        v.put("avatar_url", info.getAvatarUrl());
        v.put("country_code", info.getCountryCode());
        v.put("token", info.getToken());
        v.put("expire_time", info.getExpireTime());
        v.put("login_time", info.getLoginTime());
        return v;
    }
}
