package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.bridge.BridgeProtocol;
import com.bytedance.sdk.xbridge.cn.bridge.DataConverter;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Bridge protocol of the web container: supplies the parameter converter and
 * builds the {"code", "msg"} objects that are returned to JS on errors.
 */
public final class ErrorWebProtocol extends BridgeProtocol {
    /**
     * The converter is created once, so every getConverter and getDataConverter call returns the same
     * instance.
     */
    private final ParamValueConverter converter = new ParamValueConverter();

    public ParamValueConverter getConverter() {
        return converter;
    }

    /**
     * Builds {"code": i, "msg": msg}. A JSONException from put is rethrown unchecked, so callers
     * need no throws clause.
     */
    public JSONObject createError(int i, String msg) {
        try {
            // 创建一个error对象
            JSONObject error = new JSONObject();
            error.put("code", i);
            error.put("msg", msg);
            return error;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public DataConverter getDataConverter() {
        return getConverter();
    }

    @Override
    public Object toErrorResult(int i, String msg) {
        // Error results for this protocol are exactly the objects built by createError.
        return createError(i, msg);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
