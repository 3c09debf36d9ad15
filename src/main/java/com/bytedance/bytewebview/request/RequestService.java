/*
 * Performs the actual work for a request type; the engine completes a fetch only when the
 * callback's onResponse is called.
 */
package com.bytedance.bytewebview.request;

public interface RequestService<T extends Request, R extends Response> {
    void handle(T request, ServiceCallback<R> callback);

    interface ServiceCallback<R extends Response> {
        void onResponse(R response);
    }
}
