// Stands for the preload cache SDK's helpers (no registry serves it): stream, key and response
// conversions used by the cache classes.
package com.bytedance.news.cache;

import android.util.Log;
import android.webkit.WebResourceResponse;

import com.bytedance.news.cache.api.ISourceData;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okio.Okio;

final class PreloadUtils {
    private PreloadUtils() {
    }

    static WebResourceResponse toWebResourceResponse(ISourceData data) {
        if (data == null || data.getBody() == null) {
            return null;
        }
        WebResourceResponse response = new WebResourceResponse(data.getMimeType(), data.getEncoding(),
                Okio.buffer(data.getBody()).inputStream());
        response.setResponseHeaders(data.getHeaders());
        return response;
    }

    /** The stored entry of the key; an expired one is removed and null returned. */
    static PreloadSource loadSource(CacheStore cache, UrlKey key) {
        CacheRequest lookup = CacheRequest.newBuilder().setKey(key).setUrl(key.toString()).build();
        if (CacheUtil.isCached(cache, lookup)) {
            return cache.get(key);
        }
        cache.remove(key);
        return null;
    }

    static boolean isValid(PreloadSource source) {
        return source != null && source.getBody() != null;
    }

    static String readString(PreloadSource source) {
        return CacheUtil.readBody(source);
    }

    static String buildKey(String first, String second, String third) {
        return first + "_" + second + "_" + third;
    }

    /** The text as a UTF-8 stream. */
    static InputStream openStream(String content) {
        return new ByteArrayInputStream(content == null ? new byte[0] : content.getBytes(Charset.forName("UTF-8")));
    }

    /** The body of a GET of the URL; null on failure. */
    static InputStream openUrlStream(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                return null;
            }
            return connection.getInputStream();
        } catch (IOException | RuntimeException e) {
            log("PreloadUtils", "open fail " + url + ": " + e);
            return null;
        }
    }

    static MediaType parseMediaType(String value) {
        MediaType type = value == null ? null : MediaType.parse(value);
        return type != null ? type : MediaType.parse("text/html; charset=UTF-8");
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException | RuntimeException ignored) {
                // nothing to do
            }
        }
    }

    static void print(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    static void log(String tag, String msg) {
        if (PreloadManager.debug) {
            Log.d(tag, msg);
        }
    }
}
