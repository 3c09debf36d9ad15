/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.transport;

/** May replace a transport response before it is read. */
public interface TransportResultInterceptor {
    TransportResponse intercept(TransportRequest request, TransportResponse response);
}
