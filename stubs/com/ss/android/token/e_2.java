// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the token manager: the session token of the signed-in user, for the configured hosts.
package com.ss.android.token;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    private static final List<String> HOSTS = new ArrayList<>();
    private static volatile Context context;

    private e_2() {
    }

    public static synchronized void a(List<String> hosts) {
        if (hosts != null) {
            HOSTS.addAll(hosts);
        }
    }

    public static synchronized void a(Context appContext, c_2 config) {
        context = appContext.getApplicationContext();
        a(config.hosts);
    }

    /** The session token, "" before init or when signed out. */
    public static String a() {
        Context ctx = context;
        return ctx == null ? "" : com.bytedance.sdk.a.c.d_2.a(ctx).a();
    }
}
