/*
 * Serves as the handler behind a dynamic proxy: each call on the proxy is turned into an
 * RpcRequest by the RpcMethod parsed from the invoked Method and bound to this handler's
 * RpcInvokeContext. The request is then passed to the RpcInvoker's invokeWithIntercept, whose
 * return value becomes the proxy call's result.
 */
package com.bytedance.rpc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class RpcInvocationHandler implements InvocationHandler {
    private final Map<Method, RpcMethod> mMethodCache = new LinkedHashMap<>();
    private Class<?> mClazz;
    private RpcInvoker mRpcInvoker;
    private RpcInvokeContext mRpcInvokeContext;

    public RpcInvocationHandler(Class<?> clazz, RpcInvoker invoker, RpcInvokeContext context) {
        this.mClazz = clazz;
        this.mRpcInvoker = invoker;
        this.mRpcInvokeContext = context;
    }

    private RpcRequest createRpcRequest(RpcInvokeContext context, Method method, Object[] args) {
        RpcMethod rpcMethod = loadRpcMethod(method);
        return rpcMethod.toRequest(context, args);
    }

    // Parsed RpcMethod instances are cached per Method.
    private RpcMethod loadRpcMethod(Method method) {
        RpcMethod rpcMethod;
        // The lookup and the insert happen under one lock, so concurrent calls on the same Method
        // share one RpcMethod rather than each building and storing its own.
        synchronized (mMethodCache) {
            rpcMethod = mMethodCache.get(method);
            if (rpcMethod == null) {
                rpcMethod = new RpcMethod(mClazz, method);
                mMethodCache.put(method, rpcMethod);
            }
        }
        return rpcMethod;
    }

    public RpcInvokeContext getRpcInvokeContext() {
        return mRpcInvokeContext;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Every proxied call uses the same RpcInvokeContext, so headers, queries and interceptors
        // set on it later apply to all following calls.
        RpcRequest rpcRequest = createRpcRequest(mRpcInvokeContext, method, args);
        return mRpcInvoker.invokeWithIntercept(rpcRequest);
    }
}
