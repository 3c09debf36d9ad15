/*
 * Base description of a failed HTTP call, in which every getter returns a neutral default until a
 * subclass overrides it.
 */
package com.bytedance.sdk.xbridge.cn.runtime.network;

import java.util.LinkedHashMap;

public abstract class HttpFailure {
    public String getUrl() {
        return null;
    }

    /**
     * Builds a new empty map on every call, so edits made to the returned map are lost.
     */
    public LinkedHashMap<String, String> getHeaders() {
        return new LinkedHashMap<>();
    }

    public Integer getStatusCode() {
        return null;
    }

    public String getMessage() {
        return "";
    }

    public Throwable getError() {
        return null;
    }

    public Integer getErrorCode() {
        return null;
    }
}
