/*
 * A method registry whose releaseAll releases each registered method that implements Releasable
 * and then empties itself.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.registry.core.BaseRegistry;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

import java.util.Map;

public final class ReleasableRegistry extends BaseRegistry {
    public ReleasableRegistry() {
        super(50);
    }

    public final void releaseAll() {
        Map<String, XBridgeAccessControl> methods = this.getMethods();
        if (!methods.isEmpty()) {
            for (Map.Entry<String, XBridgeAccessControl> entry : methods.entrySet()) {
                XBridgeAccessControl method = entry.getValue();
                if (method instanceof Releasable) {
                    ((Releasable) method).release();
                }
            }
        }

        // clear runs even when the map is empty or no entry is Releasable, so the registry always
        // ends up empty.
        this.clear();
    }
}
