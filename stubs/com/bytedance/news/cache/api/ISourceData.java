// Stands for the preload cache SDK's cached-resource interface (no registry serves it): one
// cached response with its headers, content type and body.
package com.bytedance.news.cache.api;

import com.bytedance.news.preload.cache.api.Key;

import java.io.Closeable;
import java.util.Map;

import okio.Source;

public interface ISourceData extends Closeable {
    Map<String, String> getHeaders();

    String getMimeType();

    String getEncoding();

    Source getBody();

    Key getKey();

    @Override
    void close();
}
