/*
 * Adapts the network library's asynchronous callback to the request engine's ServiceCallback by
 * wrapping each outcome in a BridgeResponse. A transport failure becomes an unsuccessful response
 * carrying the throwable. Any received HTTP response, whatever its status code, becomes a
 * successful one with its body and code.
 */
package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.request.RequestService.ServiceCallback;
import com.bytedance.rpc2.Response;

class NetworkCallback implements com.bytedance.rpc2.Callback<String>{
    final DefaultRequestServiceImpl service;
    final ServiceCallback<BridgeResponse> responseCallback;

    NetworkCallback(DefaultRequestServiceImpl defaultRequestService,
                    ServiceCallback<BridgeResponse> callback){
        this.service = defaultRequestService;
        this.responseCallback = callback;
    }

    @Override
    public void onFailure(com.bytedance.rpc2.Call<String> call, Throwable t) {
        BridgeResponse response = new BridgeResponse.BridgeResponseBuilder()
                .setError(t)
                .setSuccess(false)
                .build();
        // Failures are also reported through onResponse; it is the error set on the response that
        // marks it unsuccessful.
        responseCallback.onResponse(response);
    }

    @Override
    public void onResponse(com.bytedance.rpc2.Call<String> call, Response<String> response) {
        BridgeResponse bridgeResponse = new BridgeResponse.BridgeResponseBuilder()
                .setResponse(response.body())
                .setStatusCode(response.code())
                .setSuccess(true)
                .build();

        responseCallback.onResponse(bridgeResponse);
    }
}
