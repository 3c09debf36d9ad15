/*
 * Registers a new ByteWebViewJsBridgeModule instance with the JsBridgeManager singleton, so its
 * annotated bridge methods can be called.
 */
package com.bytedance.bytewebview.jsb;

public class BridgeRegistry {

    public static void register() {
        com.bytedance.sdk.bridge.js.JsBridgeManager.INSTANCE.registerJsBridge(new ByteWebViewJsBridgeModule());
    }
}
