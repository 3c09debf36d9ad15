/*
 * Builds and dispatches one trace event named at construction. report() first gives every listener
 * the name, then calls send(). send() gathers values from the global filler, the explicit filler
 * and the trace node found for the view into a fresh TraceParams, then merges those and the
 * tracker's own params into the target. The result is tagged and passed to the configured
 * TraceSender, if there is one, and finally handed to each listener. A null or blank event name
 * makes both send() and report() return without doing anything.
 */
package com.f100.android.event_trace;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.view.View;

import com.f100.android.event_trace.utils.TraceNodeFiller;
import com.f100.android.event_trace.utils.TraceNodeUtils;
import com.f100.android.report.ReportParams;
import com.f100.android.report.TraceSender;
import com.f100.android.report.fragment.TraceFiller;


import java.util.List;

public class ReportTracker {
    /**
     * Holds the name and any values callers add through getEvent(). send() merges it last, so its
     * values overwrite filler values under the same key.
     */
    private final TraceParams event;
    private View view;
    private TraceParamsFiller paramsFiller;
    private TraceParamsFiller globalFiller;

    public ReportTracker(String string) {
        this.event = new TraceParams(string);
    }

    public ReportTracker setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Looks up the activity's trace node through EventTraceManager and installs it as the
        // params filler, replacing any filler set earlier.
        return setParamsFiller(EventTraceManager.findTraceNode(activity));
    }

    public ReportTracker setParamsFiller(TraceParamsFiller traceParamsFiller) {
        this.paramsFiller = traceParamsFiller;
        return this;
    }

    public final TraceParams getEvent() {
        return this.event;
    }

    public final void send(ReportParams reportParams, List<TraceFiller> list) {
        Intrinsics.checkNotNullParameter(reportParams, "reportParams");
        CharSequence eventName = event.getEventName();
        if(eventName == null || StringsKt.isBlank(eventName)) {
            return;
        }
        TraceParams params = new TraceParams(event.getEventName());
        if(globalFiller != null) {
            // Mask 4 selects the default for the third argument, so the global filler runs without
            // the listener list.
            TraceNodeFiller.DefaultImpls.fullFillTraceEvent$default(TraceNodeUtils.instance, globalFiller, params, null, 4, null);
        }
        if(paramsFiller != null) {
            TraceNodeUtils.instance.fullFillTraceEvent(paramsFiller, params, list);
        }
        TraceParamsFiller viewNodeParams = TraceNodeUtils.instance.findTraceNode(view);
        if(viewNodeParams != null) {
            TraceNodeUtils.instance.fullFillTraceEvent(viewNodeParams, params, list);
        }
        // The merges run in this order because ParamsBuilder.merge overwrites. Filler values land
        // first, and event values then replace any that share a key.
        reportParams.merge(params);
        reportParams.merge(event);
        // This loop runs after both merges, so anything listeners write into event is not in
        // reportParams from this call.
        for(TraceFiller filler : EventTraceManager.instance.getListeners()) {
            TraceFiller.TraceFillerDefaults.fillParams(filler, event, null, 2, null);
        }
    }

    public final void report() {
        CharSequence eventName = event.getEventName();
        if(eventName == null || StringsKt.isBlank(eventName)) {
            return;
        }
        // Listeners get the event name before any parameters are gathered.
        for(TraceFiller filler : EventTraceManager.instance.getListeners()) {
            filler.onEventName(event.getEventName());
        }
        TraceParams fillerParams = new TraceParams(event.getEventName());
        send(fillerParams, EventTraceManager.instance.getListeners());
        // The marker key is added after send() has filled fillerParams. The sender sees it
        // together with the gathered values.
        fillerParams.put("__send_from_event_trace", Integer.valueOf(1));
        ReportConfig config = EventTraceManager.instance.getConfig();
        // With no config or no reporter, sending is skipped, but listeners still get fillParams
        // below.
        if(config != null){
            TraceSender reporter = config.getReporter();
            if(reporter != null) {
                reporter.send(event.getEventName(), fillerParams);
            }
        }
        for(TraceFiller filler : EventTraceManager.instance.getListeners()) {
            filler.fillParams(fillerParams);
        }
    }
}
