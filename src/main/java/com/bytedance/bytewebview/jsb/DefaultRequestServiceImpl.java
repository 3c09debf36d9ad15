package com.bytedance.bytewebview.jsb;

import android.text.TextUtils;

import com.bytedance.bytewebview.c.BwLogger;
import com.bytedance.bytewebview.request.RequestService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultRequestServiceImpl implements RequestService<BridgeRequest, BridgeResponse> {

    private Map<String, String> parseParams(String params, String data, boolean isUrlEncoded) {

        Map<String, String> paramsMap = new HashMap<>();
        try {

            JSONObject object = new JSONObject(isUrlEncoded ? params : data);
            Iterator it = object.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                paramsMap.put(key, object.optString(key));
            }
        } catch (Exception e) {

        }

        return paramsMap;
    }

    private void doGet(BridgeRequest request, IBridgeDataNetApi bridgeDataNetApi, com.bytedance.g.e_2<String> callback,
                       com.bytedance.ttnet.d.f_2 timeOut) {
        com.bytedance.g.b_2<String> get = bridgeDataNetApi.fetchGet(request.getPath(), request.isNeedCommonParams(),
                parseHeaders(request.getHeader()),
                parseParams(request.getParams(), request.getData(), true),
                timeOut);
        get.a(callback);
    }

    private boolean isGetMethod(String method) {
        return "get".equalsIgnoreCase(method);
    }

    private void doPost(BridgeRequest request, IBridgeDataNetApi bridgeDataNetApi, com.bytedance.g.e_2<String> callback,
                        com.bytedance.ttnet.d.f_2 timeOut) {
        com.bytedance.g.b_2<String> post = bridgeDataNetApi.fetchPost(request.getPath(), request.isNeedCommonParams(),
                parseHeaders(request.getHeader()),
                parseParams(request.getParams(), request.getData(), false),
                timeOut);
        post.a(callback);
    }

    private boolean isPostMethod(String method) {
        return "post".equalsIgnoreCase(method);
    }

    private List<com.bytedance.g.b.b_2> parseHeaders(String headerString) {

        List<com.bytedance.g.b.b_2> headers = new ArrayList<>();

        if (TextUtils.isEmpty(headerString)) {
            return headers;
        }

        JSONObject headerJSON = null;
        try {
            headerJSON = new JSONObject(headerString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (headerJSON == null) {
            return headers;
        }
        Iterator it = headerJSON.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            com.bytedance.g.b.b_2 header = new com.bytedance.g.b.b_2(key, headerJSON.optString(key));
            headers.add(header);
        }
        return headers;
    }

    @Override
    public void handle(BridgeRequest request, ServiceCallback<BridgeResponse> callback) {
        IBridgeDataNetApi bridgeDataNetApi = com.bytedance.ttnet.h.d_2.a(request.getBaseUrl(), IBridgeDataNetApi.class);

        long timeout = request.getTimeout();
        com.bytedance.ttnet.d.f_2 timeOut = null;
        if (timeout > 0) {
            timeOut = new com.bytedance.ttnet.d.f_2();
            timeOut.c = timeout;
            timeOut.d = timeout;
            timeOut.e = timeout;
        }

        NetworkCallback serverCallback = new NetworkCallback(this, callback);
        if (isGetMethod(request.getMethod())) {
            doGet(request, bridgeDataNetApi, serverCallback, timeOut);
        } else if (isPostMethod(request.getMethod())) {
            doPost(request, bridgeDataNetApi, serverCallback, timeOut);
        } else {
            BwLogger.logError("DefaultRequestServiceImpl", "not support method:" + request.getMethod());
        }
    }
}
