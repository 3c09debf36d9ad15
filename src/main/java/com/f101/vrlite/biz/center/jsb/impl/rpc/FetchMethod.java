/*
 * Handles the "fetch" bridge call. After checking that the user is logged in, it parses the page's
 * data string to JSON, attaches any page headers, and sends a GET or POST through
 * BridgeFetchDataService. The service's interceptor wraps the server reply as response plus
 * header, and the callbacks unpack that into a FetchResult, which the completion block delivers to
 * the page. Failures report the RpcException's code and message. A logged-out user or an
 * unsupported method fails at once with code 0 and no request.
 */
package com.f101.vrlite.biz.center.jsb.impl.rpc;

import com.bytedance.rpc.RpcDataBuilder;
import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.serialize.SerializeManager;
import com.bytedance.rpc.serialize.SerializeType;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkRequestHelper;
import com.f101.vrlite.biz.center.api.vraccount.api.IAccountApi;
import com.f101.vrlite.common.services.ServiceLocator;
import com.ss.android.agilelogger.ALog;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class FetchMethod extends AbsFetchMethodIDL {
    /**
     * Built directly instead of through ModelFactory. The constructor arguments seed both the
     * final copies (head, resp, initialCode, initialStatus) and the mutable fields the setters
     * change, so getCo, getResp, getHead and getSt keep the constructed values after any set.
     */
    public static final class FetchResult implements AbsFetchMethodIDL.FetchResultModel {
        private final JSONObject head;
        private JSONObject header;
        private final int initialCode;
        private final int initialStatus;
        private final String resp;
        private String response;
        private Integer code;
        private Integer status;

        public FetchResult(int co, String resp, JSONObject head, int st) {
            this.initialCode = co;
            this.resp = resp;
            this.head = head;
            this.initialStatus = st;
            this.code = Integer.valueOf(this.initialCode);
            this.header = this.head;
            this.status = Integer.valueOf(this.initialStatus);
            this.response = this.resp;
        }

        public final int getCo() {
            return this.initialCode;
        }

        /**
         * Substitutes defaults for null fields: code 0, an empty response, an empty header object
         * and status -1.
         */
        @Override
        public Map<String, Object> convert() {
            Integer code = getCode();
            String response = getResponse();
            JSONObject header = getHeader();
            Integer status = getStatus();
            return MapsKt.mapOf(
                    new Pair<String, Object>("code", Integer.valueOf(code != null ? code.intValue() : 0)),
                    new Pair<String, Object>("response", response != null ? response : ""),
                    new Pair<String, Object>("header", header != null ? header : new JSONObject()),
                    new Pair<String, Object>("status", Integer.valueOf(status != null ? status.intValue() : -1)));
        }

        @Override
        public JSONObject toJSON() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("code", getCode());
            json.put("response", getResponse());
            json.put("header", getHeader());
            json.put("status", getStatus());
            return json;
        }

        public final JSONObject getHead() {
            return this.head;
        }

        public final String getResp() {
            return this.resp;
        }

        public final int getSt() {
            return this.initialStatus;
        }

        @Override
        public Integer getCode() {
            return this.code;
        }

        @Override
        public void setCode(Integer code) {
            this.code = code;
        }

        @Override
        public JSONObject getHeader() {
            return this.header;
        }

        @Override
        public void setHeader(JSONObject header) {
            this.header = header;
        }

        @Override
        public String getResponse() {
            return this.response;
        }

        @Override
        public void setResponse(String response) {
            this.response = response;
        }

        @Override
        public Integer getStatus() {
            return this.status;
        }

        @Override
        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, final CompletionBlock completionBlock) {
        AbsFetchMethodIDL.FetchParamModel fetchParamModel = (AbsFetchMethodIDL.FetchParamModel) params;
        ALog.i("biz-jsb", "[Js]:fetch, url=" + fetchParamModel.getUrl() + " method=" + fetchParamModel.getMethod() + " data=" + fetchParamModel.getData() + " header=" + fetchParamModel.getHeader());
        // Checked before any parsing or network work; this failure uses code 0.
        if (!ServiceLocator.get(IAccountApi.class).getUserApi().isLoggedIn()) {
            CompletionBlock.Companion.complete$default(completionBlock, 0, "fetch失败，用户未登录", null, 4, null);
            return;
        }
        // Lowercasing makes the check case-insensitive, so "POST" and "Post" both take the post
        // branch, and an omitted method arrives as the default "GET".
        String lowerCase = fetchParamModel.getMethod().toLowerCase();
        if (lowerCase.equals("get")) {
            // The body is the parsed data string, or null when data is absent or fails to parse; the
            // page's headers go with it.
            BridgeFetchDataService.INSTANCE.get(fetchParamModel.getUrl(), attachHeader(formatData(fetchParamModel.getData()), fetchParamModel.getHeader(), false), new RpcCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    JSONObject header;
                    if (result != null) {
                        CompletionBlock<AbsFetchMethodIDL.FetchResultModel> block = completionBlock;
                        String responseText = result.optJSONObject("response").toString();
                        header = result.optJSONObject("header");
                        // Every success reports code 1 and status 200. The response is the wrapped
                        // "response" object serialized to text, and header is whatever the
                        // interceptor stored under "header", or null.
                        block.onRawSuccess(new FetchResult(1, responseText, header, 200));
                        return;
                    }
                    // A null result fails with code -1.
                    CompletionBlock.Companion.complete$default(completionBlock, -1, "result is null", null, 4, null);
                }

                @Override
                public void onFailure(RpcException rpcException) {
                    CompletionBlock<AbsFetchMethodIDL.FetchResultModel> block = completionBlock;
                    // The exception's code and message are passed through; a null message becomes
                    // an empty string.
                    int code = rpcException.getCode();
                    String message = rpcException.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    CompletionBlock.Companion.complete$default(block, code, message, null, 4, null);
                }
            });
        } else if (lowerCase.equals("post")) {
            // Same as the GET branch, except attachHeader gets post=true, so when headers are
            // present the data goes out as a JSON body instead of queries.
            BridgeFetchDataService.INSTANCE.post(fetchParamModel.getUrl(), attachHeader(formatData(fetchParamModel.getData()), fetchParamModel.getHeader(), true), new RpcCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    JSONObject header;
                    if (result != null) {
                        CompletionBlock<AbsFetchMethodIDL.FetchResultModel> block = completionBlock;
                        String responseText = result.optJSONObject("response").toString();
                        header = result.optJSONObject("header");
                        block.onRawSuccess(new FetchResult(1, responseText, header, 200));
                        return;
                    }
                    CompletionBlock.Companion.complete$default(completionBlock, -1, "result is null", null, 4, null);
                }

                @Override
                public void onFailure(RpcException rpcException) {
                    CompletionBlock<AbsFetchMethodIDL.FetchResultModel> block = completionBlock;
                    int code = rpcException.getCode();
                    String message = rpcException.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    CompletionBlock.Companion.complete$default(block, code, message, null, 4, null);
                }
            });
        } else {
            // Any other method fails with code 0 and sends no request.
            CompletionBlock.Companion.complete$default(completionBlock, 0, "fetch失败，不支持的method: " + fetchParamModel.getMethod(), null, 4, null);
        }
    }

    /**
     * The request data with the page's headers, as an RpcDataBuilder whose data goes out as before:
     * the queries of a GET or the JSON body of a POST. Without headers the data itself is sent.
     */
    private final Object attachHeader(JSONObject data, Map<String, Object> header, boolean post) {
        // With no headers, the parsed JSONObject, or null, is returned unchanged as the request
        // body.
        if (header == null || header.isEmpty()) {
            return data;
        }
        // Header values are converted by the bridge runtime's headerMap before they are added.
        RpcDataBuilder builder = new RpcDataBuilder().addHeaders(NetworkRequestHelper.DefaultNetworkRequestHelper.headerMap(header));
        if (data != null && post) {
            // POST: the data is packed as a JSON body.
            builder.setBody(SerializeManager.getSerializer(data, SerializeType.JSON).packet());
        } else if (data != null) {
            // GET: SerializeManager.dump flattens the data into string query pairs, and the
            // LinkedHashMap keeps them in insertion order.
            Map<String, String> queries = new LinkedHashMap<>();
            SerializeManager.dump(data, null, queries, null);
            builder.addQueries(queries);
        }
        // Returned even when data is null, so a request with headers alone still sends them.
        return builder;
    }

    /**
     * Parses the page's data string. Null input returns null, and text that is not a JSON object
     * is logged and also yields null, so the request then goes out with no body or queries from
     * the page.
     */
    private final JSONObject formatData(String data) {
        try {
            if (data != null) {
                return new JSONObject(data);
            }
            return null;
        } catch (Exception e) {
            ALog.i("biz-jsb", "fetch formatDataError:" + e.getMessage() + " " + e.getStackTrace());
            return null;
        }
    }
}
