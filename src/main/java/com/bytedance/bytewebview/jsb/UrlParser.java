/*
 * Splits an http or https url into a base part (scheme, host, any explicit port, trailing slash)
 * and a path part (path plus query), for BridgeRequest and RequestKeyBuilder. Call parse() before
 * the getters; both values stay null for non-http input or when java.net.URL rejects the string.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.log.BwLogger;

import java.net.URL;

public class UrlParser {
    private String url;
    private String baseUrl;
    private String path;

    public UrlParser(String url) {
        this.url = url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getPath() {
        return path;
    }

    public UrlParser parse() {
        if (!com.bytedance.bytewebview.util.UrlUtils.isHttpUrl(url)) {
            return this;
        }

        try {
            URL parsedUrl = new URL(url);

            String scheme = parsedUrl.getProtocol();
            String host = parsedUrl.getHost();
            int port = parsedUrl.getPort();

            StringBuilder builder = new StringBuilder();
            if (host != null) {
                if (scheme != null) {
                    builder.append(scheme).append("://");
                }

                builder.append(host);

                if (port > 0) {
                    builder.append(':').append(port);
                }

                builder.append("/");
            }

            this.baseUrl = builder.toString();
            this.path = parsedUrl.getPath() + (parsedUrl.getQuery() == null ? "" : "?" + parsedUrl.getQuery());
        } catch (Throwable e) {
            // A parse failure is only logged, leaving both fields null.
            BwLogger.error("ParserUrl", "", e);
        }

        return this;
    }
}
