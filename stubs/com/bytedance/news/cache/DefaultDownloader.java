// Stands for the preload cache SDK's default downloader (no registry serves it): a GET through
// OkHttp; the response headers go with the body into a PreloadSource.
package com.bytedance.news.cache;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

class DefaultDownloader implements Downloader {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    @Override
    public PreloadSource download(CacheRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            // Header names come as the server spells them; the cache reads "Content-Type".
            if (response.header("Content-Type") != null) {
                headers.put("Content-Type", response.header("Content-Type"));
            }
            Buffer body = new Buffer().write(response.body().bytes());
            return new PreloadSource(new Gson().toJson(headers), body, request.getKey(), request.getTag());
        } catch (IOException | IllegalArgumentException e) {
            PreloadUtils.log("Downloader", "download fail " + request.getUrl() + ": " + e);
            return null;
        }
    }
}
