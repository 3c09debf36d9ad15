/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet.utils;

import android.os.SystemClock;

import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.Retrofit;
import com.bytedance.rpc2.client.Request;
import com.bytedance.rpc2.intercept.Interceptor;
import com.bytedance.ttnet.MonitorProcessHook;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.http.RequestContext;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the app's Retrofit per base url (stand-in name: com.bytedance.ttnet.h.d_2; a(url, cls) =
 * createSsService, a(interceptor) = addInterceptor). Each has the global interceptors, then the
 * step that applies a RequestContext's timeouts and reports to TTNetInit's MonitorProcessHook.
 */
public final class RetrofitUtils {
    private static final List<Interceptor> sInterceptors = new CopyOnWriteArrayList<>();
    private static final Map<String, Retrofit> sRetrofits = new ConcurrentHashMap<>();

    private static final Interceptor MONITOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException, InterruptedException {
            Request request = chain.request();
            if (request.getExtraInfo() instanceof RequestContext) {
                RequestContext context = (RequestContext) request.getExtraInfo();
                long timeout = Math.max(context.timeout_connect, Math.max(context.timeout_read, context.timeout_write));
                if (timeout > 0) {
                    request = request.newBuilder().timeoutMs(timeout).build();
                }
            }
            long start = SystemClock.uptimeMillis();
            MonitorProcessHook hook = TTNetInit.getMonitorProcessHook();
            try {
                Response response = chain.proceed(request);
                if (hook != null) {
                    hook.monitorApiOk(SystemClock.uptimeMillis() - start, request.getUrl(), response.code());
                }
                return response;
            } catch (IOException | RuntimeException e) {
                if (hook != null) {
                    hook.monitorApiError(SystemClock.uptimeMillis() - start, request.getUrl(), e);
                }
                throw e;
            }
        }
    };

    private RetrofitUtils() {
    }

    /** Adds to every Retrofit built after this call. */
    public static synchronized void addInterceptor(Interceptor interceptor) {
        if (interceptor != null && !sInterceptors.contains(interceptor)) {
            sInterceptors.add(interceptor);
            sRetrofits.clear();
        }
    }

    public static synchronized Retrofit createSsRetrofit(String baseUrl) {
        Retrofit retrofit = sRetrofits.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl);
            for (Interceptor interceptor : sInterceptors) {
                builder.addInterceptor(interceptor);
            }
            retrofit = builder.addInterceptor(MONITOR).build();
            sRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public static <S> S createSsService(String baseUrl, Class<S> service) {
        return createSsRetrofit(baseUrl).create(service);
    }
}
