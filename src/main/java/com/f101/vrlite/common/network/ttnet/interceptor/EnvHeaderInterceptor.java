package com.f101.vrlite.common.network.ttnet.interceptor;

import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.client.Request;
import com.bytedance.rpc2.intercept.Interceptor;
import com.f101.vrlite.common.network.env.config.AppEnvironment;
import com.f101.vrlite.common.network.env.config.EnvConfig;

import java.io.IOException;

/**
 * Sends the app's network environment (AppEnvironment) with each request: in BOE or
 * PPE every request carries x-use-boe / x-use-ppe and, when a lane path is set, x-tt-env.
 */
public final class EnvHeaderInterceptor implements Interceptor {
    public static final EnvHeaderInterceptorHolder FACTORY = new EnvHeaderInterceptorHolder();
    private static final EnvHeaderInterceptor INSTANCE = new EnvHeaderInterceptor();

    private EnvHeaderInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException, InterruptedException {
        Request request = chain.request();
        AppEnvironment env = AppEnvironment.EnvironmentHolder.getInstance();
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

    public static final class EnvHeaderInterceptorHolder {
        EnvHeaderInterceptorHolder() {
        }

        public final EnvHeaderInterceptor getInstance() {
            return INSTANCE;
        }
    }
}
