/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.transport;

public interface StreamClosedCallback {
    void onClosed();
}
