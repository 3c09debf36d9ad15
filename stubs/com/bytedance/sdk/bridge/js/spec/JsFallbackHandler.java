// Stands for the JS bridge SDK's fallback handler (no registry serves it): takes calls no module
// method answers.
package com.bytedance.sdk.bridge.js.spec;

import com.bytedance.sdk.bridge.subscribe.BridgeCallback;

import org.json.JSONObject;

public interface JsFallbackHandler {
    void handle(String bridgeName, JSONObject params, BridgeCallback callContext);
}
