// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree: the host's batch event observers.
package com.bytedance.sdk.xbridge.cn.runtime.depend;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;

import java.util.List;

import org.json.JSONObject;

public interface IHostFrameworkDepend {
    /** Runs (or observes) the bridge methods named, each with its params, for actionType. */
    void addObserverEvent(BridgeContext bridgeContext, String actionType, List<String> methodNames, List<JSONObject> params);
}
