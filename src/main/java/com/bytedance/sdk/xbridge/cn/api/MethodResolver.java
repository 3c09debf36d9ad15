/*
 * Contract that maps a bridge method name to the access-control object for that method.
 */
package com.bytedance.sdk.xbridge.cn.api;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

public abstract interface MethodResolver {

    public abstract XBridgeAccessControl resolveMethod(String methodName);
}
