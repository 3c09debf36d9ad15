// Stands for the TTWebView kernel SDK's event record (no registry serves it): the last value of
// each named event.
package com.bytedance.lynx.webview.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventRecorder {
    private static final Map<String, Object> EVENTS = new ConcurrentHashMap<>();

    private EventRecorder() {
    }

    public static void record(String event, Object value) {
        if (event != null && value != null) {
            EVENTS.put(event, value);
        }
    }

    public static Object get(String event) {
        return EVENTS.get(event);
    }
}
