/*
 * Base HTTP response with overridable defaults: no body, empty headers, status 0, an empty message
 * and no error.
 */
package com.bytedance.sdk.xbridge.cn.runtime.network;

import java.io.InputStream;
import java.util.LinkedHashMap;

public abstract class HttpResponse {
    public InputStream getBody() {
        return null;
    }

    public LinkedHashMap<String, String> getHeaders() {
        return new LinkedHashMap<>();
    }

    /**
     * Unlike the nullable Integer in HttpFailure, this status is primitive, so "no status" reads
     * as 0.
     */
    public int getStatusCode() {
        return 0;
    }

    public String getMessage() {
        return "";
    }

    /**
     * Does nothing by default; a subclass that holds a body stream can release it here.
     */
    public void close() {
    }

    public Throwable getError() {
        return null;
    }

    public Integer getErrorCode() {
        return null;
    }
}
