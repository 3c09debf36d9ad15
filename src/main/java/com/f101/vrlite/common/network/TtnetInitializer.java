/*
 * Runs one-time network setup for the app. It installs the Cronet and TTNet depend adapters,
 * starts TTNet with API and monitor hooks, and preloads the Cronet kernel. It then configures the
 * RPC service with the base URL and a request interceptor for the app API class. configure is a
 * separate step that registers Retrofit interceptors and runs the setup task. The single instance
 * is made on first use by a synchronized Kotlin Lazy fed by TtnetInitializerSupplier and is
 * reached through FACTORY.
 */
package com.f101.vrlite.common.network;

import android.app.Application;
import android.content.Context;

import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.log.LogLevel;
import com.bytedance.rpc.model.rpc.VrLiteApiService;
import com.bytedance.ttnet.TTNetInit;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.network.ttnet.hook.ApiMonitorHook;
import com.f101.vrlite.common.network.ttnet.hook.TtnetApiHook;
import com.f101.vrlite.common.network.ttnet.interceptor.EnvHeaderInterceptor;
import com.f101.vrlite.common.network.ttnet.interceptor.LogIdInterceptor;
import com.f101.vrlite.common.network.ttnet.interceptor.RpcRequestInterceptor;
import com.f101.vrlite.common.network.ttnet.setup.TtnetSetupTask;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.f101.vrlite.common.network.ttnet.host.TtnetHostConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class TtnetInitializer {
    public static final TtnetInitializerProvider FACTORY = new TtnetInitializerProvider(null);
    private static final Lazy<TtnetInitializer> INSTANCE =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, TtnetInitializerSupplier.INSTANCE);
    /**
     * Set only after every step of init finishes. If tryInitTTNet or an RPC call throws, it stays
     * false and the next init call repeats the whole sequence.
     */
    private volatile boolean initialized;

    public static final Lazy getLazyInstance() {
        return INSTANCE;
    }

    // Bit 4 of the mask means the debug flag was not given and falls back to the local-test setting.
    public static void init$default(TtnetInitializer ttnetInitializer, Context context, Application application,
                                    boolean debug, int mask, Object obj) {
        // For example, mask 4 replaces the caller's debug value with isLocalTest, while mask 0
        // keeps the value passed in.
        if ((mask & 4) != 0) {
            debug = AppInfoLocator.getAppInfo().isLocalTest();
        }
        ttnetInitializer.init(context, application, debug);
    }

    public final void configure(boolean withLogIdInterceptor) {
        // The log id interceptor is added only on request. The environment one is always
        // added, after it. The setup task runs last, once both are registered.
        if (withLogIdInterceptor) {
            RetrofitUtils.addInterceptor(LogIdInterceptor.FACTORY.getInstance());
        }
        RetrofitUtils.addInterceptor(EnvHeaderInterceptor.FACTORY.getInstance());
        TtnetSetupTask.INSTANCE.run();
    }

    public final void init(Context context, Application application, boolean debug) {
        if (initialized) {
            return;
        }
        // Adapter install failures are ignored so that TTNet start-up still runs.
        try {
            TtnetDepend.FACTORY.install();
            TTNetInit.setTTNetDepend(TtnetDependImpl.getInstance());
        } catch (Throwable ignored) {
        }
        TTNetInit.tryInitTTNet(context, application, new TtnetApiHook(), new ApiMonitorHook(), null,
                true);

        try {
            // Kernel preload errors are caught and ignored, though only Exception is caught here,
            // unlike the Throwable above.
            TTNetInit.preInitCronetKernel();
        } catch (Exception ignored) {
        }

        // debug true gives verbose RPC logs, and false turns them off.
        RpcService.setLogLevel((debug ? LogLevel.VERBOSE : LogLevel.NONE));
        RpcService.init(
                application,
                RpcService.createRpcConfigBuilder()
                        .setBaseUrl(TtnetHostConfig.INSTANCE.getBaseUrl())
                        .setRequestGzip(false)
                        .build()
        );
        RpcService.addRpcInterceptor(
                new RpcRequestInterceptor(), VrLiteApiService.getApiClass()
        );
        initialized = true;
    }

    public static final class TtnetInitializerProvider {

        private TtnetInitializerProvider() {
        }

        public TtnetInitializerProvider(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final TtnetInitializer getInstance() {
            // The Lazy is raw, so its value is cast, and the first call builds the instance.
            return (TtnetInitializer) TtnetInitializer.getLazyInstance().getValue();
        }
    }
}
