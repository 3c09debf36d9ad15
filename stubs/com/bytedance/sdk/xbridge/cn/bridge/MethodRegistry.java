// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

/** Where a bridge looks a method up by name. */
public interface MethodRegistry {
    XBridgeAccessControl getMethod(String name);

    void release();
}
