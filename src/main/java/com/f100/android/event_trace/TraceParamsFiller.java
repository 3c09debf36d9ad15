/*
 * Contract for code that writes its values into a TraceParams.
 */
package com.f100.android.event_trace;

public interface TraceParamsFiller {
    void fillTraceParams(TraceParams traceParams);
}
