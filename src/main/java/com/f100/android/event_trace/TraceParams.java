/*
 * A named set of event parameters. The name is fixed at construction, and all storage is delegated
 * to a ParamsBuilder made for each instance. put, merge and lookups therefore follow that
 * builder's rules on value types, null removal and interceptors. diff() builds a new set that
 * holds only the entries that differ from another set.
 */
package com.f100.android.event_trace;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.f100.android.report.ParamsBuilder;
import com.f100.android.report.ParamsSource;
import com.f100.android.report.ReportParams;


import java.util.Map;

import org.json.JSONObject;

public final class TraceParams implements ReportParams {
    private final String eventName;
    private final ParamsBuilder params;

    public TraceParams() {
        // Mask bit 1 selects the default name, so the result has a null event name.
        this(null, 1, null);
    }

    public TraceParams(String eventName) {
        this.eventName = eventName;
        this.params = ParamsBuilder.FACTORY.create();
    }

    public TraceParams(String eventName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : eventName);
    }

    public ReportParams putAllFrom(ParamsSource source) {
        // Through ParamsBuilder.putAllFrom this only fills keys that are missing. Unlike putAll,
        // it keeps existing values.
        return this.params.putAllFrom(source);
    }

    public ReportParams put(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.params.put(key, value);
    }

    public ReportParams putAll(Map<String, ? extends Object> map) {
        return this.params.putAll(map);
    }

    /**
     * Example: this {a:1, b:2} against {a:1, b:3} gives {b:2}. A key present here but missing from
     * the other set is also copied, and keys found only in the other set are ignored. A null
     * argument returns this same instance, not a copy.
     */
    public final TraceParams diff(TraceParams traceParams) {
        if (traceParams != null) {
            TraceParams result = new TraceParams(this.eventName);
            for (Map.Entry<String, Object> entry : getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Intrinsics.areEqual is a null-safe equals, so distinct but equal objects count
                // as unchanged.
                if (!traceParams.hasKey(key) || !Intrinsics.areEqual(traceParams.get(key), value)) {
                    result.put(key, value);
                }
            }
            return result;
        }
        return this;
    }

    @Override
    public <T> T get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // This is an unchecked cast, so a wrong T shows up as a ClassCastException where the
        // caller assigns the result.
        return (T) this.params.get(key);
    }

    @Override
    public Map<String, Object> getAll() {
        // Returns the copy made by BaseParams.getAll, so editing the returned map does not change
        // these params.
        return this.params.getAll();
    }

    public final String getEventName() {
        return this.eventName;
    }

    public boolean hasKey(String key) {
        return this.params.containsKey(key);
    }

    @Override
    public ReportParams merge(ParamsSource paramsSource) {
        return this.params.merge(paramsSource);
    }

    public JSONObject toJson() {
        return this.params.toJson();
    }

}
