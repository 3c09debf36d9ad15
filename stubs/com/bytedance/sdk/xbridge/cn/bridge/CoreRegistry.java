// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

import java.util.Map;

/** A bridge's own methods: the built-in x.* methods and those the host registers on it. */
public final class CoreRegistry implements MethodRegistry {
    private final ReleasableRegistry methods = new ReleasableRegistry();

    public CoreRegistry() {
        BuiltinMethods.registerAll(methods);
    }

    public void registerMethod(XBridgeAccessControl method) {
        methods.registerMethod(method);
    }

    public Map<String, XBridgeAccessControl> getMethods() {
        return methods.getMethods();
    }

    @Override
    public XBridgeAccessControl getMethod(String name) {
        return methods.getMethod(name);
    }

    /** Releases the methods that hold resources and empties the registry. */
    @Override
    public void release() {
        methods.releaseAll();
    }
}
