/*
 * Single-method callback that receives a bridge call together with its context.
 */
package com.bytedance.sdk.xbridge.cn;

import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

public interface XBridgeInvoker {

    void invoke(ApiCall<?> call, BridgeContext context);

}
