/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

/** Runs a request in its own form; RpcInvoke is the blocking call it wraps. */
public interface RpcCaller {
    Object invoke(RpcInvoke invoke, RpcRequest request);

    interface RpcInvoke {
        Object invoke(RpcRequest request);
    }
}
