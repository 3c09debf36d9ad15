/*
 * Holds the single process-wide registry that AbsBridge.resolveMethod checks before any bridge's
 * own registries.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.BaseRegistry;

public final class GlobalRegistry extends BaseRegistry {
    public static final GlobalRegistry instance;

    private GlobalRegistry() {
        super(500);
    }

    static {
        GlobalRegistry registry = new GlobalRegistry();
        instance = registry;
    }

}
