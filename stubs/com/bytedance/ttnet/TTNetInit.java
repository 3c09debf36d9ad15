/* Stand-in for the TTNet SDK (com.bytedance.ttnet): no registry serves it; requests run on OkHttp 3.14 through the rpc2 stand-in. */
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.rpc2.Retrofit;
import com.bytedance.rpc2.client.OkHttp3Client;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Starts the network stack: keeps the app's depend and hooks, and routes hosts given to
 * addHostRedirect to another base url (how the app's fixed hosts reach a local server).
 */
public final class TTNetInit {
    private static volatile ITTNetDepend sDepend;
    private static volatile MonitorProcessHook sMonitorHook;
    private static volatile boolean sInitialized;
    private static final Map<String, HttpUrl> sRedirects = new ConcurrentHashMap<>();

    static {
        OkHttp3Client.addOkHttpInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl target = sRedirects.get(request.url().host());
                if (target != null) {
                    HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        });
    }

    private TTNetInit() {
    }

    public static void setTTNetDepend(ITTNetDepend depend) {
        sDepend = depend;
    }

    public static ITTNetDepend getTTNetDepend() {
        return sDepend;
    }

    public static MonitorProcessHook getMonitorProcessHook() {
        return sMonitorHook;
    }

    /** The last argument only says whether this is the main process; the rest are the app's hooks. */
    public static synchronized void tryInitTTNet(Context context, Application application, ApiProcessHook apiHook,
                                                 MonitorProcessHook monitorHook, Object appStartListener, boolean mainProcess) {
        Retrofit.setCommonParamsHook(apiHook);
        sMonitorHook = monitorHook;
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** The Cronet kernel is not used here: OkHttp carries every request. */
    public static void preInitCronetKernel() {
    }

    /** Requests to host go to targetBaseUrl's scheme, host and port instead; path and query stay. */
    public static void addHostRedirect(String host, String targetBaseUrl) {
        HttpUrl target = HttpUrl.parse(targetBaseUrl);
        if (host == null || target == null) {
            throw new IllegalArgumentException("bad redirect " + host + " -> " + targetBaseUrl);
        }
        sRedirects.put(host, target);
    }

    public static void removeHostRedirect(String host) {
        sRedirects.remove(host);
    }
}
