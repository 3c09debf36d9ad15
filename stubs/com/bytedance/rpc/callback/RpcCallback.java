/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.callback;

import com.bytedance.rpc.RpcException;

/** Result of an asynchronous call, delivered on the config's callback executor (the main thread by default). */
public interface RpcCallback<T> {
    void onSuccess(T result);

    void onFailure(RpcException e);
}
