// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.network;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.runtime.response.NetworkRequestHelper;
import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "x.request": the page's HTTP request, run on the host's thread pool. Any HTTP status is a
 * success carrying httpCode; the response is the parsed JSON when the body is JSON, else the text.
 * A request that cannot be made fails with code 0 and clientCode -1.
 */
public final class XRequestMethod extends AbsXRequestMethodIDL {
    @Override
    public void handle(final BridgeContext bridgeContext, XBaseParamModel param, final CompletionBlock callback) {
        final XRequestParamModel params = (XRequestParamModel) param;
        HostDependProvider.INSTANCE.getThreadPoolExecutor(bridgeContext).execute(() -> run(bridgeContext, params, callback));
    }

    private void run(BridgeContext bridgeContext, XRequestParamModel params, CompletionBlock callback) {
        NetworkRequestHelper helper = NetworkRequestHelper.DefaultNetworkRequestHelper;
        XRequestResultModel result = ModelFactory.createModel(XRequestResultModel.class);
        try {
            NetworkRequestHelper.Result response = helper.request(params.getMethod(), params.getUrl(), helper.headerMap(params.getHeader()),
                    params.getBody(), helper.paramMap(params.getParams()), HostDependProvider.INSTANCE.getNetworkDepend(bridgeContext),
                    params.getAddCommonParams());
            result.setHttpCode(response.httpCode);
            result.setClientCode(0);
            result.setHeader(response.headers);
            result.setRawResponse(response.body);
            result.setResponse(parse(response.body));
            CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
        } catch (IOException | IllegalArgumentException e) {
            result.setClientCode(-1);
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, String.valueOf(e.getMessage()), result, 0, null);
        }
    }

    private static Object parse(String body) {
        String text = body.trim();
        try {
            if (text.startsWith("{")) {
                return BridgeParamConverter.convertJsonObject(new JSONObject(text));
            }
            if (text.startsWith("[")) {
                return BridgeParamConverter.convertJsonArray(new JSONArray(text));
            }
        } catch (JSONException e) {
            return body;
        }
        return body;
    }
}
