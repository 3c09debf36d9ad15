/*
 * Wraps a cached response. The url field holds the JSON header text that getHeaders parses and
 * writeBody writes, response is the body stream, and type is its key. Headers and the parsed media
 * type are computed on first use and kept. Each write method closes the sink it is given.
 * writeWithLength also closes the body and reports the byte count to PreloadDispatcher listeners.
 * copy loads the body into memory so this object and the copy each get a readable stream.
 */
package com.bytedance.news.cache;

import android.text.TextUtils;

import com.bytedance.news.preload.cache.api.Key;
import com.bytedance.news.cache.api.ISourceData;
import com.bytedance.news.cache.net.NetworkUtils;
import com.google.gson.Gson;
import com.ss.logging.core.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

public class PreloadSource implements ISourceData, Cloneable {

    private HashMap<String, String> headersCache;
    private String url;
    private Source response;
    private Key type;
    private MediaType contentType;
    private String tag;

    public PreloadSource(String url, Source response, Key type) {
        this.url = url;
        this.response = response;
        this.type = type;
    }

    public PreloadSource(String url, Source response, Key type, String tag) {
        this.url = url;
        this.response = response;
        this.type = type;
        this.tag = tag;
    }

    /**
     * writeWithLength passes the written byte count as requestId. fetch_url and fetch_tag are null
     * when absent from the headers. PreloadManager.getInstance() must return an instance here.
     */
    private void recordPreloadEvent(Map<String, String> headers, long requestId) {
        int networkType = NetworkUtils.getNetworkType(PreloadManager.getInstance().getContext()).getValue();
        String fetchUrl = headers.get("fetch_url");
        String fetchTag = headers.get("fetch_tag");
        PreloadDispatcher.dispatchEvent(new PreloadEvent(networkType, requestId, fetchUrl, fetchTag));
    }

    // Headers are parsed lazily from the JSON string
    @Override
    public Map<String, String> getHeaders() {
        // A failed parse leaves headersCache null, so it becomes an empty map below and is not
        // retried until setUrl clears it. For example, {"Content-Type":"text/css"} gives a
        // one-entry map.
        if (headersCache == null && !TextUtils.isEmpty(url)) {
            if (PreloadManager.debug) {
                Logger.debug("SourceData", "header str = " + url);
            }
            try {
                HeaderTypeToken typeToken = new HeaderTypeToken(this);
                headersCache = (HashMap<String, String>) new Gson().fromJson(url, typeToken.getType());
            } catch (Exception e) {
                Logger.debug("SourceData", "parse header fail,  str = " + url);
            }
            if (PreloadManager.debug) {
                Logger.debug("SourceData", "header size = " + (headersCache == null ? 0 : headersCache.size()));
            }
        }
        if (headersCache == null) {
            headersCache = new HashMap<>();
        }
        return headersCache;
    }

    public void setUrl(String url) {
        this.url = url;
        // Clearing the parsed headers makes the next getHeaders parse the new string.
        headersCache = null;
    }

    public boolean writeBody(Sink sink) {
        try {
            BufferedSink bufferSource;
            boolean written = false;
            try {
                bufferSource = Okio.buffer(sink);
                if (PreloadManager.debug) {
                    Logger.debug("SourceData", "write sink = " + url);
                }

                bufferSource.writeUtf8(url);
                bufferSource.flush();
                written = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return written;
        } finally {
            // The sink is closed on every path, so callers must not use it afterwards; an
            // IOException only makes the result false.
            PreloadUtils.closeQuietly(sink);
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean writeBodyWithTag(Sink sink) {
        String str = tag;
        if (str == null) {
            // The replacement is stored back into tag, so after this call getTag returns a single
            // space instead of null.
            str = " ";
        }
        tag = str;
        boolean written = false;
        try {
            try {
                BufferedSink bufferSource = Okio.buffer(sink);
                if (PreloadManager.debug) {
                    Logger.debug("SourceData", "write sink = " + tag);
                }
                bufferSource.writeUtf8(tag);
                bufferSource.flush();
                written = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return written;
        } finally {
            PreloadUtils.closeQuietly(sink);
        }
    }

    @Override
    public String getMimeType() {
        MediaType contentTypeInfo = getContentTypeInfo();
        // Parameters are dropped: "text/html; charset=UTF-8" yields "text/html".
        return contentTypeInfo.type() + "/" + contentTypeInfo.subtype();
    }

    public boolean writeWithLength(Sink sink) {
        boolean written = false;
        try {
            try {
                BufferedSink bufferSource = Okio.buffer(sink);
                // writeAll drains the whole body and returns the number of bytes copied.
                long length = bufferSource.writeAll(response);
                bufferSource.flush();
                if (PreloadManager.debug) {
                    Logger.debug("SourceData", type.toString() + " write length = " + length);
                }
                // Reported only after the flush succeeds; a failed copy dispatches no event.
                recordPreloadEvent(getHeaders(), length);
                written = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return written;
        } finally {
            PreloadUtils.closeQuietly(sink);
            // The body is closed as well, so it cannot be read again after this write.
            PreloadUtils.closeQuietly(response);
        }
    }

    @Override
    public Object clone() {
        // Can return null, as copy does.
        return copy();
    }

    @Override
    public void close() {
        PreloadUtils.closeQuietly(response);
    }

    @Override
    public String getEncoding() {
        String str = null;
        // Null when the content type has no charset parameter, as with "text/css"; the default
        // type gives the UTF-8 charset name.
        Charset contentCharset = getContentTypeInfo().charset();
        if (contentCharset != null) {
            str = contentCharset.toString();
        }
        return str;
    }

    public MediaType getContentTypeInfo() {
        if (contentType == null) {
            String str;
            if (getHeaders() == null) {
                str = "text/html; charset=UTF-8";
            } else if (getHeaders().containsKey("Content-Type")) {
                str = getHeaders().get("Content-Type");
            } else if (getHeaders().containsKey("content-type")) {
                str = getHeaders().get("content-type");
            } else {
                str = "text/html; charset=UTF-8";
            }
            contentType = PreloadUtils.parseMediaType(str);
        }
        return contentType;
    }

    @Override
    public Source getBody() {
        return response;
    }

    @Override
    public Key getKey() {
        return type;
    }

    // Reads the body into memory so that both this object and the copy get a fresh source
    public PreloadSource copy() {
        String content;
        try {
            // The whole body is decoded as UTF-8 into memory. The original stream is then replaced
            // by a new one over the same text, so this object stays readable.
            content = Okio.buffer(response).readUtf8();
            response.close();
            response = Okio.source(PreloadUtils.openStream(content));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // An empty body gives null, though this object's stream has already been replaced.
        if (!TextUtils.isEmpty(content)) {
            Source copySource = Okio.source(PreloadUtils.openStream(content));
            return new PreloadSource(url, copySource, type, tag);
        }
        return null;
    }
}
