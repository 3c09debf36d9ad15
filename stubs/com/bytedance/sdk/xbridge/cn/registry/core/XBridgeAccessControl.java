// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core;

import java.util.Map;

/** A bridge method as the bridge sees it: its name, its access level and how it is run. */
public interface XBridgeAccessControl {
    String getName();

    Access getAccess();

    /** True runs the method on the calling thread, false posts it to the main thread. */
    boolean canRunInBackground();

    /** Runs the method on params decoded from the page; the reply map goes to callback. */
    void handle(BridgeContext bridgeContext, Map<String, Object> params, Callback callback);

    void release();

    /** Access levels in rising order: a rule of one level admits the methods of that level and below. */
    enum Access {
        PUBLIC, PROTECT, PRIVATE, SECURE
    }

    interface Callback {
        void onResult(Map<String, ?> data);
    }
}
