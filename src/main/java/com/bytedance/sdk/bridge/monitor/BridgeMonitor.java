/*
 * Sends bridge status events to the APM agent that ServiceManager returns, through the shared
 * INSTANCE singleton.
 */
package com.bytedance.sdk.bridge.monitor;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.apm.api.IApmAgent;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeMonitor {
    public static final BridgeMonitor INSTANCE = new BridgeMonitor();

    private BridgeMonitor() {
    }

    /**
     * Puts status under the key statusMsg, so statusMsg "fail" with status 2 gives {"fail":2}.
     * Null arguments are rejected before any work is done.
     */
    public final void reportStatus(int status, String statusMsg, JSONObject metric, JSONObject extraLog) throws JSONException {
        Intrinsics.checkNotNullParameter(statusMsg, "statusMsg");
        Intrinsics.checkNotNullParameter(metric, "metric");
        Intrinsics.checkNotNullParameter(extraLog, "extraLog");
        JSONObject statusObject = new JSONObject();
        statusObject.put(statusMsg, status);
        IApmAgent apmAgent = ServiceManager.getService(IApmAgent.class);
        // When no IApmAgent is registered, the event is silently dropped.
        if (apmAgent != null) {
            apmAgent.monitorEvent("component_bridge_sdk_monitor", statusObject, metric, extraLog);
        }
    }
}
