/*
 * Wraps the subclass's onResult with bookkeeping: complete stamps the call's last-update time,
 * delivers the result, logs when the call is not marked finished, reports the call and notifies
 * the runtime interceptor, in that order.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.XBridgeInterceptor;
import com.bytedance.sdk.xbridge.cn.XBridgeRuntime;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.reporting.BridgeCallReporter;

import kotlin.jvm.internal.Intrinsics;

/**
 * A callback of JSB call.
 * */
public abstract class BridgeCallback<DATA> {
    private final ApiCall<DATA> call;

    public BridgeCallback(ApiCall<DATA> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
    }

    /**
     * Called with the result of the call.
     */
    public abstract void onResult(DATA data);

    public final void complete(DATA data) {
        call.setLastUpdate(System.currentTimeMillis());
        onResult(data);
        // ResultCallback marks a call finished only for code 1; any call not marked finished is
        // logged as failed, with its status code and message.
        if (!call.getFinished()) {
            XBridgeRuntime.log((CharSequence) ("Bridge[" + call.getMethodName() + "] execute failed, code: " + call.getStatusCode() + ", message: " + call.getMessage() + ", url: " + call.getName()));
        }

        BridgeCallReporter.instance.report(call);
        XBridgeInterceptor interceptor = XBridgeRuntime.INSTANCE.getConfig().getInterceptor();
        if (interceptor != null) {
            interceptor.onCallResult(call, data);
        }

    }

}
