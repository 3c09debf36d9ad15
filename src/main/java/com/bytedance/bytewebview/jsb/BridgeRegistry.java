package com.bytedance.bytewebview.jsb;

public class BridgeRegistry {

    public static void register() {
        com.bytedance.sdk.bridge.js.b_2.a.a(new ByteWebViewJsBridgeModule());
    }
}
