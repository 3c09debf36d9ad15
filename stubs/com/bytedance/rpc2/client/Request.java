/* Stand-in for the TTNet SDK retrofit-style layer (com.bytedance.rpc2): no registry serves it; runs on OkHttp 3.14. */
package com.bytedance.rpc2.client;

import com.bytedance.rpc2.mime.TypedOutput;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An outgoing HTTP request (stand-in name: com.bytedance.g.b.c_2). */
public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final int maxLength;
    private final Object extraInfo;
    private final long timeoutMs;

    Request(Builder b) {
        method = b.method;
        url = b.url;
        headers = Collections.unmodifiableList(new ArrayList<>(b.headers));
        body = b.body;
        maxLength = b.maxLength;
        extraInfo = b.extraInfo;
        timeoutMs = b.timeoutMs;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The path part of the url, or "" when it has none. */
    public String getPath() {
        try {
            String path = URI.create(url).getRawPath();
            return path == null ? "" : path;
        } catch (Exception e) {
            return "";
        }
    }

    public List<Header> getHeaders() {
        return headers;
    }

    /** Headers with the given name (case-insensitive); empty when none. */
    public List<Header> headers(String name) {
        List<Header> result = new ArrayList<>();
        for (Header h : headers) {
            if (h.getName() != null && h.getName().equalsIgnoreCase(name)) {
                result.add(h);
            }
        }
        return result;
    }

    public Header getFirstHeader(String name) {
        List<Header> list = headers(name);
        return list.isEmpty() ? null : list.get(0);
    }

    public TypedOutput getBody() {
        return body;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        String method = "GET";
        String url;
        List<Header> headers = new ArrayList<>();
        TypedOutput body;
        int maxLength = -1;
        Object extraInfo;
        long timeoutMs;

        public Builder() {
        }

        Builder(Request r) {
            method = r.method;
            url = r.url;
            headers = new ArrayList<>(r.headers);
            body = r.body;
            maxLength = r.maxLength;
            extraInfo = r.extraInfo;
            timeoutMs = r.timeoutMs;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method, TypedOutput body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = headers == null ? new ArrayList<Header>() : new ArrayList<>(headers);
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder extraInfo(Object extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder timeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
