/*
 * One-argument Kotlin function object that writes the captured snap algorithm time and outcome as
 * trace parameters onto a TraceEvent.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.eventtrace.TraceEvent;

final class SnapResultReporter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<TraceEvent, kotlin.Unit> {

    final long algorithmTime;
    final boolean success;

    SnapResultReporter(long algorithmTime, boolean success) {
        super(1);
        this.algorithmTime = algorithmTime;
        this.success = success;
    }

    @Override
    public kotlin.Unit invoke(TraceEvent o) {
        reportSnapResult(o);
        return kotlin.Unit.INSTANCE;
    }

    public final void reportSnapResult(TraceEvent traceEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(traceEvent, "$this$reportClickOptions");
        // The time is stored as its decimal string, so 1250 becomes "1250", and the status is
        // "success" or "fail" depending on the captured flag.
        traceEvent.putTraceParam("snap_algorithm_time", String.valueOf(algorithmTime));
        traceEvent.putTraceParam("snap_status", success ? "success" : "fail");
    }
}
