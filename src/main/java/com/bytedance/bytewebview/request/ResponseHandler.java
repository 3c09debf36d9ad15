/*
 * The callback given to the service for one send: it marks the network end and passes the response
 * to RequestEngine.complete, on whatever thread the service calls it.
 */
package com.bytedance.bytewebview.request;

class ResponseHandler implements RequestService.ServiceCallback {
    final RequestEngine engine;
    final RequestEngine.RequestWrapper request;

    ResponseHandler(RequestEngine engine, final RequestEngine.RequestWrapper request) {
        this.engine = engine;
        this.request = request;
    }

    @Override
    public void onResponse(final Response response) {
        request.costInfo.markNetEnd();
        engine.complete(request, response);
    }
}
