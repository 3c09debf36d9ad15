package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.eventtrace.TraceEvent;

final class SnapResultReporter extends g.g.b.o implements g.g.a.b_2 {

    final long algorithmTime;
    final boolean success;

    SnapResultReporter(long algorithmTime, boolean success) {
        super(1);
        this.algorithmTime = algorithmTime;
        this.success = success;
    }

    @Override
    public Object a(Object o) {
        reportSnapResult((TraceEvent)o);
        return g.v.a;
    }

    /**
     * Adds two trace params: the algorithm time as a decimal string and a status that is only ever
     * "success" or "fail".
     */
    public final void reportSnapResult(TraceEvent traceEvent) {
        g.g.b.n.e(traceEvent, "$this$reportClickOptions");
        traceEvent.putTraceParam("snap_algorithm_time", String.valueOf(algorithmTime));
        traceEvent.putTraceParam("snap_status", success ? "success" : "fail");
    }
}
