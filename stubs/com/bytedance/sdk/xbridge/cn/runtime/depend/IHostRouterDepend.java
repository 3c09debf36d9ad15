// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's navigation.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

public interface IHostRouterDepend {
    /** Closes the container (an empty id: the caller's own); true when something was closed. */
    boolean closeView(BridgeContext bridgeContext, String containerID, boolean animated);
}
