/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc;

import com.bytedance.rpc.annotation.RpcPath;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.callback.RpcInterceptor;
import com.bytedance.rpc.callback.RpcInvokeInterceptor;
import com.bytedance.rpc.log.Logger;
import com.bytedance.rpc.serialize.AbstractSerializer;
import com.bytedance.rpc.serialize.SerializeManager;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.rpc.transport.TransportClient;
import com.bytedance.rpc.transport.TransportRequest;
import com.bytedance.rpc.transport.TransportRequestInterceptor;
import com.bytedance.rpc.transport.TransportResponse;
import com.bytedance.rpc.transport.TransportResultInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs an RpcRequest: invoke interceptors may take it over (Rx forms); a callback method runs on
 * the executor and answers on the callback executor; otherwise it blocks. Each run goes through
 * the rpc interceptors, builds the transport request, sends it and reads the response.
 */
class RpcInvoker {
    private final RpcContext mContext;
    private volatile TransportClient mClient;

    RpcInvoker(RpcContext context) {
        mContext = context;
    }

    private TransportClient client() {
        if (mClient == null) {
            synchronized (this) {
                if (mClient == null) {
                    mClient = mContext.getRpcConfig().getTransportClientFactory().create(mContext, false);
                }
            }
        }
        return mClient;
    }

    Object invokeWithIntercept(final RpcRequest request) {
        for (RpcInvokeInterceptor interceptor : request.getRpcInvokeContext().getRpcInvokeInterceptors()) {
            RpcCaller caller = interceptor.invoke(request.getServiceClass(), request);
            if (caller != null) {
                return caller.invoke(new RpcCaller.RpcInvoke() {
                    @Override
                    public Object invoke(RpcRequest r) {
                        return RpcInvoker.this.invoke(r);
                    }
                }, request);
            }
        }
        if (request.isAsyncRequest()) {
            invokeAsync(request);
            return null;
        }
        return invoke(request);
    }

    @SuppressWarnings("unchecked")
    private void invokeAsync(final RpcRequest request) {
        final RpcCallback callback = request.getCallback();
        final RpcConfig config = request.getRpcInvokeContext().getRpcConfig();
        config.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                RpcException error = null;
                try {
                    result = invoke(request);
                } catch (RpcException e) {
                    error = e;
                } catch (Throwable t) {
                    error = RpcException.from(t).build();
                }
                if (callback == null) {
                    return;
                }
                final Object finalResult = result;
                final RpcException finalError = error;
                config.getCallbackExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError != null) {
                            callback.onFailure(finalError);
                        } else {
                            callback.onSuccess(finalResult);
                        }
                    }
                });
            }
        });
    }

    /** The blocking call; any failure leaves as an RpcException after the interceptors saw it. */
    Object invoke(RpcRequest request) {
        RpcInvokeContext invokeContext = request.getRpcInvokeContext();
        RpcInterceptor[] interceptors = invokeContext.getRpcInterceptors();
        Class<?> serviceClass = request.getServiceClass();
        Method method = request.getMethod();
        String operation = request.getOperationType();
        RpcRequestModifier modifier = new RpcRequestModifier(invokeContext.getModifier());
        request.mRequestModify = modifier;
        try {
            for (RpcInterceptor interceptor : interceptors) {
                if (!interceptor.preHandle(serviceClass, method, request.getArguments(), modifier, operation)) {
                    throw RpcException.newBuilder(RpcException.CODE_INTERCEPTED, "request stopped by " + interceptor).build();
                }
            }
            TransportRequest transportRequest = buildTransportRequest(request, modifier);
            for (TransportRequestInterceptor i : invokeContext.getTransportRequestInterceptors()) {
                transportRequest = i.intercept(transportRequest);
            }
            Logger.d("rpc", operation + " -> " + transportRequest.getUrl());
            TransportResponse response = client().transport(transportRequest);
            for (TransportResultInterceptor i : invokeContext.getTransportResultInterceptors()) {
                response = i.intercept(transportRequest, response);
            }
            if (!response.isSuccessful()) {
                throw RpcException.newBuilder(response.getHttpCode(), response.getHttpMsg()).setHttpProtocolError(true).build();
            }
            Object result = readResult(request, response);
            ThreadLocal<Object> resultRest = new ThreadLocal<>();
            resultRest.set(result);
            Map<String, String> headers = response.getHeaders() == null ? new LinkedHashMap<String, String>() : response.getHeaders();
            for (RpcInterceptor interceptor : interceptors) {
                if (!interceptor.postHandle(serviceClass, method, result, resultRest, headers, operation)) {
                    break;
                }
            }
            return resultRest.get();
        } catch (Throwable t) {
            RpcException e = t instanceof RpcException ? (RpcException) t : RpcException.from(t).build();
            for (RpcInterceptor interceptor : interceptors) {
                try {
                    interceptor.exceptionHandle(serviceClass, method, e, operation);
                } catch (Throwable ignored) {
                }
            }
            throw e;
        }
    }

    private Object readResult(RpcRequest request, TransportResponse response) {
        Type type = request.getRequiredResponseType();
        if (type == Void.class) {
            return null;
        }
        try {
            return SerializeManager.getDeserializer(response.getBody(), type, request.getSerializeType()).parser();
        } catch (RuntimeException e) {
            throw RpcException.newBuilder(RpcException.CODE_SERIALIZE, "bad response body: " + e.getMessage()).setCause(e).build();
        }
    }

    /**
     * @RpcPath arguments fill the path; Class arguments only name the result type; the others are
     * the payload: queries of a GET, form fields of a FORM post, else the serialized body.
     */
    private TransportRequest buildTransportRequest(RpcRequest request, RpcRequestModifier modifier) {
        Map<String, String> headers = new LinkedHashMap<>();
        Map<String, String> queries = new LinkedHashMap<>();
        if (request.isParamsNeed()) {
            request.collectCommonParams(headers, queries);
        } else {
            headers.putAll(request.getRpcInvokeContext().getRpcConfig().getHeaders());
        }
        headers.putAll(modifier.getHeaders());
        queries.putAll(modifier.getQueries());

        Object[] args = request.getArguments();
        Annotation[][] annotations = request.getRpcMethod().getParameterAnnotations();
        List<Object> payload = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            RpcPath path = null;
            if (i < annotations.length) {
                for (Annotation a : annotations[i]) {
                    if (a instanceof RpcPath) {
                        path = (RpcPath) a;
                    }
                }
            }
            if (path != null) {
                if (args[i] != null) {
                    queries.put(path.value(), String.valueOf(args[i]));
                }
            } else if (args[i] != null && !(args[i] instanceof Class)) {
                payload.add(args[i]);
            }
        }
        RpcDataBuilder.SerializerData data = AbstractSerializer.getSerializerData(payload.toArray());
        if (data == null) {
            RpcDataBuilder builder = new RpcDataBuilder();
            SerializeType type = request.getSerializeType();
            if (!request.isPostRequest()) {
                for (Object o : payload) {
                    SerializeManager.dump(o, headers, queries, null);
                }
            } else if (type == SerializeType.FORM) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (Object o : payload) {
                    SerializeManager.dump(o, headers, null, fields);
                }
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    builder.addField(e.getKey(), e.getValue());
                }
            } else if (!payload.isEmpty()) {
                try {
                    builder.setBody(SerializeManager.getSerializer(payload.toArray(), type).packet());
                } catch (RuntimeException e) {
                    throw RpcException.newBuilder(RpcException.CODE_SERIALIZE, "bad request body: " + e.getMessage()).setCause(e).build();
                }
            }
            data = builder.addHeaders(headers).addQueries(queries).build();
        } else {
            data.getHeaders().putAll(headers);
            data.getQueries().putAll(queries);
        }
        return TransportRequest.newBuilder(request.getRequestId())
                .setBaseUrl(modifier.getBaseUrl())
                .setPath(request.getPath())
                .setMethod(request.isPostRequest())
                .setParamsNeed(request.isParamsNeed())
                .setConnectTimeout(modifier.getConnectTimeout())
                .setWriteTimeout(modifier.getWriteTimeout())
                .setReadTimeout(modifier.getReadTimeout())
                .setSerializerData(data)
                .build();
    }
}
