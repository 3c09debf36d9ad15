/*
 * Describes a failed HTTP exchange by reading its headers, status, text fields, error and error
 * code from shared Kotlin Ref holders on each call, so later writes to a holder show through the
 * getters.
 */
package com.bytedance.sdk.xbridge.cn.runtime.response;

import com.bytedance.sdk.xbridge.cn.runtime.network.HttpFailure;

import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;

public final class NetworkResponse extends HttpFailure {
    final LinkedHashMap headers;
    final Ref.IntRef statusCode;
    final Ref.ObjectRef body;
    final Ref.ObjectRef message;
    final Ref.ObjectRef error;
    final Ref.IntRef code;

    NetworkResponse(LinkedHashMap headers, Ref.IntRef statusCode, Ref.ObjectRef body, Ref.ObjectRef message, Ref.ObjectRef error, Ref.IntRef code) {
        this.headers = headers;
        this.statusCode = statusCode;
        this.body = body;
        this.message = message;
        this.error = error;
        this.code = code;
    }

    /**
     * Returns the body holder's element cast to String; any non-String value stored there would
     * throw ClassCastException.
     */
    @Override
    public String getUrl() {
        return (String) body.element;
    }

    @Override
    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * The int element is boxed, so the result is never null; a status that was never set reads as
     * 0.
     */
    @Override
    public Integer getStatusCode() {
        return statusCode.element;
    }

    @Override
    public String getMessage() {
        return (String) message.element;
    }

    @Override
    public Throwable getError() {
        return (Throwable) error.element;
    }

    @Override
    public Integer getErrorCode() {
        return code.element;
    }

}
