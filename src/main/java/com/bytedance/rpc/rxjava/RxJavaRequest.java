/*
 * A request copy whose return type is replaced by the element type of the declared Observable, so
 * the payload is decoded as that element rather than as the stream type.
 */
package com.bytedance.rpc.rxjava;

import com.bytedance.rpc.RpcRequest;
import com.bytedance.rpc.internal.TypeUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class RxJavaRequest extends RpcRequest {


    RxJavaRequest(RpcRequest request) {
        super(request);
        // Order matters: mReturnType is derived from the copied mRequiredResponseType before that
        // field is overwritten. For example, Observable<User> becomes the normalized User type in
        // both fields.
        this.mReturnType = parserRealReturnType(mRequiredResponseType);
        this.mRequiredResponseType = this.mReturnType;
    }

    /**
     * Only the first type argument is used. A non-parameterized type, or one with no arguments,
     * yields null.
     */
    private Type parserRealReturnType(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) type;
            Type[] innerTypes = pType.getActualTypeArguments();
            if (innerTypes != null && innerTypes.length != 0) {
                type = TypeUtils.normalizeType(innerTypes[0]);
            } else {
                type = null;
            }
        } else {
            type = null;
        }
        return type;
    }
}
