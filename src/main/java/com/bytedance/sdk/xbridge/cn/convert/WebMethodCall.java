package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.BridgePlatform;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;

import org.json.JSONObject;

/**
 * One call from JS. methodName goes to super, params and url are fixed at construction, and the metadata
 * fields are set afterwards.
 */
public final class WebMethodCall extends ApiCall {
    private final JSONObject params;
    private final String url;
    private final BridgePlatform platform = BridgePlatform.WEB;
    /**
     * Metadata starts as "" and stays non-null unless a setter is given null.
     */
    private String sourceName = "";
    private String callbackId = "";
    private String scene = "";
    private String traceId = "";
    private String pageId = "";

    public WebMethodCall(String methodName, JSONObject params, String url) {
        super(methodName);
        this.params = params;
        this.url = url;
    }

    @Override
    public String getName() {
        // Returns url, the third constructor argument, not the methodName passed to super.
        return this.url;
    }

    public JSONObject getParams(){
        return this.params;
    }

    public final void setSourceName(String str) {
        this.sourceName = str;
    }

    public final String getScene() {
        return this.scene;
    }

    public final String getCallbackId() {
        return this.callbackId;
    }

    public final void setCallbackId(String str) {
        this.callbackId = str;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final void setScene(String str) {
        this.scene = str;
    }

    public final void setTraceId(String str) {
        this.traceId = str;
    }

    public final void setPageId(String str) {
        this.pageId = str;
    }

    @Override
    public Object getData(){
        // The data is the params object itself.
        return getParams();
    }

    @Override
    public BridgePlatform checkAuth() {
        // Always WEB for calls created here.
        return this.platform;
    }
}
