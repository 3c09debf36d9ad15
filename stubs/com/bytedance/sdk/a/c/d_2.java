// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the SDK's entry: b(context) gives the API client, a(context) the signed-in session, kept in the
// SDK's own SharedPreferences file across starts. A sign-in and a sign-out report the user id to the
// event reporter of the app's account configuration (its h()), as does the configuration's arrival
// at start for the user kept signed in.
package com.bytedance.sdk.a.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.a.a.e_2;

public final class d_2 {
    static final String FILE = "account_sdk_session";
    private static d_2 instance;
    private final Context context;

    private d_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2(context);
        }
        return instance;
    }

    /** The session file of the running application (the one the SDK was started with otherwise). */
    private SharedPreferences prefs() {
        Context app = android.app.ActivityThread.currentApplication();
        return (app != null ? app : context).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static e_2 b(Context context) {
        return new e_2(a(context));
    }

    /** Session key of the signed-in user, "" when signed out. */
    public String a() {
        return prefs().getString("session_key", "");
    }

    public boolean b() {
        return prefs().getBoolean("is_login", false);
    }

    public long c() {
        return prefs().getLong("user_id", 0L);
    }

    public String e() {
        return prefs().getString("user_name", "");
    }

    public String f() {
        return prefs().getString("mobile", "");
    }

    /** Keeps the user signed in by the SDK. */
    public void save(com.bytedance.sdk.a.k.a_2 user) {
        prefs().edit().putBoolean("is_login", true).putLong("user_id", user.a).putString("session_key", user.g)
                .putString("mobile", user.h).putString("user_name", user.a().optString("name", user.h)).commit();
        reportUser(user.a);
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
        com.ss.android.f_2 config = com.ss.android.account.f_2.a();
        com.bytedance.sdk.a.l.c_2 reporter = config instanceof com.ss.android.a_2 ? ((com.ss.android.a_2) config).h() : null;
        if (reporter != null) {
            reporter.a(userId, null);
        }
    }
}
