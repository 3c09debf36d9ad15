// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.bridge.DataConverter;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The web platform's data converter: a page's JSON params to a map, a method's reply map to JSON. */
public final class ParamValueConverter implements DataConverter<JSONObject> {
    @Override
    public JSONObject fromMap(Map<String, ?> data, Class<? extends XBridgeAccessControl> method) {
        return BridgeParamConverter.INSTANCE.toJSONObject(data);
    }

    @Override
    public Map<String, Object> toMap(JSONObject data) {
        return BridgeParamConverter.convertJsonObject(data);
    }

    @Override
    public Map<String, Object> toMapForMethod(JSONObject data, Class<? extends XBridgeAccessControl> method) {
        return toMap(data);
    }

    static JSONObject toJson(ParamValueConverter converter, Class<?> cls, JSONObject json) {
        return json;
    }

    static Object convertValue(ParamValueConverter converter, Object value, XBridgeParamField field) {
        if (value instanceof JSONObject) {
            Class<?> nested = field != null ? field.nestedClassType() : Object.class;
            return XBaseModel.class.isAssignableFrom(nested)
                    ? createProxy(converter, nested, (JSONObject) value)
                    : BridgeParamConverter.convertJsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return BridgeParamConverter.convertJsonArray((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    static Object createProxy(ParamValueConverter converter, Class<?> cls, JSONObject json) {
        if (cls == null || !XBaseModel.class.isAssignableFrom(cls)) {
            return null;
        }
        return ModelFactory.fromMap(cls.asSubclass(XBaseModel.class), BridgeParamConverter.convertJsonObject(json));
    }

    static int toIntValue(ParamValueConverter converter, Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        throw new com.bytedance.sdk.xbridge.cn.registry.core.exception.BridgeTypeException("the key is not a number");
    }
}
