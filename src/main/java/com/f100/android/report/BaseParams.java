/*
 * Base key-value store backed by a private HashMap and readable through ParamsSource. Subclasses
 * write through getParams(), which exposes the live map, while getAll() returns a copy. toJson()
 * copies the entries into a new JSONObject, and toString() returns that JSON text.
 */
package com.f100.android.report;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseParams implements ParamsSource {
    /**
     * The factory holds no state.
     */
    public static final BaseParamsFactory FACTORY = new BaseParamsFactory(null);
    private final HashMap<String, Object> params;

    protected BaseParams() {
        this(null);
    }

    /**
     * A non-null map is copied, so later changes to the caller's map do not reach this instance.
     * Null starts an empty map.
     */
    protected BaseParams(Map<String, ? extends Object> map) {
        super();
        HashMap hashMap;
        if (map != null) {
            hashMap = new HashMap(map);
        }
        else
        {
            hashMap = new HashMap();
        }

        this.params = hashMap;
    }

    protected final HashMap<String, Object> getParams() {
        return this.params;
    }

    @Override
    public <T> T get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Object object = this.params.get(key);
        // instanceof Object is false only for null, so this returns the stored value cast to T, or
        // null when the key is missing.
        return !(object instanceof Object) ? null : (T) object;
    }

    @Override
    public Map<String, Object> getAll() {
        return new HashMap<String, Object>(this.params);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put, such as one for a non-finite Double, ends the loop and is
        // printed. Keys copied before it stay in the returned object.
        try {
            if (!this.params.isEmpty()) {
                for (Map.Entry<String, Object> entry : this.params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return jsonObject;
    }

    public boolean containsKey(String string) {
        HashMap<String, Object> hashMap = this.params;
        // A null key returns false rather than checking HashMap's slot for the null key.
        if (string != null) {
            return hashMap.containsKey(string);
        }
        return false;
    }

    public String toJsonString() {
        String string = this.toJson().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toJSONObject().toString()");
        return string;
    }

    @Override
    public String toString() {
        return this.toJsonString();
    }

    public static final class BaseParamsFactory {
        private BaseParamsFactory() {

        }

        public BaseParamsFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

}
