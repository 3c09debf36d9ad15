// Stands for the JS bridge SDK's call result (no registry serves it): code (1 success, 0 failure,
// -1 no privilege, -2 unknown method, -3 bad params), message and data, sent back to the page.
package com.bytedance.sdk.bridge.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeEvent {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_ERROR = 0;
    public static final int CODE_NO_PRIVILEGE = -1;
    public static final int CODE_NOT_FOUND = -2;
    public static final int CODE_PARAMS_ERROR = -3;

    public static final Companion Companion = new Companion();

    private final int code;
    private final String msg;
    private final JSONObject data;

    private BridgeEvent(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg == null ? "" : msg);
            json.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException ignored) {
            // keys are fixed strings
        }
        return json;
    }

    public static final class Companion {
        private Companion() {
        }

        public BridgeEvent createSuccessResult(JSONObject data, String msg) {
            return new BridgeEvent(CODE_SUCCESS, msg, data);
        }

        public BridgeEvent createErrorResult(String msg, JSONObject data) {
            return new BridgeEvent(CODE_ERROR, msg, data);
        }

        public BridgeEvent createMethodNotFoundResult(String msg, JSONObject data) {
            return new BridgeEvent(CODE_NOT_FOUND, msg == null ? "method not found" : msg, data);
        }

        public BridgeEvent createNoPrivilegeResult(String msg, JSONObject data) {
            return new BridgeEvent(CODE_NO_PRIVILEGE, msg == null ? "no privilege" : msg, data);
        }

        public BridgeEvent createParamsErrorResult(String msg, JSONObject data) {
            return new BridgeEvent(CODE_PARAMS_ERROR, msg, data);
        }
    }

    /** Forms with defaults: bit 1 of mask drops msg, bit 2 drops data. */
    public static final class BridgeResultFactory {
        private BridgeResultFactory() {
        }

        public static BridgeEvent createMethodNotFoundResult(Companion c, String msg, JSONObject data, int mask, Object marker) {
            return c.createMethodNotFoundResult((mask & 1) != 0 ? null : msg, (mask & 2) != 0 ? null : data);
        }

        public static BridgeEvent createNoPrivilegeResult(Companion c, String msg, JSONObject data, int mask, Object marker) {
            return c.createNoPrivilegeResult((mask & 1) != 0 ? null : msg, (mask & 2) != 0 ? null : data);
        }

        public static BridgeEvent createErrorResult(Companion c, String msg, JSONObject data, int mask, Object marker) {
            return c.createErrorResult((mask & 1) != 0 ? null : msg, (mask & 2) != 0 ? null : data);
        }
    }
}
