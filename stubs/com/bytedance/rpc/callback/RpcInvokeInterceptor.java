/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.callback;

import com.bytedance.rpc.RpcCaller;
import com.bytedance.rpc.RpcRequest;

/** Takes over a call whose form it knows (e.g. an Observable return type); null leaves it alone. */
public interface RpcInvokeInterceptor {
    RpcCaller invoke(Class cls, RpcRequest request);
}
