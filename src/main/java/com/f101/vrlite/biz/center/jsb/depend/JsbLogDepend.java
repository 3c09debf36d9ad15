package com.f101.vrlite.biz.center.jsb.depend;

import com.bytedance.apm.ApmAgent;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostLogDepend;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IReportADLogResultCallback;
import com.bytedance.sdk.xbridge.cn.runtime.model.LogEntry;
import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;
import com.f101.vrlite.common.applog.AppLogWrapper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** A page's analytics events go to the app's AppLog, its monitor events to APM; the app shows no ads. */
final class JsbLogDepend implements IHostLogDepend {
    @Override
    public void onEventV3Map(String eventName, Map<String, Object> params) {
        AppLogWrapper.INSTANCE.onEvent(eventName, BridgeParamConverter.INSTANCE.toJSONObject(params));
    }

    @Override
    public void reportMonitorLog(String logType, String service, Number status, Map<String, Object> value) {
        JSONObject log = BridgeParamConverter.INSTANCE.toJSONObject(value);
        if (service == null || service.isEmpty()) {
            ApmAgent.monitorCommonLog(logType, log);
            return;
        }
        JSONObject category = new JSONObject();
        try {
            category.put("status", status != null ? status : 0);
            category.put("log_type", logType);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        ApmAgent.monitorEvent(service, category, log, null);
    }

    @Override
    public void handleReportADLog(BridgeContext bridgeContext, String methodName, LogEntry entry, IReportADLogResultCallback callback) {
        callback.onFailure(0, "ad logs are not reported by this app");
    }
}
