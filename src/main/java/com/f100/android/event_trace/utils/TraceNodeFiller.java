/*
 * Declares the one operation that fills a TraceParams from a node and its tree, optionally passing
 * each node's changes to TraceFiller callbacks. DefaultImpls adds a static entry point that treats
 * fillers as omitted, and so null, when bit 4 of mask is set.
 */
package com.f100.android.event_trace.utils;

import com.f100.android.event_trace.TraceParams;
import com.f100.android.event_trace.TraceParamsFiller;
import com.f100.android.report.fragment.TraceFiller;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * @Description 埋点节点树工具
 */
public interface TraceNodeFiller {
    void fullFillTraceEvent(@Nullable TraceParamsFiller curNode, @NotNull TraceParams traceParams, @Nullable List<TraceFiller> fillers);

    /**
     * 带默认参数的调用入口，mask 第3位置位时 fillers 取默认值 null
     */
    final class DefaultImpls {
        public static void fullFillTraceEvent$default(TraceNodeFiller filler, TraceParamsFiller curNode, TraceParams traceParams, List<TraceFiller> fillers, int mask, Object marker) {
            // A non-null marker is rejected with an exception, so this entry point serves only
            // direct calls.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fullFillTraceEvent");
            }
            filler.fullFillTraceEvent(curNode, traceParams, (mask & 4) != 0 ? null : fillers);
        }
    }
}
