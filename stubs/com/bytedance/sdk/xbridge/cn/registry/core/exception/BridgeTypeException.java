// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.registry.core.exception;

/** A page's param that is missing or of the wrong type or value. */
public class BridgeTypeException extends IllegalArgumentException {
    public BridgeTypeException(String message) {
        super(message);
    }
}
