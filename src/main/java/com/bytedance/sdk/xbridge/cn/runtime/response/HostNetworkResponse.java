/*
 * Exposes an HTTP response whose status, body stream, message, error and error code live in shared
 * Kotlin Ref holders, so each getter reads the holder's current element at call time rather than a
 * value fixed at construction. close releases the body stream and then cancels the weakly held
 * call, with each step guarded on its own.
 */
package com.bytedance.sdk.xbridge.cn.runtime.response;

import com.bytedance.common.utility.Logger;
import com.bytedance.rpc2.Call;
import com.bytedance.sdk.xbridge.cn.runtime.network.HttpResponse;

import kotlin.jvm.internal.Ref;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class HostNetworkResponse extends HttpResponse {
    final LinkedHashMap headers;
    final Ref.IntRef statusCode;
    final Ref.ObjectRef inputStream;
    final Ref.ObjectRef message;
    final Ref.ObjectRef error;
    final Ref.IntRef code;
    final Ref.ObjectRef callRef;

    /**
     * Package-private, so only code in this package can build it; the holders are stored as passed
     * in, so whoever built them and this object see the same state.
     */
    HostNetworkResponse(LinkedHashMap headers, Ref.IntRef statusCode, Ref.ObjectRef inputStream, Ref.ObjectRef message, Ref.ObjectRef error, Ref.IntRef code, Ref.ObjectRef callRef) {
        this.headers = headers;
        this.statusCode = statusCode;
        this.inputStream = inputStream;
        this.message = message;
        this.error = error;
        this.code = code;
        this.callRef = callRef;
    }

    @Override
    public InputStream getBody() {
        return (InputStream) inputStream.element;
    }

    @Override
    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getStatusCode() {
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

    /**
     * The int element is boxed on return, so this never yields null; an error code that was never
     * set reads as 0.
     */
    @Override
    public Integer getErrorCode() {
        return code.element;
    }

    @Override
    public void close() {
        // Stream closing has its own try block, so a failure here is only logged and the call
        // below is still cancelled.
        try {
            InputStream inputStream = (InputStream) this.inputStream.element;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Throwable throwable) {
            Logger.e("HostNetworkDependImpl", "close inputStream failed", throwable);
        }

        try {
            // The call is held through a weak reference; if it has already been collected, get
            // returns null and there is nothing left to cancel.
            WeakReference callWeakRef = (WeakReference) this.callRef.element;
            if (callWeakRef != null) {
                Call call = (Call) callWeakRef.get();
                if (call != null) {
                    // cancel the underlying call unless it was already canceled
                    if (!call.isCanceled()) {
                        call.cancel();
                    }

                }
            }
        } catch (Throwable throwable) {
            Logger.e("HostNetworkDependImpl", "close call failed", throwable);
        }
    }
}
