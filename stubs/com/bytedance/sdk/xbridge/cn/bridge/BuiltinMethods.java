// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.framework.CanIUseMethod;
import com.bytedance.sdk.xbridge.cn.framework.GetContainerIDMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.BaseRegistry;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XGetStorageInfoMethod;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XGetStorageItemMethod;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XRemoveStorageItemMethod;
import com.bytedance.sdk.xbridge.cn.storage.bridge.XSetStorageItemMethod;

/** The SDK's own x.* methods, put into each bridge's core registry. */
final class BuiltinMethods {
    private BuiltinMethods() {
    }

    static void registerAll(BaseRegistry registry) {
        registry.registerMethod(new XSetStorageItemMethod());
        registry.registerMethod(new XGetStorageItemMethod());
        registry.registerMethod(new XRemoveStorageItemMethod());
        registry.registerMethod(new XGetStorageInfoMethod());
        registry.registerMethod(new CanIUseMethod());
        registry.registerMethod(new GetContainerIDMethod());
    }
}
