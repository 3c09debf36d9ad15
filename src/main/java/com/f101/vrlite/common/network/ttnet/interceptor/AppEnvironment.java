package com.f101.vrlite.common.network.ttnet.interceptor;

import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.client.Request;
import com.bytedance.rpc2.intercept.Interceptor;
import com.f101.vrlite.common.network.env.config.EnvConfig;

import java.io.IOException;

/**
 * The app's network environment as EnvConfig holds it, and the interceptor that sends it: in BOE
 * or PPE every request carries x-use-boe / x-use-ppe and, when an env path is set, x-tt-env.
 */
public final class AppEnvironment implements Interceptor {
    public static final AppEnvironmentHolder FACTORY = new AppEnvironmentHolder();
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment get() {
        return INSTANCE;
    }

    public final boolean isEnabled(int env) {
        return EnvConfig.INSTANCE.getEnv() == env;
    }

    public final boolean isBoe() {
        return isEnabled(EnvConfig.ENV_BOE);
    }

    public final boolean isPpe() {
        return isEnabled(EnvConfig.ENV_PPE);
    }

    /**
     * Any environment other than production counts as debug.
     */
    public final boolean isDebug() {
        return !isEnabled(EnvConfig.ENV_ONLINE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException, InterruptedException {
        Request request = chain.request();
        boolean boe = isBoe();
        if (!boe && !isPpe()) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().addHeader(boe ? "x-use-boe" : "x-use-ppe", "1");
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
