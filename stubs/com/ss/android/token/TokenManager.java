// Stand-in for the account SDK (phone + SMS code sign-in service), which is not to be had here:
// the token manager: the session token of the signed-in user, for the configured hosts.
package com.ss.android.token;

import android.content.Context;

import com.bytedance.sdk.account.impl.AccountDelegate;

import java.util.ArrayList;
import java.util.List;

public final class TokenManager {
    private static final List<String> HOSTS = new ArrayList<>();
    private static volatile Context context;

    private TokenManager() {
    }

    public static synchronized void addConfigHosts(List<String> hosts) {
        if (hosts != null) {
            HOSTS.addAll(hosts);
        }
    }

    public static synchronized void init(Context appContext, TokenConfig config) {
        context = appContext.getApplicationContext();
        addConfigHosts(config.hosts);
    }

    /** The session token, "" before init or when signed out. */
    public static String getToken() {
        Context ctx = context;
        return ctx == null ? "" : AccountDelegate.instance(ctx).getSessionKey();
    }
}
