// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core;

import com.bytedance.sdk.xbridge.cn.bridge.MethodRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Methods by name; a later registration of a name replaces the earlier one. */
public abstract class BaseRegistry implements MethodRegistry {
    private final ConcurrentHashMap<String, XBridgeAccessControl> methods;

    public BaseRegistry(int capacity) {
        methods = new ConcurrentHashMap<>(capacity);
    }

    public BaseRegistry() {
        this(16);
    }

    public final void registerMethod(XBridgeAccessControl method) {
        methods.put(method.getName(), method);
    }

    public final void unregisterMethod(String name) {
        methods.remove(name);
    }

    @Override
    public XBridgeAccessControl getMethod(String name) {
        return methods.get(name);
    }

    public final Map<String, XBridgeAccessControl> getMethods() {
        return methods;
    }

    public final void clear() {
        methods.clear();
    }

    @Override
    public void release() {
        clear();
    }
}
