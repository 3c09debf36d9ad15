/*
 * Single-method callback that handles a BridgeEvent and may throw JSONException.
 */
package com.bytedance.sdk.bridge.subscribe;

import org.json.JSONException;

public interface BridgeCallback {
    void handle(BridgeEvent bridgeEvent) throws JSONException;
}
