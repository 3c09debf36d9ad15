/*
 * Builds the parameter set handed from one page to the next. buildReferrerParams finds the nearest
 * ReferrerMappable in the trace-node chain that starts at the given filler. It takes that node's
 * key mapping, or the static default, and copies the trace params gathered for the filler into a
 * fresh ParamsBuilder under the mapped keys. The only state is the immutable default map, so the
 * single shared instance can be used from anywhere.
 */
package com.f101.vrlite.base.components.eventtrace;

import com.f100.android.event_trace.EventTraceManager;
import com.f100.android.event_trace.TraceParamsFiller;
import com.f100.android.report.ParamsBuilder;
import com.f100.android.report.ParamsSource;
import com.f101.vrlite.base.components.eventtrace.contract.ReferrerMappable;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

final class ReferrerTraceHelper {

    public static final ReferrerTraceHelper instance;
    // Maps the referrer's trace keys to the keys passed on to the next page.
    private static final Map<String, String> defaultReferrerMapper;

    private ReferrerTraceHelper() {
    }

    // Walks up the trace tree until a node that supplies its own referrer mapping is found.
    private final ReferrerMappable findReferrerTrace(TraceParamsFiller filler) {
        if (filler == null) {
            return null;
        }
        // The search stops at the first ReferrerMappable even when its mapper is null, and
        // buildReferrerParams then uses the default mapping instead of looking further up.
        if (filler instanceof ReferrerMappable) {
            return (ReferrerMappable) filler;
        }
        filler = EventTraceManager.findParentTraceNode(filler);
        if (filler != null) {
            return findReferrerTrace(filler);
        }
        return null;
    }

    @NotNull
    public final ParamsBuilder buildReferrerParams(@Nullable TraceParamsFiller filler) {
        Map<String, String> map = null;
        ReferrerMappable referrerMappable = findReferrerTrace(filler);
        if (referrerMappable != null) {
            map = referrerMappable.getTraceReferrerMapper();
        }
        ParamsSource paramsSource = EventTraceManager.getTraceParams(filler);

        // With the default mapping, page_type=home becomes enter_from=home, element_type=banner
        // becomes element_from=banner, and origin_from passes through unchanged.
        Map<String, String> referrerMapper = (map != null) ? map : instance.defaultReferrerMapper;
        return ParamsBuilder.FACTORY.create().putAllFromMapped(paramsSource, referrerMapper);
    }

    static {
        ReferrerTraceHelper referrerTraceHelper = new ReferrerTraceHelper();
        instance = referrerTraceHelper;

        defaultReferrerMapper = MapsKt.mapOf(
                TuplesKt.to("origin_from", "origin_from"),
                TuplesKt.to("page_type", "enter_from"),
                TuplesKt.to("element_type", "element_from")
        );
    }
}
