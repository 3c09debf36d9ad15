/*
 * Attaches referrer trace parameters to a route before navigation. It builds the mapped referrer
 * params from the current page's filler, then adds the extra entries and an optional origin. The
 * result is stored as a JSON string under track_params, the argument key that
 * TraceFragment.setArguments reads back on the destination.
 */
package com.f101.vrlite.base.components.eventtrace;

import com.bytedance.router.SmartRoute;
import com.f100.android.event_trace.TraceParamsFiller;
import com.f100.android.report.ParamsBuilder;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public final class TraceRouterKt {

    @NotNull
    public static final String nullToBeNull(@Nullable String value) {
        boolean isEmpty = value == null || value.length() == 0;
        return isEmpty ? "be_null" : value;
    }

    @NotNull
    public static final SmartRoute attachTrackParams(@NotNull SmartRoute route, @Nullable TraceParamsFiller paramsFiller, @Nullable Map<String, ? extends Object> map, @Nullable String originFrom) {
        Intrinsics.checkNotNullParameter(route, "<this>");
        ParamsBuilder paramsBuilder = ReferrerTraceHelper.instance.buildReferrerParams(paramsFiller);
        paramsBuilder.putAllIfAbsent(map);
        // A null or empty originFrom leaves whatever origin_from the referrer mapping already
        // produced.
        if (!(originFrom == null || originFrom.length() == 0)) {
            paramsBuilder.putPairs(TuplesKt.to("origin_from", originFrom));
        }
        route.withParam("track_params", paramsBuilder.toJsonString());
        return route;
    }

    // Default-argument entry: bit 2 drops the map, bit 4 drops the origin.
    public static SmartRoute attachTrackParams$default(SmartRoute route, TraceParamsFiller paramsFiller, Map map, String originFrom, int mask, Object marker) {
        return attachTrackParams(route, paramsFiller, (mask & 2) != 0 ? null : map, (mask & 4) != 0 ? null : originFrom);
    }
}
