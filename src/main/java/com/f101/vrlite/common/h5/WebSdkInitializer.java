/*
 * Sets up the web SDK and installs a network hook that sends the SDK's resource requests through
 * the app's own HTTP stack. init wires up logging, ABI, process name, app info and a connection
 * getter. Each connection splits a requested URL into base host and path, asks checkAllowRequest,
 * and if allowed sends a streaming GET whose result ResponseCallback converts back. The stream
 * helpers read response bodies for that callback.
 */
package com.f101.vrlite.common.h5;

import android.content.Context;
import android.net.Uri;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.TTWebViewLogger;
import com.bytedance.lynx.webview.util.ProcessUtils;
import com.bytedance.lynx.webview.util.http.Response;
import com.ss.android.agilelogger.ALog;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class WebSdkInitializer {
    public static final WebSdkInitializer Instance = new WebSdkInitializer();

    private WebSdkInitializer() {
    }

    private static final TTWebSdk.Connection buildInterceptor(final Function0<Boolean> checkAllowRequest) {
        Intrinsics.checkNotNullParameter(checkAllowRequest, "$checkAllowRequest");
        return (url, listener) -> checkAndLoad(checkAllowRequest, url, listener);
    }

    private Pair<String, String> splitUrl(String url) {
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
        StringBuilder buffer = new StringBuilder();
        String scheme = uri.getScheme();
        String domain = uri.getHost();
        int port = uri.getPort();
        if (domain != null) {
            if (scheme != null) {
                buffer.append(scheme);
                buffer.append("://");
            }
            buffer.append(domain);
            if (port > 0) {
                buffer.append(':');
                buffer.append(port);
            }
        }
        String host = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(host, "buffer.toString()");
        String path = uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        if (query != null) {
            path = path + "?" + query;
        }
        return new Pair<>(host, path);
    }

    private static final void checkAndLoad(
            Function0<Boolean> checkAllowRequest,
            String url,
            Response.ResponseListener listener) {
        Intrinsics.checkNotNullParameter(checkAllowRequest, "$checkAllowRequest");
        Pair<String, String> urlPath = Instance.splitUrl(url);
        // The check runs for each request after the URL is split, and when it returns false
        // nothing is fetched and the listener is never called.
        if (checkAllowRequest.invoke()) {
            String host = urlPath.getFirst();
            Intrinsics.checkNotNull(host);
            String path = urlPath.getSecond();
            Intrinsics.checkNotNull(path);
            Intrinsics.checkNotNullExpressionValue(listener, "listener");
            Instance.fetchStreaming(host, path, listener);
        }
    }

    /**
     * url here is the base host from splitUrl and path is the rest, and a new service is created
     * for that base on every request.
     */
    private void fetchStreaming(String url, String path, Response.ResponseListener listener) {
        try {
            ICommonApi api;
            // Requests for the default host are sent to the app's own host instead.
            if (StringsKt.startsWith(url, "https://is.snssdk.com", false)) {
                url = "https://i.webproxy.example";
            }

            api = com.bytedance.ttnet.utils.RetrofitUtils.createSsService(url, ICommonApi.class);
            // The path goes in as the @Url argument, with -1 as the first argument, no extra
            // headers and false.
            com.bytedance.rpc2.Call<com.bytedance.rpc2.mime.TypedInput> call = api.getStreaming(-1, path, null, false);
            call.enqueue(new ResponseCallback(listener));
        } catch (Exception e) {
            ALog.e("TTWebViewSdkInitHelper", String.valueOf(e.getMessage()), e);

            Response errorResponse = new Response();
            errorResponse.statusCode = "-1";
            errorResponse.errorCode = "-1";
            errorResponse.errorBody = e.getMessage();
            listener.onFailure(errorResponse);
        }
    }

    // Lets the response callback reach the private stream helpers.
    public static final byte[] readBytesOf(WebSdkInitializer initializer, InputStream stream) throws IOException {
        return initializer.readBytes(stream);
    }

    /**
     * Copies the stream in 2048-byte chunks until read returns -1. A null stream gives null and an
     * empty stream gives an empty array, and the caller closes the stream.
     */
    private byte[] readBytes(InputStream is) throws IOException {
        byte[] result = null;
        if (is != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] tmp = new byte[2048];
            int length;
            while ((length = is.read(tmp, 0, tmp.length)) != -1) {
                baos.write(tmp, 0, length);
            }
            baos.flush();
            result = baos.toByteArray();
        }
        return result;
    }

    public static final String readTextOf(WebSdkInitializer initializer, InputStream stream) throws IOException {
        return initializer.readText(stream);
    }

    /**
     * Decodes with the platform default charset in 2048-char chunks, and a null stream gives null.
     * Closing the reader here also closes the stream.
     */
    private String readText(InputStream is) throws IOException {
        String result = null;
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            char[] tmp = new char[2048];
            int length;
            while ((length = br.read(tmp)) != -1) {
                sb.append(tmp, 0, length);
            }
            br.close();
            result = sb.toString();
        }
        return result;
    }

    public void init(Context context, Function0<Boolean> checkAllowRequest) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(checkAllowRequest, "checkAllowRequest");

        TTWebViewLogger.init(context, new LogAdapter());

        // ABI and process name are set before initTTWebView so they are in place when it runs, and
        // is64Bit picks "64" or "32" for the current process.
        TTWebSdk.setHostAbi(android.os.Process.is64Bit() ? "64" : "32");
        TTWebSdk.setRunningProcessName(ProcessUtils.getProcessName(context));

        TTWebSdk.initTTWebView(context);

        TTWebSdk.setAppInfoGetter(new WebViewAppInfoGetter());
        // The getter builds a fresh connection each time the SDK asks, and all of them share the
        // checkAllowRequest given to init.
        TTWebSdk.setConnectionGetter(() -> buildInterceptor(checkAllowRequest));
    }
}
