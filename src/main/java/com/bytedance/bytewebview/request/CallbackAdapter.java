package com.bytedance.bytewebview.request;

/**
 * Unwraps engine types for the public Callback; fromCache is passed only on success, failures
 * carry just the response.
 */
class CallbackAdapter implements RequestEngine.RequestCallback {
    final RequestEngine engine;
    final Callback callback;

    CallbackAdapter(RequestEngine engine, Callback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestEngine.RequestWrapper request, RequestEngine.Result result) {
        this.callback.onSuccess(request.getRequest(), result.getResponse(), result.isFromCache());
    }

    @Override
    public void onFail(RequestEngine.RequestWrapper request, RequestEngine.Result result) {
        this.callback.onFail(request.getRequest(), result.getResponse());
    }
}
