/*
 * Contract for sending a TransportRequest synchronously for a response or asynchronously with a
 * callback, cancelling by request id, and releasing the client.
 */
package com.bytedance.rpc.transport;

public interface TransportClient {

    TransportResponse transport(TransportRequest request);

    void transport(TransportRequest request, TransportCallback callback);

    void cancel(int requestId);

    void destroy();
}
