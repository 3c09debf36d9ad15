/*
 * Wraps one reflected service-interface method and turns calls on it into RpcRequest objects. The
 * constructor finds the first parameter whose type is RpcCallback or a parameterization of it.
 * That index marks the call as asynchronous and is removed from the argument, type and annotation
 * arrays the request side sees. Control annotations are parsed lazily on the first
 * getMethodAnnotations call, which fills the operation, path, POST flag, serializer, common-params
 * flag and biz params. The other getters trigger that parse first, using a null mMethodAnnotation
 * as the not-yet-parsed marker.
 */
package com.bytedance.rpc;

import com.bytedance.rpc.annotation.RpcBizParams;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcOption;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.internal.RpcUtils;
import com.bytedance.rpc.serialize.SerializeType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class RpcMethod {
    /**
     * Set only by checkControlAnnotation, so it is null until annotations have been parsed;
     * getBizParams reads it without triggering the parse.
     */
    private String[] mBizParams;
    private Type mCallbackType;
    /**
     * Position of the callback in the declared parameter list, or -1 when the method has none.
     */
    private int mCallbackIndex = -1;
    private Method mMethod;
    private Annotation[] mMethodAnnotation;
    private volatile Annotation[][] mParameterAnnotations;
    private volatile Type[] mParameterTypes;
    private boolean mParamsNeed;
    private boolean mPostRequest;
    /**
     * Declared parameter count including the callback; toRequest and getParameterAnnotations
     * compare incoming lengths against it.
     */
    private int mParameterLength;
    private SerializeType mSerializeType;
    private Class mServiceClass;

    private String mOperationType;
    private String mPath;

    RpcMethod(Class serviceClass, Method method) {
        mMethod = method;
        mServiceClass = serviceClass;
        Type[] parameterTypes = method.getGenericParameterTypes();
        mParameterLength = parameterTypes == null ? 0 : parameterTypes.length;
        // 解析并处理 Callback
        parserCallback(parameterTypes, mParameterLength);
    }

    /**
     * Specific annotations override RpcOption, which overrides the built-in defaults: common
     * params on, JSON serialization, no biz params. Throws when RpcUtils.isInvisible reports the
     * operation string, which is "" when RpcOperation is absent.
     */
    private void checkControlAnnotation(Method method) {
        RpcOperation opt = method.getAnnotation(RpcOperation.class);
        RpcSerializer ser = method.getAnnotation(RpcSerializer.class);
        RpcParams rpcParams = method.getAnnotation(RpcParams.class);
        RpcOption option = method.getAnnotation(RpcOption.class);
        RpcBizParams bizParams = method.getAnnotation(RpcBizParams.class);
        boolean defParams = option == null ? true : option.commonParams();
        SerializeType defSerialize = option == null ? SerializeType.JSON : option.serialize();
        String[] defBizParams = option == null ? RpcUtils.EMPTY_STR_ARR : option.bizParams();
        mBizParams = bizParams == null ? defBizParams : bizParams.value();
        mParamsNeed = rpcParams == null ? defParams : rpcParams.value();
        mSerializeType = ser == null ? defSerialize : ser.value();
        mOperationType = opt == null ? "" : opt.value();
        String operationStr = mOperationType;
        if (RpcUtils.isInvisible(operationStr)) {
            throw new RuntimeException(String.format("%s#%s should use annotation with RpcOperation",
                    mServiceClass.getSimpleName(), method.getName()));
        }
        // 格式: ...$<METHOD> <path>
        int start = operationStr.indexOf('$') + 1;
        int end = operationStr.indexOf(' ', start);
        // For "x$POST /api/list", start is 2 and end is 6, so the token is "POST" and the path is
        // "/api/list". With no '$', start is 0, so "GET /a" gives "GET" and "/a". If no space
        // follows the token, or the space comes right after '$', the POST flag and path keep their
        // defaults and getPath returns "".
        if (start >= 0 && end > start) {
            String postAnno = operationStr.substring(start, end).trim();
            mPostRequest = "POST".equalsIgnoreCase(postAnno);
            mPath = operationStr.substring(end + 1).trim();
        }

    }

    /**
     * Copies array into store while skipping excludeIndex; store must be exactly one shorter than
     * array. Example: with 4 elements and excludeIndex 1, newLength is 3, element 0 is copied,
     * then elements 2 and 3 go to slots 1 and 2. Index 0 and the last index each need a single
     * copy, and an empty store copies nothing.
     */
    private void copyExcludeIndex(Object[] array, Object[] store,
                                  int excludeIndex) {
        int newLength = store.length;
        if (newLength > 0) {
            if (excludeIndex == 0 || excludeIndex == newLength) {
                if (excludeIndex > 0) {
                    System.arraycopy(array, 0, store, 0, newLength);
                } else {
                    System.arraycopy(array, 1, store, 0, newLength);
                }
            } else {
                System.arraycopy(array, 0, store, 0, excludeIndex);
                System.arraycopy(array, excludeIndex + 1, store,
                        excludeIndex, newLength - excludeIndex);
            }
        }
    }

    /**
     * Keeps every annotation except the five control annotations, in declaration order.
     */
    private List<Annotation> filterMethodAnnotation(Annotation[] methodDefineAnnotations) {
        List<Annotation> annotations = new ArrayList<>(methodDefineAnnotations.length);
        for (Annotation mda : methodDefineAnnotations) {
            Class annotationClz = mda.annotationType();
            if (annotationClz != RpcOperation.class
                    && annotationClz != RpcOption.class
                    && annotationClz != RpcSerializer.class
                    && annotationClz != RpcParams.class
                    && annotationClz != RpcBizParams.class) {
                annotations.add(mda);
            }
        }
        return annotations;
    }

    /**
     * Only the first match counts: a Class, or the raw type of a ParameterizedType, must be
     * assignable to RpcCallback. If none is found, mCallbackIndex stays -1 and mCallbackType stays
     * null.
     */
    private void parserCallback(Type[] parameterTypes, int length) {
        // 解析 callback 相关信息
        if (length > 0) {
            Type _parameterType;
            for (int i = 0; i < length; i++) {
                _parameterType = parameterTypes[i];
                boolean isCb = false;
                if (_parameterType instanceof Class) {
                    isCb = RpcCallback.class.isAssignableFrom((Class) parameterTypes[i]);
                } else if (_parameterType instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) _parameterType).getRawType();
                    if (rawType instanceof Class) {
                        isCb = RpcCallback.class.isAssignableFrom((Class) rawType);
                    }
                }
                if (isCb) {
                    //找到了callback,跳出循环
                    mCallbackIndex = i;
                    mCallbackType = _parameterType;
                    break;
                }
            }
        }
    }

    /**
     * @return 业务参数， 用户配置
     */
    public String[] getBizParams() {
        return mBizParams;
    }

    public Method getMethod() {
        return mMethod;
    }

    /**
     * checkControlAnnotation runs before mMethodAnnotation is assigned, so once that field is
     * non-null every control field is set. If parsing throws, the field stays null and the next
     * call retries and throws again.
     */
    public Annotation[] getMethodAnnotations() {
        // lazy
        if (mMethodAnnotation == null) {
            synchronized (this) {
                if (mMethodAnnotation == null) {
                    checkControlAnnotation(this.mMethod);
                    Annotation[] annotations = mMethod.getAnnotations();
                    // 过滤掉控制类的 annotation
                    if (annotations != null && annotations.length > 0) {
                        List<Annotation> tmpMA = filterMethodAnnotation(annotations);
                        if (tmpMA.size() > 0) {
                            mMethodAnnotation = tmpMA.toArray(new Annotation[tmpMA.size()]);
                        }
                    }
                    // An empty array rather than null marks the parse as done, so methods without
                    // other annotations are not reparsed.
                    if (mMethodAnnotation == null) {
                        mMethodAnnotation = new Annotation[0];
                    }
                }
            }
        }
        return mMethodAnnotation;
    }

    public String getOperationType() {
        if (mMethodAnnotation == null) {
            getMethodAnnotations();
        }
        return mOperationType == null ? "" : mOperationType;
    }

    /**
     * The callback's slot is removed so indexes line up with the arguments toRequest builds.
     */
    public Annotation[][] getParameterAnnotations() {
        if (mParameterAnnotations == null) {
            synchronized (this) {
                if (mParameterAnnotations == null) {
                    Annotation[][] methodParamAnnotations = mMethod.getParameterAnnotations();
                    // 这里处理 callback, 去掉 callback 参数
                    if (mCallbackIndex < 0) {
                        mParameterAnnotations = methodParamAnnotations == null ?
                                new Annotation[0][] : methodParamAnnotations;
                    } else if (methodParamAnnotations == null || methodParamAnnotations.length < mParameterLength) {
                        mParameterAnnotations = methodParamAnnotations == null ?
                                new Annotation[0][] : methodParamAnnotations;
                    } else {
                        Annotation[][] store =
                                new Annotation[methodParamAnnotations.length - 1][];
                        copyExcludeIndex(methodParamAnnotations, store, mCallbackIndex);
                        mParameterAnnotations = store;
                    }
                }
            }
        }
        return mParameterAnnotations;
    }

    /**
     * For a method whose only parameter is the callback, the result is an empty array.
     */
    public Type[] getParameterTypes() {
        if (mParameterTypes == null) {
            synchronized (this) {
                if (mParameterTypes == null) {
                    Type[] methodParamTypes = mMethod.getGenericParameterTypes();
                    // 这里处理 callback, 去掉 callback 参数
                    if (mCallbackIndex < 0) {
                        mParameterTypes = methodParamTypes == null ? new Type[0] : methodParamTypes;
                    } else {
                        Type[] store =
                                new Type[methodParamTypes.length - 1];
                        copyExcludeIndex(methodParamTypes, store, mCallbackIndex);
                        mParameterTypes = store;
                    }
                }
            }
        }
        return mParameterTypes;
    }

    public String getPath() {
        if (mMethodAnnotation == null) {
            getMethodAnnotations();
        }
        return mPath == null ? "" : mPath;
    }

    /**
     * 请勿使用此方法来来判断是否异步或获取callback type
     * @return 返回值
     */
    public Type getReturnType() {
        return mMethod.getGenericReturnType();
    }

    public SerializeType getSerializeType() {
        if (mMethodAnnotation == null) {
            getMethodAnnotations();
        }
        return mSerializeType == null ? SerializeType.JSON : mSerializeType;
    }

    public Class getServiceClass() {
        return mServiceClass;
    }

    /**
     * Async depends only on whether a callback parameter was found, not on the return type.
     */
    public boolean isAsyncRequest() {
        return mCallbackIndex >= 0;
    }

    public boolean isParamsNeed() {
        if (mMethodAnnotation == null) {
            getMethodAnnotations();
        }
        return mParamsNeed;
    }

    public boolean isPostRequest() {
        if (mMethodAnnotation == null) {
            getMethodAnnotations();
        }
        return mPostRequest;
    }

    /**
     * Example: declared (String, RpcCallback<Foo>, int) called with ("a", cb, 3) yields callback
     * cb and args ("a", 3). If args is null or shorter than the declared count, nothing is
     * stripped and callback stays null. A null args becomes an empty array.
     */
    public RpcRequest toRequest(RpcInvokeContext invokeContext, Object[] args) {
        RpcCallback callback = null;
        if (mCallbackIndex >= 0 && args != null && args.length >= mParameterLength) {
            callback = (RpcCallback) args[mCallbackIndex];
            Object[] newArgs = new Object[args.length - 1];
            copyExcludeIndex(args, newArgs, mCallbackIndex);
            args = newArgs;
        }
        return new RpcRequest(invokeContext, this, args == null ?
                RpcUtils.EMPTY_OBJ_ARR : args, callback, mCallbackType);
    }
}
