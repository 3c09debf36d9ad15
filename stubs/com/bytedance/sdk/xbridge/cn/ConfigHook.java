// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn;

/** May replace the config XBridgeRuntime installs; null keeps the one given. */
public interface ConfigHook {
    XBridgeConfig apply(XBridgeConfig config);
}
