// Stand-in for the socket hook's measuring point: an OkHttp interceptor that hands the bytes of each
// request and response (headers and bodies) to MonitorJni.
package com.bytedance.monitor.collector;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TrafficHookInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long sent = request.url().toString().length() + request.headers().byteCount();
        if (request.body() != null && request.body().contentLength() > 0) {
            sent += request.body().contentLength();
        }
        Response response = chain.proceed(request);
        long received = response.headers().byteCount();
        if (response.body() != null && response.body().contentLength() > 0) {
            received += response.body().contentLength();
        }
        MonitorJni.onSocketTraffic(sent + received);
        return response;
    }
}
