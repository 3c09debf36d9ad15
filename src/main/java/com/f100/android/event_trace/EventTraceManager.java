/*
 * Holds one process-wide report configuration that can be set only once, and offers static entry
 * points that hand node lookup and parameter building to TraceNodeUtils.instance. isEnabled is
 * true only when a config exists and reports debug mode. TraceNodeUtils uses isEnabled to decide
 * whether a consistency error is thrown or only reported.
 */
package com.f100.android.event_trace;

import com.f100.android.event_trace.utils.TraceNodeUtils;
import com.f100.android.report.ParamsSource;
import com.f100.android.report.fragment.TraceFiller;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点管理类
 */
public final class EventTraceManager {
    public final static EventTraceManager instance = new EventTraceManager();

    // 是否已配置
    private static boolean configured = false;
    // 全局自定义的参数处理
    private static @Nullable
    ReportConfig config;

    private EventTraceManager() {
    }

    @Nullable
    public final ReportConfig getConfig() {
        return config;
    }

    public final synchronized void setConfig(@NotNull ReportConfig config) {
        // After the first config is stored, later calls are silently ignored; synchronized stops
        // two concurrent first calls from both passing this check.
        if (configured) return;
        configured = true;
        EventTraceManager.config = config;
    }

    public static ParamsSource getTraceParams(TraceParamsFiller node) {
        return TraceNodeUtils.instance.buildTraceParams(node, null);
    }

    public static TraceParamsFiller findTraceNode(Object o) {
        return TraceNodeUtils.instance.findNodeForObject(o);
    }

    public static TraceParamsFiller findParentTraceNode(Object o) {
        return TraceNodeUtils.instance.findParentTraceNode(o);
    }

    /**
     * getListeners returns this static list itself rather than a copy, so anything a caller adds
     * is seen by every later caller.
     */
    private static final List<TraceFiller> listeners = new ArrayList<>();

    public final List<TraceFiller> getListeners() {
        return listeners;
    }

    public final boolean isEnabled() {
        ReportConfig config = EventTraceManager.config;
        return (config != null && config.isDebug());
    }
}
