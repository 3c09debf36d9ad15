/*
 * Process-wide store of extra params in two concurrent maps: one global and one per business type.
 * For every event, ReporterWrapper reads both, strips reserved keys with filterReservedKeys, and
 * merges them beneath the bean's own params.
 */
package com.d.report.model;

import com.d.report.filter.ParamFilter;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ParamsCache {
    /**
     * Returns the live global map itself rather than a copy, so later changes show through and
     * writes made through it change the store.
     */
    public final Map<String, Object> getGlobalParams() {
        return globalParamsView;
    }

    public final Map<String, Object> getBizTypeParams(String bizType) {
        Intrinsics.checkParameterIsNotNull(bizType, "bizType");
        // A known business type is copied into a HashMap snapshot; an unknown one yields an empty
        // map.
        ConcurrentHashMap bizTypeParams = bizTypeParamMap.get(bizType);
        if (bizTypeParams != null) {
            Intrinsics.checkExpressionValueIsNotNull(bizTypeParams, "bizTypeParamMap[bizType] ?: return emptyMap()");
            return new HashMap(bizTypeParams);
        } else {
            return MapsKt.emptyMap();
        }
    }

    public final Map<String, Object> filterReservedKeys(Map<String, ? extends Object> originalMap) {
        Intrinsics.checkParameterIsNotNull(originalMap, "originalMap");
        // The LinkedHashMap keeps the source's iteration order, minus the reserved keys.
        Map map = new LinkedHashMap();
        Iterator iterator = originalMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!ParamFilter.INSTANCE.isReservedKey((String) entry.getKey())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }

        return map;
    }


    public static final ParamsCache INSTANCE = new ParamsCache();

    private static final ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> bizTypeParamMap = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<String, Object> globalParamMap = new ConcurrentHashMap<>();

    private static final Map<String, Object> globalParamsView = (Map) globalParamMap;

    private ParamsCache() {
    }
}
