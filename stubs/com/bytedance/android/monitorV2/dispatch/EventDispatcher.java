// Stands for the hybrid monitor SDK's event dispatcher (no registry serves it): moves an event
// through its phases; an uploaded custom event goes to the reporter.
package com.bytedance.android.monitorV2.dispatch;

import com.bytedance.android.monitorV2.MonitorReporter;
import com.bytedance.android.monitorV2.event.CustomEvent;
import com.bytedance.android.monitorV2.event.HybridEvent;
import com.bytedance.android.monitorV2.extra.CustomPayload;
import com.bytedance.android.monitorV2.log.MonitorManager;

public class EventDispatcher {
    public void create(HybridEvent event) {
        event.getState().setPhase(HybridEvent.EventPhase.EVENT_CREATE);
    }

    public void terminate(HybridEvent event) {
        event.getState().setPhase(HybridEvent.EventPhase.EVENT_TERMINATED);
    }

    public void throwEvent(HybridEvent event) {
        event.getState().setPhase(HybridEvent.EventPhase.SAMPLE_THROW);
        MonitorManager.logWarn("HybridEvent", event + " dropped: " + event.getState().getReason());
    }

    public void upload(HybridEvent event) {
        event.getState().setPhase(HybridEvent.EventPhase.EVENT_UPLOAD);
        if (event instanceof CustomEvent && ((CustomEvent) event).getPayload() != null) {
            CustomPayload p = ((CustomEvent) event).getPayload();
            MonitorReporter.INSTANCE.report(p.getEventName(), p.getCategory(), p.getMetric(), p.getSource());
        }
    }
}
