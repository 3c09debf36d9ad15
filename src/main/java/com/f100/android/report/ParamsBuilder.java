/*
 * Mutable parameter map that checks value types on every write. Each single-key write goes through
 * put() into putParam(). putParam offers the entry to the interceptors and stops at the first one
 * that claims it. Otherwise it removes the key on a null value, accepts JSON-compatible types, and
 * for other types either throws while EventTraceManager reports enabled or stores toString(). Two
 * write styles are built on this: overwriting (put, putAll, merge) and filling only missing keys
 * (the IfAbsent methods, putAllFrom, putJson, putPairs, putAllFromMapped). Instances come from
 * FACTORY.create().
 */
package com.f100.android.report;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.f100.android.event_trace.EventTraceManager;
import com.f100.android.report.fragment.ParamsInterceptor;


import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsBuilder
        extends BaseParams
        implements ReportParams {
    public static final ParamsBuilderFactory FACTORY = new ParamsBuilderFactory(null);
    /**
     * Created on the first getInterceptors() call through EmptyInterceptorSupplier. LazyKt.lazy
     * with only an initializer uses synchronized initialization.
     */
    private final Lazy interceptors = LazyKt.lazy(EmptyInterceptorSupplier.INSTANCE);

    private ParamsBuilder() {
    }

    public ParamsBuilder(DefaultConstructorMarker marker) {
        this();
    }

    private final void putParam(Map<String, Object> paramMap, String param, Object value) {
        try {
            if (param == null) {
                return;
            }
            Iterator<ParamsInterceptor> iterator = getInterceptors().iterator();
            while (iterator.hasNext()) {
                ParamsInterceptor paramsInterceptor = iterator.next();
                // An interceptor that returns true takes over the write. Later interceptors and
                // the default storage are skipped, and any change to the map is up to that
                // interceptor.
                if (paramsInterceptor.intercept(paramMap, param, value)) {
                    return;
                }
            }
            if (value == null) {
                // A null value deletes the key rather than storing null. get() then returns null,
                // and putIfAbsent will fill the key.
                paramMap.remove(param);
            } else {
                // Values accepted as they are: String, any Number, Boolean, JSONObject.NULL,
                // JSONObject and JSONArray. Example: an ArrayList of "a" and "b" is stored as the
                // text [a, b] when the manager is not enabled.
                if (!(value instanceof String) && !(value instanceof Number) && !(value instanceof Boolean) && !Intrinsics.areEqual(value, JSONObject.NULL) && !(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                    // unsupported types fail when enabled, otherwise they are stored as their string form
                    if (EventTraceManager.instance.isEnabled()) {
                        throw new RuntimeException("ReportParams only support JSONObject, JSONArray, String, Boolean and Numbers");
                    }
                    value = value.toString();
                }
                paramMap.put(param, value);
            }
        } catch (Throwable throwable) {
            // Rethrows unchanged, so errors from interceptors or from the type check reach the
            // caller.
            throw throwable;
        }
    }

    /**
     * keyMap maps source keys to target keys. For example, keyMap {"page": "enter_from"} with source
     * {page: "home"} sets enter_from to "home" unless enter_from already has a value.
     */
    private final void putMappedParams(Map<String, ? extends Object> source, Map<String, String> keyMap) {
        if ((keyMap.isEmpty()) || (source.isEmpty())) {
            return;
        }
        Iterator<Map.Entry<String, String>> iterator = keyMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // The target check reads this builder, not the source, so a target filled earlier in
            // the loop blocks later mappings to it. Example: keyMap {a:t, b:t} with source {a:1,
            // b:2} sets t from whichever entry keyMap yields first.
            if (!source.containsKey(entry.getKey()) || get(entry.getValue()) != null)
                continue;
            put(entry.getValue(), source.get(entry.getKey()));
        }
    }

    private final List<ParamsInterceptor> getInterceptors() {
        return (List) this.interceptors.getValue();
    }

    /**
     * Overwrites key by key through put, so a null value in the map removes that key. A null map
     * does nothing.
     */
    public ReportParams putAll(Map<String, ? extends Object> map) {
        if (map != null) {
            Iterator<? extends Map.Entry<String, ? extends Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ? extends Object> entry = iterator.next();
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * Keeps values already present. Example: this {a:1} with source {a:2, b:3} becomes {a:1, b:3}.
     */
    public ParamsBuilder putAllFrom(ParamsSource paramsSource) {
        if (paramsSource != null) {
            putAllIfAbsent(paramsSource.getAll());
        }
        return this;
    }

    public ParamsBuilder putAllFromMapped(ParamsSource paramsSource, Map<String, String> keyMap) {
        Intrinsics.checkNotNullParameter(keyMap, "keyMap");
        if (paramsSource != null) {
            putMappedParams(paramsSource.getAll(), keyMap);
        }
        return this;
    }

    public ParamsBuilder putJsonString(String string) {
        // Parsed keys are added through putJson, so they only fill missing keys. A null or empty
        // string does nothing.
        if (string != null && string.length() > 0) {
            try {
                putJson(new JSONObject(string));
            } catch (Exception exception) {
                // malformed JSON is ignored
            }
        }
        return this;
    }

    public ParamsBuilder put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.putParam((Map<String, Object>) this.getParams(), key, value);
        return this;
    }

    public ParamsBuilder putJson(JSONObject jsonObject) {
        try {
            if (jsonObject != null && jsonObject.length() > 0) {
                Iterator<String> iterator = jsonObject.keys();
                Intrinsics.checkNotNullExpressionValue(iterator, "trackParamsJSON.keys()");
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(key, "key");
                    // A JSON null arrives as JSONObject.NULL, which the type check accepts, so it
                    // is stored instead of deleting the key.
                    this.putIfAbsent(key, jsonObject.get(key));
                }
            }
        } catch (JSONException jsonException) {
            // The exception ends the loop and is printed. Keys added before it stay.
            jsonException.printStackTrace();
        }
        return this;
    }

    public ParamsBuilder putPairs(Pair<String, ? extends Object>... pairs) {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        int count = pairs.length;
        int index = 0;
        while (index < count) {
            Pair pair = pairs[index];
            // A pair with a null first element fails putIfAbsent's key check and throws.
            this.putIfAbsent((String) pair.getFirst(), pair.getSecond());
            ++index;
        }
        return this;
    }

    @Override
    public ReportParams merge(ParamsSource paramsSource) {
        if (paramsSource != null) {
            this.putAll(paramsSource.getAll());
        }
        return this;
    }

    public ParamsBuilder putIfAbsent(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // putParam never stores null, so this test means the key is missing. JSONObject.NULL
        // counts as present and is kept.
        if (this.getParams().get(key) == null) {
            this.put(key, value);
        }
        return this;
    }

    public ParamsBuilder putAllIfAbsent(Map<String, ? extends Object> map) {
        if (map != null) {
            Iterator<? extends Map.Entry<String, ? extends Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ? extends Object> entry = iterator.next();
                this.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public static final class ParamsBuilderFactory {
        private ParamsBuilderFactory() {

        }

        public ParamsBuilderFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a separate builder with its own map and interceptor list.
         */
        public final ParamsBuilder create() {
            return new ParamsBuilder(null);
        }
    }

}
