// Stands for the TTWebView kernel SDK's load progress record (no registry serves it).
package com.bytedance.lynx.webview.util;

import com.bytedance.lynx.webview.internal.LoadEventType;

import java.util.ArrayList;
import java.util.List;

public final class LoadEventRecorder {
    private static final List<LoadEventType> EVENTS = new ArrayList<>();

    private LoadEventRecorder() {
    }

    public static synchronized void record(LoadEventType type) {
        EVENTS.add(type);
    }

    /** The milestones reached so far, in order. */
    public static synchronized String getProgress() {
        return EVENTS.toString();
    }
}
