package com.bytedance.bytewebview.jsb;

import com.bytedance.bytewebview.request.RequestService.ServiceCallback;
import com.bytedance.rpc2.at;

class NetworkCallback implements com.bytedance.g.e_2<String>{
    final DefaultRequestServiceImpl service;
    final ServiceCallback<BridgeResponse> responseCallback;

    NetworkCallback(DefaultRequestServiceImpl defaultRequestService,
                    ServiceCallback<BridgeResponse> callback){
        this.service = defaultRequestService;
        this.responseCallback = callback;
    }

    @Override
    public void onFailure(com.bytedance.g.b_2<String> call, Throwable t) {
        BridgeResponse response = new BridgeResponse.BridgeResponseBuilder()
                .setError(t)
                .setSuccess(false)
                .build();
        responseCallback.onResponse(response);
    }

    @Override
    public void onResponse(com.bytedance.g.b_2<String> call, at<String> response) {
        BridgeResponse bridgeResponse = new BridgeResponse.BridgeResponseBuilder()
                .setResponse(response.e())
                .setStatusCode(response.b())
                .setSuccess(true)
                .build();

        responseCallback.onResponse(bridgeResponse);
    }
}
