/*
 * Static helpers for calling an arbitrary URL without declaring a service interface. Each helper
 * gets a proxy for the private GeneralApi interface from RpcService and forwards to the matching
 * method. That method's annotations choose $GET or $POST, put the url argument into the {url}
 * placeholder and, for form calls, select FORM serialization. Overloads either return the body as
 * the given class or hand it to an RpcCallback.
 */
package com.bytedance.rpc.service;

import com.bytedance.rpc.RpcInvokeContext;
import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcPath;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.serialize.SerializeType;

/**
 * General rpc service methods
 */
public class GeneralService {

    /**
     * Each operation has two overloads that differ only in the last parameter: one takes a Class
     * and returns Object, the other takes an RpcCallback and returns nothing.
     */
    private interface GeneralApi {
        @RpcOperation("$GET {url}")
        Object get(@RpcPath("url") String url, Object object, Class clazz);

        @RpcOperation("$GET {url}")
        void get(@RpcPath("url") String url, Object object, RpcCallback callback);

        @RpcOperation("$POST {url}")
        Object post(@RpcPath("url") String url, Object object, Class clazz);

        @RpcOperation("$POST {url}")
        void post(@RpcPath("url") String url, Object object, RpcCallback callback);

        @RpcOperation("$POST {url}")
        @RpcSerializer(SerializeType.FORM)
        Object form(@RpcPath("url") String url, Object object, Class clazz);

        @RpcOperation("$POST {url}")
        @RpcSerializer(SerializeType.FORM)
        void form(@RpcPath("url") String url, Object object, RpcCallback callback);
    }

    public static <T> T get(String url, Object params, Class<T> tClass) {
        GeneralApi generalApi = RpcService.getProxy(GeneralApi.class);
        // The cast to T is unchecked, so a result of another type raises ClassCastException where
        // the caller uses it, not here.
        return (T) generalApi.get(url, params, tClass);
    }

    public static <T> void get(String url, Object params, RpcCallback<T> callback) {
        GeneralApi generalApi = RpcService.getProxy(GeneralApi.class);
        generalApi.get(url, params, callback);
    }

    /**
     * The context is looked up by the GeneralApi class, the same interface every helper here calls
     * through.
     */
    public static RpcInvokeContext getRpcInvokeContext() {
        return RpcService.getRpcInvokeContext(GeneralApi.class);
    }

    public static <T> T post(String url, Object params, Class<T> tClass) {
        GeneralApi generalApi = RpcService.getProxy(GeneralApi.class);
        return (T) generalApi.post(url, params, tClass);
    }

    public static <T> void post(String url, Object params, RpcCallback<T> callback) {
        GeneralApi generalApi = RpcService.getProxy(GeneralApi.class);
        generalApi.post(url, params, callback);
    }

    /**
     * Same shape as post, but the RpcSerializer annotation on form makes the params
     * FORM-serialized.
     */
    public static <T> T form(String url, Object params, Class<T> tClass) {
        GeneralApi generalApi = RpcService.getProxy(GeneralApi.class);
        return (T) generalApi.form(url, params, tClass);
    }

    public static <T> void form(String url, Object params, RpcCallback<T> callback) {
        GeneralApi generalApi = RpcService.getProxy(GeneralApi.class);
        generalApi.form(url, params, callback);
    }

}
