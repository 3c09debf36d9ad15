// Stand-in for the account SDK's account storage: notes, per uid, when its secUid was last updated
// (SharedPreferences "account_storage").
package com.bytedance.sdk.account.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccountStorage {
    private static AccountStorage instance;
    private final SharedPreferences prefs;

    private AccountStorage(Context context) {
        prefs = context.getSharedPreferences("account_storage", Context.MODE_PRIVATE);
    }

    public static synchronized AccountStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStorage(context.getApplicationContext());
        }
        return instance;
    }

    public void onSecUidUpdated(String uid) {
        prefs.edit().putLong("sec_uid_updated_" + uid, System.currentTimeMillis()).apply();
    }

    public long getSecUidUpdateTime(String uid) {
        return prefs.getLong("sec_uid_updated_" + uid, 0L);
    }
}
