package com.f101.vrlite.common.h5.bridge;

import com.bytedance.sdk.xbridge.cn.f_2;

import g.g.b.n;

public final class XBridgeEventListener implements f_2 {
    XBridgeEventListener() {
    }

    /**
     * Takes no action for any bridge call.
     */
    @Override
    public void a(com.bytedance.sdk.xbridge.cn.e.b.a_2<?> apiCall,
            com.bytedance.sdk.xbridge.cn.registry.core.b_2 bridgeContext) {
        n.e(apiCall, "call");
        n.e(bridgeContext, "context");
    }
}
