// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's log reporting.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.model.LogEntry;

import java.util.Map;

public interface IHostLogDepend {
    /** An analytics (app log) event from a page. */
    void onEventV3Map(String eventName, Map<String, Object> params);

    /** A monitor (APM) event from a page. */
    void reportMonitorLog(String logType, String service, Number status, Map<String, Object> value);

    void handleReportADLog(BridgeContext bridgeContext, String methodName, LogEntry entry, IReportADLogResultCallback callback);
}
