/*
 * Base class for hooks on bridge calls, which subclasses override selectively. The default
 * intercept only checks its arguments for null and returns false, and the default onCallResult
 * ignores the result.
 */
package com.bytedance.sdk.xbridge.cn;

import com.bytedance.sdk.xbridge.cn.bridge.BridgeCallback;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class XBridgeInterceptor {

    public boolean intercept(ApiCall<Object> call, BridgeContext context, BridgeCallback<Object> callback) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return false;
    }

    public void onCallResult(ApiCall<?> call, Object obj) {
        Intrinsics.checkNotNullParameter(call, "call");
    }
}
