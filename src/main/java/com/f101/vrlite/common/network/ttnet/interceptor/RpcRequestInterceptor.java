package com.f101.vrlite.common.network.ttnet.interceptor;

import android.util.Log;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.RpcRequestModifier;
import com.bytedance.rpc.callback.RpcInterceptor;
import com.f101.vrlite.common.network.TtnetConfig;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Bound to the app's API service: logs each operation, and each failure with its code.
 */
public final class RpcRequestInterceptor implements RpcInterceptor {

    @Override
    public boolean preHandle(Class<?> serviceClass, Method method, Object[] params, RpcRequestModifier modifier, String operationType) {
        Log.d(TtnetConfig.INSTANCE.getTag(), "rpc " + operationType);
        return true;
    }

    @Override
    public boolean postHandle(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultRest,
                              Map<String, String> headers, String operationType) {
        return true;
    }

    @Override
    public void exceptionHandle(Class<?> serviceClass, Method method, RpcException e, String operationType) {
        Log.w(TtnetConfig.INSTANCE.getTag(), "rpc " + operationType + " failed: " + e.getCode() + " " + e.getMessage());
    }
}
