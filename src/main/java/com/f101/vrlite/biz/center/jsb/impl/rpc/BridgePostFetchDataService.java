/*
 * Sends POST requests whose body is serialized as form fields, through an RpcService proxy that
 * uses the caller's url as the path. Loading the class registers an interceptor for
 * BridgePostFormDataApi. The interceptor wraps a JSONObject result together with the response
 * headers under "response" and "header", the same shape BridgeFetchDataService produces. The
 * singleton INSTANCE holds the public form method.
 */
package com.f101.vrlite.biz.center.jsb.impl.rpc;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.RpcRequestModifier;
import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcPath;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.callback.RpcInterceptor;
import com.bytedance.rpc.serialize.SerializeType;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

public final class BridgePostFetchDataService {
    public static final BridgePostFetchDataService INSTANCE = new BridgePostFetchDataService();

    /**
     * SerializeType.FORM makes the body go out as form fields; the otherwise identical POST in
     * BridgeFetchDataService carries no serializer annotation.
     */
    public interface BridgePostFormDataApi {
        @RpcOperation("$POST {url}")
        @RpcSerializer(SerializeType.FORM)
        void form(@RpcPath("url") String url, Object body, RpcCallback<?> callback);
    }

    private BridgePostFetchDataService() {
    }

    /**
     * The proxy is looked up on each call instead of being stored.
     */
    private final BridgePostFormDataApi getApi() {
        return RpcService.getProxy(BridgePostFormDataApi.class);
    }

    public final <T> void form(String path, Object body, RpcCallback<T> callback) {
        getApi().form(path, body, callback);
    }

    static {
        // Registered during class initialization and scoped to BridgePostFormDataApi, so it is
        // active before any form call.
        RpcService.addRpcInterceptor(new RpcInterceptor() {
            @Override
            public boolean preHandle(Class<?> serviceClass, Method method, Object[] params, RpcRequestModifier modifier, String operationType) {
                return true;
            }

            // Wraps a JSON result together with the response headers
            @Override
            @SneakyThrows
            public boolean postHandle(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultRest, Map<String, String> headers, String operationType) {
                JSONObject response;
                Object body = resultRest.get();
                if (body instanceof JSONObject) {
                    response = (JSONObject) body;
                } else {
                    response = null;
                }
                // Headers are passed through Gson to JSON text and back into a JSONObject, so a
                // map {k=v} becomes {"k":"v"}; results that are not JSON objects are left
                // unwrapped.
                if (response != null) {
                    JSONObject wrapped = new JSONObject();
                    wrapped.put("response", response);
                    wrapped.put("header", new JSONObject(new Gson().toJson(headers)));
                    if (resultRest != null) {
                        ((ThreadLocal) resultRest).set(wrapped);
                    }
                }
                return true;
            }

            @Override
            public void exceptionHandle(Class<?> serviceClass, Method method, RpcException e, String operationType) {
            }
        }, BridgePostFormDataApi.class);
    }
}
