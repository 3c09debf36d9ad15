/*
 * Builds a canonical text key for a BridgeRequest, so requests with the same content produce the
 * same key. The brace-delimited string lists the base url, path, lowercased method, common-params
 * flag, headers sorted by name and parameters sorted by key. Header and parameter parsing repeat
 * the logic of DefaultRequestServiceImpl.
 */
package com.bytedance.bytewebview.jsb;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class RequestKeyBuilder {
    Comparator<com.bytedance.rpc2.client.Header> headerComparator = new HeaderNameComparator(this);

    /**
     * GET reads params and any other method reads data; input that cannot be parsed gives an empty
     * map.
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

    private boolean isGetMethod(String method) {
        return "get".equalsIgnoreCase(method);
    }

    /**
     * A null or empty string, or malformed JSON, gives an empty list; otherwise there is one
     * Header per JSON key.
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

    public String buildRequestKey(BridgeRequest request) {
        String url = request.getUrl();

        // The url is parsed again here; for a non-http url the key shows baseUrl:null and omits
        // the path.
        UrlParser parser = new UrlParser(url).parse();

        String baseUrl = parser.getBaseUrl();
        String path = parser.getPath();
        StringBuilder key = new StringBuilder();

        key.append("{");
        //url
        key.append("baseUrl:").append(baseUrl);

        if (!TextUtils.isEmpty(path)) {
            key.append(",path:").append(path);
        }

        //method

        String method = request.getMethod();

        // A missing method is keyed as get, so null, get and GET all give the same key.
        if (method == null) {
            method = "get";
        }

        key.append(",method:").append(method.toLowerCase());

        //用于区分增加参数与未增加参数的场景
        key.append(",needAddCommonParams:").append(request.isNeedCommonParams());

        //是否需要随机数，用于prefetch无论请求参数是否一样，都不做请求合并
        if (request.isPrefetch()) {
            // The timestamp sets the key apart from other requests' keys, though two builds in the
            // same millisecond still match.
            key.append(",mRandom:").append(System.currentTimeMillis());
        }

        //header
        List<com.bytedance.rpc2.client.Header> headers = parseHeaders(request.getHeader());
        if (headers != null && headers.size() > 0) {
            // Sorting makes header order in the JSON irrelevant; names that differ only in case
            // keep their relative order, since Collections.sort is stable.
            Collections.sort(headers, headerComparator);
            key.append(",header:{");
            boolean hasAppend = false;
            for (com.bytedance.rpc2.client.Header header : headers) {
                key.append(header.getName()).append(":").append(header.getValue()).append(",");
                hasAppend = true;
            }
            if (hasAppend) {
                // Removes the trailing comma; the size check above ensures at least one entry was
                // written.
                key.deleteCharAt(key.length() - 1);
            }
            key.append("}");
        }
        //params
        Map<String, String> paramsMap = parseParams(request.getParams(), request.getData(), isGetMethod(method));

        if (paramsMap != null && paramsMap.size() > 0) {
            //参数名先做排序
            TreeMap<String, String> map = new TreeMap<>();
            // TreeMap orders keys by natural string order, which makes the parameter order in the
            // input JSON irrelevant.
            map.putAll(paramsMap);
            key.append(",params:{");
            boolean hasAppend = false;
            for (Map.Entry<String, String> kv : map.entrySet()) {
                key.append(kv.getKey()).append(":").append(kv.getValue()).append(",");
                hasAppend = true;
            }
            if (hasAppend) {
                key.deleteCharAt(key.length() - 1);
            }
            key.append("}");
        }

        key.append("}");

        return key.toString();
    }
}
