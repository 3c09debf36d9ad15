// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.utils;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostNetworkDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;

/** The host's depends for a container. */
public final class DependUtils {
    public static final DependUtils INSTANCE = new DependUtils();

    private DependUtils() {
    }

    public IHostNetworkDepend getNetworkDepend(BridgeContext bridgeContext) {
        return HostDependProvider.INSTANCE.getNetworkDepend(bridgeContext);
    }

    public IHostPermissionDepend getPermissionDepend(BridgeContext bridgeContext) {
        return HostDependProvider.INSTANCE.getPermissionDepend(bridgeContext);
    }
}
