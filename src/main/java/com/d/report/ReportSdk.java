/*
 * Static entry point of the reporting code. report opens a scene for a business type and its
 * names, and hands back the scene's EventListener. The three setters store a reporter, a logger
 * and a debug flag in the shared GlobalConfig singleton. ReporterWrapper and ReportLog read those
 * settings on every use, so they take effect whenever they are set. Until a reporter or logger is
 * set, the JSON logging reporter and a logcat logger are used instead.
 */
package com.d.report;

import com.d.report.agent.GlobalConfig;
import com.d.report.callback.EventListener;
import com.d.report.callback.Logger;
import com.d.report.callback.Reporter;
import com.d.report.model.Scene;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * 外部调用入口类
 */
public final class ReportSdk {
    public static final ReportSdk INSTANCE = new ReportSdk();

    private ReportSdk() {
    }

    /**
     * 开始新的数据上报场景
     *
     * @param bizType 业务类型，用于业务搭建时区分上报场景
     * @param params  不常用的参数，在这里传入
     */
    public static final EventListener report(String bizType,
                                             String majorName,
                                             String minorName,
                                             Map<String, ? extends Object> params) {
        // bizType and params must be non-null or these checks throw. majorName and minorName may
        // be null.
        Intrinsics.checkParameterIsNotNull(bizType, "bizType");
        Intrinsics.checkParameterIsNotNull(params, "params");
        // The 8 is a default-argument mask for Scene, not a value of its own; params was already
        // checked to be non-null above.
        return (EventListener) Scene.Companion.createWithDefaults(Scene.Companion, bizType, majorName, minorName, null, params, 8, null);
    }

    /**
     * Applies the default arguments selected by the bits of {@code runtimeFlags}.
     */
    public static EventListener report(String bizType,
                                       String majorName,
                                       String minorName,
                                       Map params,
                                       int runtimeFlags,
                                       Object marker) {
        // Each set bit swaps in a default before delegating: bit 2 nulls majorName, bit 4 nulls
        // minorName, and bit 8 replaces params with an empty map. marker is ignored. For example,
        // flags 12 keep majorName but pass a null minorName and empty params.
        if ((runtimeFlags & 2) != 0) {
            majorName = (String) null;
        }
        if ((runtimeFlags & 4) != 0) {
            minorName = (String) null;
        }
        if ((runtimeFlags & 8) != 0) {
            params = MapsKt.emptyMap();
        }
        return report(bizType, majorName, minorName, params);
    }

    /**
     * ReporterWrapper passes each event and its merged params to this reporter from the single
     * report thread.
     */
    public static final void setReporter(Reporter reporter) {
        Intrinsics.checkParameterIsNotNull(reporter, "reporter");
        GlobalConfig.INSTANCE.setReporter(reporter);
    }

    public static final void setLogger(Logger logger) {
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        GlobalConfig.INSTANCE.setLogger(logger);
    }

    /**
     * With debug mode on, ReporterWrapper dumps each event's merged params through ReportLog
     * before reporting it.
     */
    public static final void setDebugMode(boolean debugMode) {
        GlobalConfig.INSTANCE.setDebugMode(debugMode);
    }
}
