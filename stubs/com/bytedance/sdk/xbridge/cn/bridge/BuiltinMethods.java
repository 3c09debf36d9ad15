// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.BaseRegistry;

/** The SDK's own x.* methods, put into each bridge's core registry. */
final class BuiltinMethods {
    private BuiltinMethods() {
    }

    static void registerAll(BaseRegistry registry) {
    }
}
