/*
 * Carries one call: invoke context, RpcMethod, arguments with the callback stripped out, the
 * callback, and a request id from a shared static producer. The constructor resolves the declared
 * return type and the response type, which comes from the callback's type argument for async calls
 * and otherwise from the return type or a Class argument. Most getters delegate to RpcMethod or
 * the invoke context.
 */
package com.bytedance.rpc;

import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.internal.RequestIdMonitor;
import com.bytedance.rpc.internal.TypeUtils;
import com.bytedance.rpc.serialize.SerializeType;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Map;

public class RpcRequest {
    /**
     * Shared by all instances and built with 1 and 999999999. Each constructed request takes a new
     * id through generateRingId, while the copy constructor reuses the source's id.
     */
    private static RequestIdMonitor sSeqIdProducer = new RequestIdMonitor(1, 999999999);

    private Object[] mArgs;
    private RpcCallback mCallback;
    private RpcInvokeContext mInvokeContext;
    private RpcMethod mRpcMethod;
    private int mRequestId;
    /** 返回值类型 */
    protected Type mReturnType;
    /** 最终要返回的类型不一定是返回值类型，这里需要解析callback里的真实返回值类型 */
    protected Type mRequiredResponseType;
    RequestModifier mRequestModify;

    RpcRequest(RpcInvokeContext invokeContext, RpcMethod rpcMethod, Object[] args,
               RpcCallback callback, Type callbackType) {
        mInvokeContext = invokeContext;
        mRpcMethod = rpcMethod;
        mArgs = args;
        mCallback = callback;
        mRequestId = sSeqIdProducer.generateRingId();
        this.mReturnType = TypeUtils.normalizeType(this.mRpcMethod.getReturnType());
        this.mRequiredResponseType = this.isAsyncRequest() ? parserRequiredResponseType(callback, callbackType) : parserResponseTypeFromArguments(args, mReturnType);
    }

    /**
     * 复制一个 RpcRequest
     * @param from RpcRequest
     */
    public RpcRequest(RpcRequest from) {
        // A null source leaves every field at its default, including a request id of 0. Otherwise
        // the args array and callback are the same references as in the source.
        if (from != null) {
            mInvokeContext = from.mInvokeContext;
            mRpcMethod = from.mRpcMethod;
            mArgs = from.mArgs;
            mCallback = from.mCallback;
            mRequiredResponseType = from.mRequiredResponseType;
            mReturnType = from.mReturnType;
            mRequestId = from.mRequestId;
            mRequestModify = from.mRequestModify;
        }
    }

    /**
     * A callback declared RpcCallback<List<Foo>> yields List<Foo>. For RpcCallback<?> the wildcard
     * is replaced by the first type argument of the first generic interface of the actual
     * callback's class, e.g. Foo for a class implementing RpcCallback<Foo>. A raw callback type
     * gives null, and a wildcard with no usable interface is returned as is.
     */
    private Type parserRequiredResponseType(RpcCallback callback, Type type) {
        Type realReturnType = null;
        if (type instanceof ParameterizedType) {
            Type[] argTypes = ((ParameterizedType) type).getActualTypeArguments();
            if (argTypes != null && argTypes.length != 0) {
                realReturnType = argTypes[0];
            }
        }
        // 通配符的，通过callback对象再去一层下钻解析
        if (realReturnType instanceof WildcardType) {
            Type[] interfaces = null;
            if (callback != null) {
                interfaces = callback.getClass().getGenericInterfaces();
            }
            if (interfaces != null && interfaces.length > 0
                    && interfaces[0] instanceof ParameterizedType) {
                realReturnType = ((ParameterizedType) interfaces[0]).getActualTypeArguments()[0];
            }
        }
        return realReturnType;
    }

    /**
     * Arguments are scanned only when the normalized return type is Object.class, and the last
     * Class argument wins, so ("id", Foo.class) yields Foo.class. args must be non-null, which
     * toRequest ensures by passing an empty array.
     */
    private Type parserResponseTypeFromArguments(Object[] args, Type returnType) {
        Type result = null;
        if (returnType == Object.class) {
            if (args.length > 0) {
                for (Object obj : args) {
                    if (obj instanceof Class) {
                        result = (Type) obj;
                    }
                }
            }
        }
        return result != null ? result : returnType;
    }

    /**
     * Without biz params, the context is asked once with a null key. Otherwise it is asked once
     * per name with no early exit, so every name can fill headers and options; two of three
     * succeeding returns false.
     */
    boolean collectCommonParams(Map<String, String> headers, Map<String, String> options) {
        String[] bizParams = mRpcMethod.getBizParams();
        int bizParamLen = bizParams == null ? 0 : bizParams.length;
        if (bizParamLen == 0) {
            return mInvokeContext.collectCommonParams(null, headers, options);
        }
        String param;
        int successCount = 0;
        for (int i = 0; i < bizParamLen; i++) {
            param = bizParams[i];
            if (mInvokeContext.collectCommonParams(param, headers, options)) {
                successCount++;
            }
        }
        // 完全命中才认为是成功
        return successCount == bizParamLen;
    }

    public Object[] getArguments() {
        return mArgs;
    }

    public String getBaseUrl() {
        return mInvokeContext.getRpcConfig().getBaseUrl();
    }

    public RpcCallback getCallback() {
        return mCallback;
    }

    public Method getMethod() {
        return mRpcMethod.getMethod();
    }

    public String getOperationType() {
        return mRpcMethod.getOperationType();
    }

    public String getPath() {
        return mRpcMethod.getPath();
    }

    public int getRequestId() {
        return mRequestId;
    }

    public Type getRequiredResponseType() {
        return mRequiredResponseType;
    }

    public Type getReturnType() {
        return mReturnType;
    }

    public RpcInvokeContext getRpcInvokeContext() {
        return mInvokeContext;
    }

    public RpcMethod getRpcMethod() {
        return mRpcMethod;
    }

    public SerializeType getSerializeType() {
        return mRpcMethod.getSerializeType();
    }

    public Class getServiceClass() {
        return mRpcMethod.getServiceClass();
    }

    public boolean isAsyncRequest() {
        return this.mRpcMethod.isAsyncRequest();
    }

    public boolean isParamsNeed() {
        return mRpcMethod.isParamsNeed();
    }

    public boolean isPostRequest() {
        return mRpcMethod.isPostRequest();
    }
}
