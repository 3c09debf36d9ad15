// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.storage.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.xbridge.cn.utils.BridgeParamConverter;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pages' storage, in SharedPreferences. Each value is kept as JSON with its type, so a page
 * reads back the number, boolean, string, object or array it stored. Biz-scoped items are kept
 * under "biz" + separator + key and are not listed among the plain keys.
 */
public final class StorageRegistry implements KeyedBizStorage {
    private static final String PREFS = "xbridge_storage";
    private static final String SEPARATOR = "\u0001";
    private static volatile StorageRegistry instance;
    private final SharedPreferences prefs;

    private StorageRegistry(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static StorageRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageRegistry.class) {
                if (instance == null) {
                    instance = new StorageRegistry(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean setStorageItem(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        JSONObject entry = new JSONObject();
        try {
            entry.put("v", BridgeParamConverter.INSTANCE.toJsonValue(value));
        } catch (JSONException e) {
            return false;
        }
        return prefs.edit().putString(key, entry.toString()).commit();
    }

    @Override
    public Object getStorageItem(String key) {
        String stored = key == null ? null : prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            Object value = new JSONObject(stored).opt("v");
            if (value instanceof JSONObject) {
                return BridgeParamConverter.convertJsonObject((JSONObject) value);
            }
            if (value instanceof JSONArray) {
                return BridgeParamConverter.convertJsonArray((JSONArray) value);
            }
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean removeStorageItem(String key) {
        if (key == null || !prefs.contains(key)) {
            return false;
        }
        return prefs.edit().remove(key).commit();
    }

    @Override
    public Set<String> getStorageKeys() {
        Set<String> keys = new LinkedHashSet<>();
        for (String key : prefs.getAll().keySet()) {
            if (!key.contains(SEPARATOR)) {
                keys.add(key);
            }
        }
        return keys;
    }

    @Override
    public boolean setStorageItem(String biz, String key, Object value) {
        return setStorageItem(biz + SEPARATOR + key, value);
    }

    @Override
    public Object getStorageItem(String biz, String key) {
        return getStorageItem(biz + SEPARATOR + key);
    }

    @Override
    public boolean removeStorageItem(String biz, String key) {
        return removeStorageItem(biz + SEPARATOR + key);
    }
}
