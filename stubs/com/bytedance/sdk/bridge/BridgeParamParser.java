// Stands for the JS bridge SDK's argument binder (no registry serves it): checks a call's params
// against the method's required keys and invokes the module method with the bound arguments.
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.subscribe.BridgeCallback;
import com.bytedance.sdk.bridge.subscribe.BridgeEvent;
import com.bytedance.sdk.bridge.subscribe.BridgeSubscription;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;

public final class BridgeParamParser {
    public static final BridgeParamParser INSTANCE = new BridgeParamParser();

    private BridgeParamParser() {
    }

    /** An error event naming the first missing required key, or null when all are present. */
    public BridgeEvent checkParams(JSONObject params, BridgeMethodInfo.ParamInfo[] infos) {
        for (BridgeMethodInfo.ParamInfo info : infos) {
            if (info.param != null && info.param.required() && !"__all_params__".equals(info.param.value())
                    && (params == null || !params.has(info.param.value()))) {
                return BridgeEvent.Companion.createParamsErrorResult("param " + info.param.value() + " is required", null);
            }
        }
        return null;
    }

    /** Runs the method; a BridgeEvent it returns is passed back, anything else gives null. */
    public BridgeEvent invokeMethod(BridgeSubscription subscription, JSONObject params, BridgeCallback callback) {
        BridgeMethodInfo info = subscription.getBridgeMethodInfo();
        BridgeMethodInfo.ParamInfo[] infos = info.getParamInfos();
        Object[] args = new Object[infos.length];
        JSONObject p = params != null ? params : new JSONObject();
        for (int i = 0; i < infos.length; i++) {
            args[i] = bind(infos[i], p, callback);
        }
        try {
            info.getMethod().setAccessible(true);
            Object result = info.getMethod().invoke(subscription.getSubscriber(), args);
            return result instanceof BridgeEvent ? (BridgeEvent) result : null;
        } catch (IllegalAccessException | InvocationTargetException e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            return BridgeEvent.Companion.createErrorResult("js call error: " + cause, null);
        }
    }

    private Object bind(BridgeMethodInfo.ParamInfo info, JSONObject params, BridgeCallback callback) {
        if (info.callback) {
            return callback;
        }
        if (info.param == null) {
            return null;
        }
        String key = info.param.value();
        Class<?> type = info.type;
        if ("__all_params__".equals(key)) {
            return params;
        }
        boolean has = params.has(key);
        if (type == String.class) {
            return has ? params.optString(key) : emptyToNull(info.param.defaultString());
        } else if (type == int.class || type == Integer.class) {
            return has ? params.optInt(key) : info.param.defaultInt();
        } else if (type == long.class || type == Long.class) {
            return has ? params.optLong(key) : info.param.defaultLong();
        } else if (type == boolean.class || type == Boolean.class) {
            return has ? params.optBoolean(key) : info.param.defaultBoolean();
        } else if (type == JSONObject.class) {
            return params.optJSONObject(key);
        }
        return has ? params.opt(key) : null;
    }

    private static String emptyToNull(String s) {
        return s.isEmpty() ? null : s;
    }
}
