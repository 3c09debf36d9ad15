// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's toasts, dialogs and loading views.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

public interface IHostStyleUIDepend {
    /** True when a loading view was hidden; null when the host has none. */
    Boolean hideLoading(BridgeContext bridgeContext);
}
