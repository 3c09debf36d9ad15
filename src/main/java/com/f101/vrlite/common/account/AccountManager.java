/*
 * Holds a lazily created shared AccountManager and wires up account and token handling.
 * Companion.getInstance returns the object built once by AccountManagerFactory under a lock. init
 * registers an AccountConfig with AccountInit and adds a TokenInterceptor to Retrofit requests. It
 * then starts TokenManager with a config whose update interval is one minute. init$default takes
 * the host list from HostsProvider when the caller passes none.
 */
package com.f101.vrlite.common.account;

import android.content.Context;
import android.text.format.DateUtils;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.f101.vrlite.common.account.config.AccountConfig;
import com.f101.vrlite.common.network.config.hosts.HostsProvider;
import com.ss.android.account.AccountInit;
import com.ss.android.account.token.TokenInterceptor;
import com.ss.android.token.TokenConfig;
import com.ss.android.token.TokenManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountManager {
    private boolean initialized;

    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED mode means concurrent first calls to getInstance block until one thread has run
     * the factory, and all of them then get that same object.
     */
    private static final Lazy<AccountManager> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AccountManagerFactory.INSTANCE);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AccountManager getInstance() {
            return AccountManager.instanceLazy.getValue();
        }
    }

    // Falls back to the configured hosts when no host list is passed
    public static void init$default(AccountManager accountManager, Context context, List hosts, int mask, Object obj) {
        // If bit 2 of the mask is set, any hosts argument is discarded.
        if ((mask & 2) != 0) {
            // The provider's array is turned into a List because init takes List<String>.
            hosts = kotlin.collections.ArraysKt.toList(HostsProvider.INSTANCE.getHosts());
        }
        accountManager.init(context, hosts);
    }

    /**
     * The same host list goes both into the config built here and into TokenManager.addConfigHosts(hosts).
     */
    public final void init(Context context, List<String> hosts) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(hosts, "hosts");
        AccountInit.init(new AccountConfig());
        RetrofitUtils.addInterceptor(new TokenInterceptor());
        TokenConfig config = new TokenConfig().setUpdateInterval(DateUtils.MINUTE_IN_MILLIS).setHostList(hosts);
        // Hosts are registered with TokenManager before its init call, which receives the finished
        // config.
        TokenManager.addConfigHosts(hosts);
        TokenManager.init(context, config);
        this.initialized = true;
    }
}
