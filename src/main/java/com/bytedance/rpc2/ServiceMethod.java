/*
 * Turns a reflected service method into an invokable object. build stamps the start time, creates
 * the request factory, and rejects return types that are void or contain type variables or
 * wildcards. It then passes everything to CallAdapted.create.
 */
package com.bytedance.rpc2;

import android.os.SystemClock;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

abstract class ServiceMethod<T> {
    static <T> ServiceMethod<T> build(Retrofit retrofit, Method method, RequestMetrics metrics) {
        metrics.createStartMs = SystemClock.uptimeMillis();
        RequestFactory requestFactory = RequestFactory.create(retrofit, method, metrics);

        Type returnType = method.getGenericReturnType();
        if (Utils.hasTypeVariableOrWildcard(returnType)) {
            throw Utils.methodError(method,
                    "Method return type must not include a type variable or wildcard: %s", returnType);
        }
        if (returnType == void.class) {
            throw Utils.methodError(method, "Service methods cannot return void.");
        }

        // The end stamp is taken before adapter creation, so that time is not counted. When
        // validation throws, createEndMs is never set.
        metrics.createEndMs = SystemClock.uptimeMillis();
        return CallAdapted.create(retrofit, method, requestFactory);
    }

    abstract T invoke(Object[] args);
}
