/*
 * Sends bridge fetch requests as GET or POST through an RpcService proxy whose operation string
 * puts the caller's url in as the path. Loading the class registers an interceptor for
 * BridgeFetchDataApi. After each call, the interceptor replaces a JSONObject result with an object
 * holding that result under "response" and the response headers under "header". FetchMethod reads
 * exactly those two keys. The private constructor leaves the singleton INSTANCE as the only holder
 * of the public get and post.
 */
package com.f101.vrlite.biz.center.jsb.impl.rpc;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.RpcRequestModifier;
import com.bytedance.rpc.RpcService;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcPath;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.callback.RpcInterceptor;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

public final class BridgeFetchDataService {
    public static final BridgeFetchDataService INSTANCE = new BridgeFetchDataService();

    public interface BridgeFetchDataApi {
        @RpcOperation("$GET {url}")
        void get(@RpcPath("url") String url, Object body, RpcCallback<?> callback);

        @RpcOperation("$POST {url}")
        void post(@RpcPath("url") String url, Object body, RpcCallback<?> callback);
    }

    private BridgeFetchDataService() {
    }

    /**
     * The proxy is looked up on every call instead of being stored.
     */
    private final BridgeFetchDataApi getApi() {
        return RpcService.getProxy(BridgeFetchDataApi.class);
    }

    /**
     * The body may be a JSONObject, null, or an RpcDataBuilder carrying headers and queries, as
     * FetchMethod's attachHeader returns.
     */
    public final <T> void get(String path, Object body, RpcCallback<T> callback) {
        getApi().get(path, body, callback);
    }

    public final <T> void post(String path, Object body, RpcCallback<T> callback) {
        getApi().post(path, body, callback);
    }

    static {
        // Registered during class initialization, so it is in place before any get or post, and
        // only for BridgeFetchDataApi.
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
                // Results that are not JSONObjects pass through unwrapped. For example, a body
                // {"a":1} becomes {"response":{"a":1},"header":{...}}, where the headers go
                // through Gson to JSON text and back into a JSONObject.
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
        }, BridgeFetchDataApi.class);
    }
}
