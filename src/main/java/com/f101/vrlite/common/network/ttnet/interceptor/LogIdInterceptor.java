package com.f101.vrlite.common.network.ttnet.interceptor;

import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.intercept.Interceptor;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the server log id (x-tt-logid) of the latest response per request path, so a result
 * can be traced on the server side.
 */
public final class LogIdInterceptor implements Interceptor {
    public static final LogIdInterceptorHolder FACTORY = new LogIdInterceptorHolder();
    private static final LogIdInterceptor INSTANCE = new LogIdInterceptor();
    private final Map<String, String> logIds = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private LogIdInterceptor() {
    }

    public final String getLogId(String path) {
        return logIds.get(path);
    }

    @Override
    public Response intercept(Chain chain) throws IOException, InterruptedException {
        Response response = chain.proceed(chain.request());
        for (Header header : response.raw().getHeaders()) {
            if ("x-tt-logid".equalsIgnoreCase(header.getName())) {
                logIds.put(chain.request().getPath(), header.getValue());
            }
        }
        return response;
    }

    public static final class LogIdInterceptorHolder {
        LogIdInterceptorHolder() {
        }

        public final LogIdInterceptor getInstance() {
            return INSTANCE;
        }
    }
}
