/*
 * Listener that gets each event name and then fills its parameters. ReportTracker calls
 * onEventName, then the one-argument fillParams with the finished params, while send() goes
 * through the static helper.
 */
package com.f100.android.report.fragment;

import com.f100.android.event_trace.TraceParams;
import com.f100.android.event_trace.TraceParamsFiller;

public interface TraceFiller {
    void fillParams(TraceParams traceParams);

    void fillParams(TraceParams traceParams, TraceParamsFiller traceParamsFiller);

    void onEventName(String eventName);

    final class TraceFillerDefaults {
        // Applies the default arguments selected by the mask bits.
        public static void fillParams(TraceFiller traceFiller, TraceParams traceParams, TraceParamsFiller traceParamsFiller, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fillParams");
            }
            // Only mask bit 2 is read, and it nulls the filler. Example: mask 2 calls
            // fillParams(traceParams, null).
            traceFiller.fillParams(traceParams, (mask & 2) != 0 ? null : traceParamsFiller);
        }
    }
}
