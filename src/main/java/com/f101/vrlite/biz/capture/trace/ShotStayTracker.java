/*
 * Measures two independent durations for a capture project, the shooting of a shot and its
 * background transfer, and reports each as a trace event. Each mark method stores a start time
 * from the monotonic elapsed-realtime clock; the matching report method computes the elapsed
 * milliseconds, clears the start back to -1 and sends an event tagged with the shot id, project
 * creation time and the shared trace parameters.
 */
package com.f101.vrlite.biz.capture.trace;

import android.os.SystemClock;

import com.f101.vrlite.base.components.eventtrace.TraceEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ShotStayTracker {
    private final String projectCreateTime;
    private final Map<String, Object> traceParams;

    public ShotStayTracker(String projectCreateTime, Map<String, ?> traceParams) {
        Intrinsics.checkNotNullParameter(projectCreateTime, "projectCreateTime");
        Intrinsics.checkNotNullParameter(traceParams, "traceParams");
        this.projectCreateTime = projectCreateTime;
        this.traceParams = (Map<String, Object>) traceParams;
        shotStartTime = -1;
        backstageStartTime = -1;
    }

    /**
     * -1 means no measurement is running; volatile makes a write from one thread visible to
     * others.
     */
    private volatile long shotStartTime;
    private volatile long backstageStartTime;

    /**
     * Shared base for both events: shot_id and create_time first, then every entry of traceParams.
     */
    private TraceEvent buildEvent(String pageType, String shotId) {
        return TraceEvent.create(pageType)
                .putTraceParam("shot_id", shotId)
                .putTraceParam("create_time", this.projectCreateTime)
                .putTraceParams(this.traceParams);
    }


    /**
     * 记录 开始拍摄的时间戳.
     */
    public final void markShotStart() {
        shotStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * 上报拍摄时间
     *
     * @param shotId shot.id
     * @param success 是否拍摄成功
     */
    public final void reportShotStay(String shotId, boolean success) {
        Intrinsics.checkNotNullParameter(shotId, "shotId");
        // Without a prior markShotStart, or after a report has already consumed it, nothing is
        // sent.
        if (shotStartTime == -1L) {
            return;
        }
        // Example: marked at 10000 ms elapsed and reported at 12500 ms, shot_duration is sent as
        // 2500.
        long diff = SystemClock.elapsedRealtime() - shotStartTime;
        shotStartTime = -1;
        TraceEvent currentTraceEvent = buildEvent(
                "stay_shot",
                shotId
        );
        currentTraceEvent.putTraceParam(
                "shot_duration",
                String.valueOf(diff))
                .putTraceParam("status", success ? "success" : "fail")
                .report();
    }


    /**
     * 记录 开始后台传输的时间戳.
     */
    public final void markBackstageStart() {
        backstageStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * 上报后台耗时
     *
     * @param shotId shot.id
     * @param success 传输是否成功
     */
    public final void reportBackstageStay(String shotId, boolean success) {
        Intrinsics.checkNotNullParameter(shotId, "shotId");
        // Same rule as reportShotStay: the start is reset after reporting, so a second call
        // without a new mark sends nothing.
        if (backstageStartTime == -1L) {
            return;
        }
        long diff = SystemClock.elapsedRealtime() - backstageStartTime;
        backstageStartTime = -1;
        buildEvent(
                "stay_backstage",
                shotId
        ).putTraceParam(
                "transfer_time",
                String.valueOf(diff)
        ).putTraceParam("transfer_status",
                success ? "success" : "fail"
        ).report();
    }
}
