// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's log reporting.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.model.LogEntry;

public interface IHostLogDepend {
    void handleReportADLog(BridgeContext bridgeContext, String methodName, LogEntry entry, IReportADLogResultCallback callback);
}
