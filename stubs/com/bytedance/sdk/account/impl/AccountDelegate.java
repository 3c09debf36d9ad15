// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the SDK's entry: createAccountApi(context) gives the API client, instance(context) the signed-in
// session, kept in the SDK's own SharedPreferences file across starts. A sign-in and a sign-out
// report the user id to the event reporter of the app's account configuration, as does the
// configuration's arrival at start for the user kept signed in.
package com.bytedance.sdk.account.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.user.AccountUser;
import com.bytedance.sdk.account.utils.AccountEventReporter;
import com.ss.android.AbsAccountConfig;
import com.ss.android.IAccountConfig;
import com.ss.android.account.AccountInit;

public final class AccountDelegate {
    static final String FILE = "account_sdk_session";
    private static AccountDelegate instance;
    private final Context context;

    private AccountDelegate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountDelegate instance(Context context) {
        if (instance == null) {
            instance = new AccountDelegate(context);
        }
        return instance;
    }

    /** The session file of the running application (the one the SDK was started with otherwise). */
    private SharedPreferences prefs() {
        Context app = android.app.ActivityThread.currentApplication();
        return (app != null ? app : context).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static AccountApi createAccountApi(Context context) {
        return new AccountApi(instance(context));
    }

    /** Session key of the signed-in user, "" when signed out. */
    public String getSessionKey() {
        return prefs().getString("session_key", "");
    }

    public boolean isLogin() {
        return prefs().getBoolean("is_login", false);
    }

    public long getUserId() {
        return prefs().getLong("user_id", 0L);
    }

    public String getUserName() {
        return prefs().getString("user_name", "");
    }

    public String getUserMobile() {
        return prefs().getString("mobile", "");
    }

    /** Keeps the user signed in by the SDK. */
    public void save(AccountUser user) {
        prefs().edit().putBoolean("is_login", true).putLong("user_id", user.userId).putString("session_key", user.sessionKey)
                .putString("mobile", user.mobile).putString("user_name", user.getProfile().optString("name", user.mobile)).commit();
        reportUser(user.userId);
    }

    public void clear() {
        prefs().edit().clear().commit();
        reportUser(0L);
    }

    /** At start, when the app hands its configuration over: the user kept signed in, if any. */
    public static void reportStoredUser() {
        Context app = android.app.ActivityThread.currentApplication();
        SharedPreferences prefs = app == null ? null : app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        if (prefs != null && prefs.getBoolean("is_login", false)) {
            reportUser(prefs.getLong("user_id", 0L));
        }
    }

    private static void reportUser(long userId) {
        IAccountConfig config = AccountInit.getConfig();
        AccountEventReporter reporter = config instanceof AbsAccountConfig ? ((AbsAccountConfig) config).getEventReporter() : null;
        if (reporter != null) {
            reporter.setUserId(userId, null);
        }
    }
}
