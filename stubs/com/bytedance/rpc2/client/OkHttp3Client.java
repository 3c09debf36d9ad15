/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2.client;

import com.bytedance.rpc2.mime.TypedInput;
import com.bytedance.rpc2.mime.TypedOutput;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/** The Client every Retrofit uses unless given another: one shared OkHttpClient. */
public final class OkHttp3Client implements Client {
    private static final List<okhttp3.Interceptor> INTERCEPTORS = new CopyOnWriteArrayList<>();
    private static volatile OkHttp3Client sDefault;
    private final OkHttpClient okHttpClient;

    private OkHttp3Client(OkHttpClient client) {
        this.okHttpClient = client;
    }

    /** Adds an OkHttp interceptor to every request of the default client (e.g. host routing). */
    public static synchronized void addOkHttpInterceptor(okhttp3.Interceptor interceptor) {
        if (!INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
            sDefault = null;
        }
    }

    public static OkHttp3Client getDefault() {
        OkHttp3Client client = sDefault;
        if (client == null) {
            synchronized (OkHttp3Client.class) {
                if (sDefault == null) {
                    OkHttpClient.Builder b = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS);
                    for (okhttp3.Interceptor i : INTERCEPTORS) {
                        b.addInterceptor(i);
                    }
                    sDefault = new OkHttp3Client(b.build());
                }
                client = sDefault;
            }
        }
        return client;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @Override
    public Response execute(Request request) throws IOException {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(request.getUrl());
        for (Header h : request.getHeaders()) {
            b.addHeader(h.getName(), h.getValue());
        }
        final TypedOutput body = request.getBody();
        RequestBody requestBody = null;
        if (body != null) {
            final MediaType type = MediaType.parse(body.mimeType());
            requestBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return type;
                }

                @Override
                public long contentLength() {
                    return body.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    body.writeTo(sink.outputStream());
                }
            };
        }
        b.method(request.getMethod(), requestBody);
        OkHttpClient client = okHttpClient;
        if (request.getTimeoutMs() > 0) {
            client = client.newBuilder().connectTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS)
                    .readTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS)
                    .writeTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS).build();
        }
        okhttp3.Response response = client.newCall(b.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        final ResponseBody responseBody = response.body();
        TypedInput input = responseBody == null ? null : new TypedInput() {
            @Override
            public String mimeType() {
                MediaType type = responseBody.contentType();
                return type == null ? "application/octet-stream" : type.toString();
            }

            @Override
            public long length() {
                return responseBody.contentLength();
            }

            @Override
            public InputStream in() {
                return responseBody.byteStream();
            }
        };
        return new Response(response.request().url().toString(), response.code(), response.message(), headers, input);
    }
}
