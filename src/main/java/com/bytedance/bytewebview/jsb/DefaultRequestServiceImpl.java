/*
 * Performs the HTTP request for a BridgeRequest. handle() creates a network API object for the
 * request's base url and, if needed, a timeout context. It then dispatches to a GET or a
 * form-encoded POST according to the method string. Header and parameter strings arrive as JSON
 * objects and are flattened into a header list and a string map. Results come back asynchronously
 * through NetworkCallback, which converts them into a BridgeResponse for the engine's
 * ServiceCallback; an unsupported method fails at once through the same callback.
 */
package com.bytedance.bytewebview.jsb;

import android.text.TextUtils;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.request.RequestService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultRequestServiceImpl implements RequestService<BridgeRequest, BridgeResponse> {

    /**
     * Reads params when isUrlEncoded is true (GET) or data otherwise (POST) as a JSON object,
     * mapping each key to its value as text via optString, e.g. {"a":1} gives a="1"; a string that
     * cannot be parsed yields an empty map because every exception is swallowed.
     */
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

    private void doGet(BridgeRequest request, IBridgeDataNetApi bridgeDataNetApi, com.bytedance.rpc2.Callback<String> callback,
                       com.bytedance.ttnet.http.RequestContext timeOut) {
        // The path from UrlParser, with its query, is the relative url against the service's base
        // url; the parsed params become the query map.
        com.bytedance.rpc2.Call<String> get = bridgeDataNetApi.fetchGet(request.getPath(), request.isNeedCommonParams(),
                parseHeaders(request.getHeader()),
                parseParams(request.getParams(), request.getData(), true),
                timeOut);
        get.enqueue(callback);
    }

    private boolean isGetMethod(String method) {
        // The match is case-insensitive; a null method matches neither check, so handle treats it
        // as unsupported.
        return "get".equalsIgnoreCase(method);
    }

    private void doPost(BridgeRequest request, IBridgeDataNetApi bridgeDataNetApi, com.bytedance.rpc2.Callback<String> callback,
                        com.bytedance.ttnet.http.RequestContext timeOut) {
        // POST sends the data JSON's entries as form fields; the params string is not read on this
        // path.
        com.bytedance.rpc2.Call<String> post = bridgeDataNetApi.fetchPost(request.getPath(), request.isNeedCommonParams(),
                parseHeaders(request.getHeader()),
                parseParams(request.getParams(), request.getData(), false),
                timeOut);
        post.enqueue(callback);
    }

    private boolean isPostMethod(String method) {
        return "post".equalsIgnoreCase(method);
    }

    /**
     * A null or empty string gives an empty list, and malformed JSON prints the stack trace and
     * also gives an empty list; otherwise there is one Header per key, with values as text.
     */
    private List<com.bytedance.rpc2.client.Header> parseHeaders(String headerString) {

        List<com.bytedance.rpc2.client.Header> headers = new ArrayList<>();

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
            com.bytedance.rpc2.client.Header header = new com.bytedance.rpc2.client.Header(key, headerJSON.optString(key));
            headers.add(header);
        }
        return headers;
    }

    @Override
    public void handle(BridgeRequest request, ServiceCallback<BridgeResponse> callback) {
        IBridgeDataNetApi bridgeDataNetApi = com.bytedance.ttnet.utils.RetrofitUtils.createSsService(request.getBaseUrl(), IBridgeDataNetApi.class);

        long timeout = request.getTimeout();
        com.bytedance.ttnet.http.RequestContext timeOut = null;
        // Only a positive timeout builds a context, with connect, read and write all set to that
        // value; zero or the JS default -1 passes null as the extra info.
        if (timeout > 0) {
            timeOut = new com.bytedance.ttnet.http.RequestContext();
            timeOut.timeout_connect = timeout;
            timeOut.timeout_read = timeout;
            timeOut.timeout_write = timeout;
        }

        // Adapts the network library's callback to the engine's ServiceCallback for every branch
        // below.
        NetworkCallback serverCallback = new NetworkCallback(this, callback);
        if (isGetMethod(request.getMethod())) {
            doGet(request, bridgeDataNetApi, serverCallback, timeOut);
        } else if (isPostMethod(request.getMethod())) {
            doPost(request, bridgeDataNetApi, serverCallback, timeOut);
        } else {
            BwLogger.logError("DefaultRequestServiceImpl", "not support method:" + request.getMethod());
            // Fails through the same path as a network error, with a null call, so the engine
            // receives a BridgeResponse carrying this exception with success false.
            serverCallback.onFailure(null, new IllegalArgumentException("not support method:" + request.getMethod()));
        }
    }
}
