/* Stand-in for the missing part of the com.bytedance.rpc SDK (annotation-driven RPC over ttnet): no registry serves it. */
package com.bytedance.rpc.transport.ttnet;

import com.bytedance.rpc.RpcContext;
import com.bytedance.rpc.RpcDataBuilder;
import com.bytedance.rpc.serialize.ByteType;
import com.bytedance.rpc.transport.TransportCallback;
import com.bytedance.rpc.transport.TransportClient;
import com.bytedance.rpc.transport.TransportRequest;
import com.bytedance.rpc.transport.TransportResponse;
import com.bytedance.rpc2.Call;
import com.bytedance.rpc2.Response;
import com.bytedance.rpc2.client.Header;
import com.bytedance.rpc2.mime.TypedByteArray;
import com.bytedance.rpc2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sends transport requests through the ttnet retrofit stack (RetrofitApi over rpc2 and OkHttp). */
public class DefaultTransportClient implements TransportClient {
    private final RpcContext mContext;
    private final Map<Integer, Call<TypedInput>> mCalls = new ConcurrentHashMap<>();

    public DefaultTransportClient(RpcContext context) {
        mContext = context;
    }

    @Override
    public TransportResponse transport(TransportRequest request) {
        int id = request.getRequestId();
        try {
            Call<TypedInput> call = newCall(request);
            mCalls.put(id, call);
            Response<TypedInput> response;
            try {
                response = call.execute();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw sneaky(e);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (Header h : response.headers()) {
                headers.put(h.getName(), h.getValue());
            }
            return TransportResponse.newBuilder(response.code())
                    .setHttpMsg(response.message())
                    .setHeaders(headers)
                    .setBody(response.body() == null ? null : new DefaultTransportInput(response.body(), null))
                    .build();
        } finally {
            mCalls.remove(id);
        }
    }

    private Call<TypedInput> newCall(TransportRequest request) {
        String[] baseAndPath = com.bytedance.rpc.internal.RpcUtils.getBaseUrlAndPath(request.getUrl());
        RetrofitApi api = RetrofitUtils.createSsService(baseAndPath[0], RetrofitApi.class);
        RpcDataBuilder.SerializerData data = request.getData();
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, String> e : data.getHeaders().entrySet()) {
            headers.add(new Header(e.getKey(), e.getValue()));
        }
        Map<String, String> queries = data.getQueries();
        Integer tag = request.getRequestId();
        if (!request.isPostMethod()) {
            return api.get(request.isParamsNeed(), request.getUrl(), queries, headers, tag);
        }
        if (request.isPostForm()) {
            return api.form(request.isParamsNeed(), request.getUrl(), queries, data.getFields(), headers, tag);
        }
        ByteType body = data.getBody();
        TypedByteArray out = body == null ? new TypedByteArray("application/json; charset=utf-8", new byte[0])
                : new TypedByteArray(body.getContentType(), body.getData());
        return api.post(request.isParamsNeed(), request.getUrl(), queries, out, headers, tag);
    }

    @Override
    public void transport(final TransportRequest request, final TransportCallback callback) {
        mContext.getRpcConfig().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                TransportResponse response;
                try {
                    response = transport(request);
                } catch (Throwable t) {
                    callback.onFailure(t);
                    return;
                }
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public void cancel(int requestId) {
        Call<TypedInput> call = mCalls.remove(requestId);
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void destroy() {
        for (Call<TypedInput> call : mCalls.values()) {
            call.cancel();
        }
        mCalls.clear();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
