/*
 * Describes one HTTP call; HttpClient uses timeoutMs, default 3000, for both connect and read
 * timeouts.
 */
package com.bytedance.lynx.webview.util.http;

import java.util.Map;

public class Request {
    public String url;
    public String method;
    public int timeoutMs = 3000;
    public String body;
    public Map<String, String> headers;

    public Request(String url) {
        this.url = url;
    }
}
