/*
 * The bridge invoker that XBridgeInitializer sets on the XBridge config, and its invoke checks
 * that the call and the context are non-null.
 */
package com.f101.vrlite.common.h5.bridge;

import com.bytedance.sdk.xbridge.cn.XBridgeInvoker;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

import kotlin.jvm.internal.Intrinsics;

public final class XBridgeEventListener implements XBridgeInvoker {
    XBridgeEventListener() {
    }

    @Override
    public void invoke(ApiCall<?> apiCall, BridgeContext bridgeContext) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(bridgeContext, "context");
    }
}
