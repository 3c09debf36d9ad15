// Stand-in for the xbridge SDK's request helper (com.bytedance.sdk.xbridge.cn), written from its callers
// in the tree; requests go through OkHttp.
package com.bytedance.sdk.xbridge.cn.runtime.response;

import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostNetworkDepend;
import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Builds and runs the HTTP requests of bridge methods. */
public final class NetworkRequestHelper {
    public static final NetworkRequestHelper DefaultNetworkRequestHelper = new NetworkRequestHelper();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private NetworkRequestHelper() {
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** Header values as strings; null values are dropped. */
    public LinkedHashMap<String, String> headerMap(Map<String, ?> header) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (header != null) {
            for (Map.Entry<String, ?> entry : header.entrySet()) {
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    public Map<String, String> paramMap(Map<String, ?> params) {
        return headerMap(params);
    }

    /**
     * Posts the files and params as multipart form data and hands the answer to callback: a 2xx
     * JSON body to onSuccess, anything else (or no answer) to onError. Blocks the caller.
     */
    public void post(String url, Map<String, String> headers, LinkedHashMap<String, java.io.File> files, Map<String, String> params,
                     NetworkCallback callback, IHostNetworkDepend depend, boolean addCommonParams) {
        try {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                throw new IOException("url is illegal: " + url);
            }
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            if (addCommonParams && depend != null && depend.getAPIParams() != null) {
                for (Map.Entry<String, String> entry : paramMap(depend.getAPIParams()).entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, java.io.File> entry : files.entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build()).post(form.build());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                LinkedHashMap<String, String> responseHeaders = new LinkedHashMap<>();
                for (String name : response.headers().names()) {
                    responseHeaders.put(name, response.header(name));
                }
                String text = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    callback.onError(response.code(), new IOException("HTTP " + response.code()), 0);
                    return;
                }
                callback.onSuccess(new org.json.JSONObject(text), responseHeaders, response.code(), 0);
            }
        } catch (IOException | org.json.JSONException e) {
            callback.onError(-1, e, 0);
        }
    }

    /** post with the common params added unless bit 64 of mask leaves that at its default (true). */
    public static void post$default(NetworkRequestHelper helper, String url, Map<String, String> headers, LinkedHashMap<String, java.io.File> files,
                                    Map<String, String> params, NetworkCallback callback, IHostNetworkDepend depend, boolean addCommonParams,
                                    int mask, Object marker) {
        helper.post(url, headers, files, params, callback, depend, (mask & 64) != 0 || addCommonParams);
    }

    /** What came back: the status, the headers and the body text. */
    public static final class Result {
        public final int httpCode;
        public final LinkedHashMap<String, String> headers;
        public final String body;

        Result(int httpCode, LinkedHashMap<String, String> headers, String body) {
            this.httpCode = httpCode;
            this.headers = headers;
            this.body = body;
        }
    }

    /**
     * Runs method on url with the query params (and the host's common params when asked), the
     * headers and a body (a map is sent as JSON, anything else as text). Blocks the caller.
     */
    public Result request(String method, String url, Map<String, String> headers, Object body, Map<String, String> params,
                          IHostNetworkDepend depend, boolean addCommonParams) throws IOException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IOException("url is illegal: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (addCommonParams && depend != null && depend.getAPIParams() != null) {
            for (Map.Entry<String, String> entry : paramMap(depend.getAPIParams()).entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        String verb = method.toUpperCase(java.util.Locale.ROOT);
        RequestBody requestBody = null;
        if (!"GET".equals(verb) && !"HEAD".equals(verb)) {
            String text = body instanceof Map || body instanceof Iterable
                    ? BridgeParamConverter.INSTANCE.toJsonValue(body).toString() : (body == null ? "" : String.valueOf(body));
            String type = headers.containsKey("Content-Type") ? headers.get("Content-Type") : null;
            requestBody = RequestBody.create(type != null ? MediaType.parse(type) : JSON, text);
        }
        builder.method(verb, requestBody);
        try (Response response = client.newCall(builder.build()).execute()) {
            LinkedHashMap<String, String> responseHeaders = new LinkedHashMap<>();
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            return new Result(response.code(), responseHeaders, response.body() != null ? response.body().string() : "");
        }
    }
}
