// Stand-in for the network engine's TNC host manager: holds the host replace map of the current TNC
// config and applies it to the app's requests (an OkHttp interceptor on the shared client).
package com.bytedance.frameworks.baselib.network.http.impl.engine.tnc;

import com.bytedance.rpc2.client.OkHttp3Client;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TncHostManager {
    private static final TncHostManager INSTANCE = new TncHostManager();

    static {
        OkHttp3Client.addOkHttpInterceptor(INSTANCE.interceptor());
    }

    private final Map<String, String> hostReplaceMap = new ConcurrentHashMap<>();
    private volatile JSONObject config;
    private volatile int source;
    private volatile String etag;
    private volatile String abTest;

    private TncHostManager() {
    }

    public static TncHostManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getHostReplaceMap() {
        return hostReplaceMap;
    }

    public void onConfigUpdated(JSONObject config, int source, String etag, String abTest, long retryDelay) {
        this.config = config;
        this.source = source;
        this.etag = etag;
        this.abTest = abTest;
    }

    public JSONObject getConfig() {
        return config;
    }

    public int getSource() {
        return source;
    }

    public String getEtag() {
        return etag;
    }

    public String getAbTest() {
        return abTest;
    }

    /** The url with its host replaced when the replace map names that host; else the url itself. */
    public HttpUrl replaceHost(HttpUrl url) {
        String host = hostReplaceMap.get(url.host());
        return host == null ? url : url.newBuilder().host(host).build();
    }

    public Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = replaceHost(request.url());
                if (url != request.url()) {
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        };
    }
}
