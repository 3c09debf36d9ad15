/*
 * Creates transport clients. On construction it registers a converter with RpcException that maps
 * HTTP response errors into RPC error info. create ignores the chunked flag and returns a
 * DefaultTransportClient for the given context.
 */
package com.bytedance.rpc.transport;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.rpc.RpcContext;
import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.transport.ttnet.DefaultTransportClient;

public class TTNetTransportClientFactory implements TransportClientFactory {

    public TTNetTransportClientFactory() {
        super();
        // convert http protocol errors into rpc exception info
        RpcException.addConverter(new RpcException.Converter() {
            @Override
            public void convert(Throwable t, RpcException.Builder builder) {
                // Only HttpResponseException is converted: the error is marked as an HTTP protocol
                // error, and its status code and message are copied, so a 404 response yields info
                // 404 with its message. Other throwables leave the builder unchanged.
                if (t instanceof HttpResponseException) {
                    HttpResponseException httpError = (HttpResponseException) t;
                    builder
                            .setHttpProtocolError(true)
                            .setInfo(httpError.getStatusCode(), httpError.getMessage());
                }
            }
        });
    }

    @Override
    public TransportClient create(RpcContext rpcContext, boolean chunked) {
        return new DefaultTransportClient(rpcContext);
    }
}
