/*
 * Bridges the engine's internal callback to the public RequestCallback, unwrapping the original
 * request and the response. Success also passes whether the result was served from the cache or a
 * shared in-flight send; failure passes only the request and response.
 */
package com.bytedance.bytewebview.request;

class CallbackAdapter implements RequestEngine.RequestCallback {
    final RequestEngine engine;
    final com.bytedance.bytewebview.request.RequestCallback callback;

    CallbackAdapter(RequestEngine engine, com.bytedance.bytewebview.request.RequestCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestEngine.RequestWrapper request, RequestEngine.Result result) {
        this.callback.onResponse(request.getRequest(), result.getResponse(), result.isFromCache());
    }

    @Override
    public void onFail(RequestEngine.RequestWrapper request, RequestEngine.Result result) {
        this.callback.onFailure(request.getRequest(), result.getResponse());
    }
}
