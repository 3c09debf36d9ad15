/*
 * Chooses an Observable adapter from the raw class of the request's declared return type. RxJava 1
 * is checked before RxJava 2, and null is returned when the type matches neither.
 */
package com.bytedance.rpc.rxjava;

import com.bytedance.rpc.RpcCaller;
import com.bytedance.rpc.RpcRequest;
import com.bytedance.rpc.callback.RpcInvokeInterceptor;
import com.bytedance.rpc.internal.TypeUtils;

import java.lang.reflect.Type;

public class RxJavaInvokeInterceptor implements RpcInvokeInterceptor {

    /**
     * A fresh adapter is created per request, so the mCaller and mRequest fields of one adapter
     * never serve two requests from here.
     */
    @Override public RpcCaller invoke(Class cls, RpcRequest request) {
        Type type = request.getReturnType();
        Class realType = TypeUtils.getRawType(type);
        if (TypeUtils.detectType("rx.Observable", realType)) {
            return new RxJava1Observer();
        }

        if (TypeUtils.detectType("io.reactivex.Observable", realType)) {
            return new RxJava2Observer();
        }

        return null;
    }
}
