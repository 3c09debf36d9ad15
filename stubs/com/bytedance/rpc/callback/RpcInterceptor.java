/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.callback;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.RpcRequestModifier;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Sees every call of the services it is bound to. preHandle may change the request through the
 * modifier and returns false to stop it; postHandle may replace the result through resultRest;
 * exceptionHandle sees each failure.
 */
public interface RpcInterceptor {
    boolean preHandle(Class<?> serviceClass, Method method, Object[] params, RpcRequestModifier modifier, String operationType);

    boolean postHandle(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultRest,
                       Map<String, String> headers, String operationType);

    void exceptionHandle(Class<?> serviceClass, Method method, RpcException e, String operationType);
}
