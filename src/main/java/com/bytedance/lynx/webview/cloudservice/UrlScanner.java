/*
 * Sends a URL to a remote scan endpoint as a JSON POST and passes the outcome to the glue layer.
 * scan builds the body with ScanParams and gives the request, with a 2-second timeout, to the
 * shared RequestExecutor. A ScanCallback carrying the caller's check id waits for the reply. It
 * times the round trip from its own construction, parses what it can and calls reportResult.
 * reportResult drops the result if the SDK is not initialized or no glue is loaded.
 */
package com.bytedance.lynx.webview.cloudservice;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.glue.ISdkToGlue;
import com.bytedance.lynx.webview.internal.AppInfo;
import com.bytedance.lynx.webview.internal.SdkContext;
import com.bytedance.lynx.webview.util.RequestExecutor;
import com.bytedance.lynx.webview.util.LogUtil;
import com.bytedance.lynx.webview.util.http.ResponseDispatcher;
import com.bytedance.lynx.webview.util.http.Request;
import com.bytedance.lynx.webview.util.http.Response;

import java.util.HashMap;

import org.json.JSONObject;

public final class UrlScanner {

    private static final String SCC_URL = "https://scc.example/scc_sdk/url_scan_v2";
    private static final int SCC_TIMEOUT_MS = 2000;

    /**
     * Returns before the scan finishes; the result arrives later through ScanCallback, tagged with
     * id so the caller can match it. The callback is built before execute, so its timer also
     * covers time spent queued in the executor.
     */
    public static void scan(long id, String url) {
        Request request = new Request(SCC_URL);
        request.method = "POST";
        request.headers = new HashMap<>();
        request.headers.put("Content-Type", "application/json");
        request.timeoutMs = SCC_TIMEOUT_MS;
        ScanParams params = new ScanParams(url);
        request.body = params.toJsonString();

        ResponseDispatcher dispatcher = new ResponseDispatcher();
        dispatcher.setListener(new ScanCallback(id));
        RequestExecutor.getInstance().execute(request, dispatcher);
    }

    /**
     * isScanSuccess is true whenever a response arrived, even if its body could not be parsed and
     * code and label kept their defaults.
     */
    private static void reportResult(boolean isScanSuccess, int code, String label, long checkId,
            long cost, String response) {
        if (TTWebSdk.isWebSdkInit()) {
            ISdkToGlue glue = SdkContext.getInstance().getGlueLoader().getSdkToGlue();
            if (glue != null) {
                glue.onUrlCheckDone(isScanSuccess, code, label, checkId, cost, response);
            }
        }
    }


    /**
     * Builds the body once, in the constructor. An exception stops filling params at that point,
     * so the body sent may be partial.
     */
    private static class ScanParams {
        private JSONObject params;
        private long appId;
        private String platform;
        private String deviceId;
        private long timestamp;
        private String url;
        private String sign;

        ScanParams(String url) {
            AppInfo appInfo = SdkContext.getAppInfoProvider().getAppInfo();
            params = new JSONObject();
            try {
                appId = SdkContext.getAid();

                // no configured aid: derive it from the host app id
                if (appId < 0) {
                    // A host app id that is not a number throws here; the catch below leaves
                    // params empty, so the body sent is {}.
                    appId = Long.parseLong(appInfo.getAppId());
                    // Parsed host ids 13 and 35 are sent as 58 and 59; any other id is sent
                    // unchanged.
                    if (appId == 13) {
                        appId = 58;
                    } else if (appId == 35) {
                        appId = 59;
                    }
                }

                params.put("aid", appId);

                platform = "android";
                params.put("device_platform", platform);

                deviceId = appInfo.getDeviceId();
                params.put("did", deviceId);

                timestamp = System.currentTimeMillis();
                params.put("ts", timestamp);

                this.url = url;
                params.put("url", this.url);

                sign = "";
                params.put("sign", sign);
            } catch (Exception e) {
                LogUtil.error("cloudservice", "generate params error");
            }
        }

        public String toJsonString() {
            return params.toString();
        }
    }


    private static class ScanCallback implements Response.ResponseListener {

        private long startTime;
        private long endTime;

        private long mCheckId = -1;

        ScanCallback(long id) {
            mCheckId = id;
            startTiming();
        }

        private void startTiming() {
            // Both start equal, so getElapsedTime reads 0 until a callback sets endTime.
            startTime = endTime = System.currentTimeMillis();
        }

        public long getElapsedTime() {
            return endTime - startTime;
        }

        @Override
        public void onSuccess(Response response) {
            endTime = System.currentTimeMillis();
            // Defaults if the body is not JSON are code -2, label "error" and an empty response. A
            // JSON body without "data" keeps its parsed code, but label stays "error" because
            // getJSONObject throws.
            int code = -2;
            String label = "error";
            String originResponse = "";

            try {
                String str = new String(response.data);
                JSONObject json = new JSONObject(str);
                code = json.optInt("code", -2);

                JSONObject dataJson = json.getJSONObject("data");
                label = dataJson.optString("label", "");

                // Only the data object is forwarded as the raw response, not the whole body.
                originResponse = dataJson.toString();
            } catch (Exception e) {
                LogUtil.error("cloudservice", "onSuccess, get response json error");
            }

            reportResult(true, code, label, mCheckId,
                    getElapsedTime(), originResponse);
        }

        @Override
        public void onFailure(Response response) {
            endTime = System.currentTimeMillis();
            LogUtil.error("cloudservice", "onFail");

            // The reason is always "timeout" whatever the failure. Only the code can change, and
            // only when the failure body is JSON with a code field.
            int code = 1005;
            String reason = "timeout";

            try {
                String str = new String(response.data);
                JSONObject json = new JSONObject(str);
                code = json.optInt("code", 1005);
            } catch (Exception e) {
                LogUtil.error("cloudservice", "onSuccess, get response json error");
            }

            reportResult(false, code, reason, mCheckId,
                    getElapsedTime(), "");
        }
    }

}
