// Stand-in for the xbridge SDK core (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.utils;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Turns JSON into plain maps and lists and back; JSON null becomes null. */
public final class BridgeParamConverter {
    public static final BridgeParamConverter INSTANCE = new BridgeParamConverter();

    private BridgeParamConverter() {
    }

    public static Map<String, Object> convertJsonObject(JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.opt(key)));
        }
        return map;
    }

    public static List<Object> convertJsonArray(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.opt(i)));
        }
        return list;
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            return convertJsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return convertJsonArray((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    public JSONObject toJSONObject(Map<String, ?> map) {
        JSONObject json = new JSONObject();
        if (map == null) {
            return json;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), toJsonValue(entry.getValue()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    public Object toJsonValue(Object value) {
        if (value instanceof XBaseModel) {
            try {
                return ((XBaseModel) value).toJSON();
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        if (value instanceof Map) {
            return toJSONObject((Map<String, ?>) value);
        }
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
