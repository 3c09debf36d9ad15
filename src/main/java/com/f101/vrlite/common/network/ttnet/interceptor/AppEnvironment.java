package com.f101.vrlite.common.network.ttnet.interceptor;

import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.client.Request;
import com.bytedance.rpc2.intercept.Interceptor;
import com.f101.vrlite.common.network.env.config.EnvConfig;

import java.io.IOException;

/**
 * Sends the app's network environment (env.config.AppEnvironment) with each request: in BOE or
 * PPE every request carries x-use-boe / x-use-ppe and, when a lane path is set, x-tt-env.
 */
public final class AppEnvironment implements Interceptor {
    public static final AppEnvironmentHolder FACTORY = new AppEnvironmentHolder();
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException, InterruptedException {
        Request request = chain.request();
        com.f101.vrlite.common.network.env.config.AppEnvironment env =
                com.f101.vrlite.common.network.env.config.AppEnvironment.EnvironmentHolder.getInstance();
        if (!env.isDebug()) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().addHeader(env.isBoe() ? "x-use-boe" : "x-use-ppe", "1");
        String path = EnvConfig.INSTANCE.getEnvPath();
        if (path != null && !path.isEmpty()) {
            builder.addHeader("x-tt-env", path);
        }
        return chain.proceed(builder.build());
    }

    public static final class AppEnvironmentHolder {
        AppEnvironmentHolder() {
        }

        public final AppEnvironment getInstance() {
            return INSTANCE;
        }
    }
}
